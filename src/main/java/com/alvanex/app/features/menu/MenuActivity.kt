/*
 * Shows a restaurant's menu page. It reads the restaurant, search keyword, group id, delivery mode
 * and location from the launching intent, feeds subjects into the menu view model, and renders
 * each MenuPageData it emits as a sectioned list, an optional bundle side bar and a cart bar.
 * Refresh requests travel through aRefreshMenu and search text through aSearchBarEditing, while
 * the view model's outputs drive showContentView, showBundleView and the group-order checks. Group
 * status, kept in menuViewModel.mGroupStatus and in the tags on ivBack and ivGroupOrder, decides
 * which icons show, what back does and whether bundles may appear. Scroll listeners keep the side
 * bar, the navigation header and the menu list on the same bundle, and the isBundleScroll and
 * isHeaderNavScroll flags silence them while a programmatic scroll runs.
 */
package com.alvanex.app.features.menu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityMenuNewBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.adapter.MenuBundleAdapter
import com.alvanex.app.features.menu.adapter.MenuSectionAdapter
import com.alvanex.app.features.menu.adapter.holder.MenuNavigationAdapter
import com.alvanex.app.features.menu.base.MenuBaseActivity
import com.alvanex.app.features.menu.bundle.RestaurantBundleFragment
import com.alvanex.app.features.menu.cart.CartAdapter
import com.alvanex.app.features.menu.data.MenuGroupStatus
import com.alvanex.app.features.menu.data.MenuPageData
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.analytics.ScrollDepthFacade
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.bindLoading
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.isVisibleBottom
import com.alvanex.base.inputmanager.KeyboardVisibilityEvent
import com.alvanex.base.inputmanager.KeyboardVisibilityEventListener
import com.alvanex.base.model.Food
import com.alvanex.base.model.MenuBundle
import com.alvanex.base.model.OrderGroup
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantPool
import com.alvanex.base.model.localize
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.firebase.FirebaseMenuSearchEvent
import com.alvanex.monitor.firebase.FirebaseMenuSelectEvent
import com.alvanex.monitor.firebase.FirebaseMonitor
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.animation.AnimationUtil
import com.alvanex.style.view.VerticalTextView
import com.alvanex.style.view.rv.BottomSmoothScroller
import com.alvanex.style.view.rv.LinearHeightLayoutManager
import com.alvanex.style.view.rv.TopSmoothScroller
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuActivity : MenuBaseActivity() {

    companion object {
        val ACTIVITY_NAME = MenuActivity::class.java.name
    }

    /**
     * Inflated first in onCreate; every later view access goes through it, so nothing may touch
     * views before that assignment.
     */
    lateinit var binding: ActivityMenuNewBinding

    /**
     * The Named qualifier picks which MenuGroupViewModel binding is injected; this page uses it to
     * seed the group id, check this restaurant's group status and show the share invite.
     */
    @Inject
    @Named("MenuGroupViewModel")
    lateinit var menuGroupViewModel: MenuGroupViewModel //拼单vm

    @Inject
    lateinit var menuViewModel: MenuViewModel //点餐vm

    /**
     * Holds the menuTableUpdated subscription and is disposed in onDestroy, ending that stream's
     * callbacks with the activity.
     */
    private val compositeDisposable = CompositeDisposable()

    lateinit var mapper: MenuMapper

    /**
     * Created in bindViewModelInput and handed to the view model input; each onNext asks for a
     * menu reload, and onStart's login observer, the bundle sheet's confirm and the network-error
     * retry all emit on it.
     */
    lateinit var aRefreshMenu: PublishSubject<Boolean>
    /**
     * Seeded with an empty string, so a subscriber gets the current search text at once;
     * afterTextChanged pushes every edit, and a new subscriber always sees the latest value.
     */
    lateinit var aSearchBarEditing: BehaviorSubject<String>
    lateinit var aGroupCreating: PublishSubject<Boolean>

    /**
     * Built anew only when a full table load arrives (sectionPosition -1) in showContentView;
     * until then it is null, so every caller uses safe calls. Its isHeaderNavScroll flag silences
     * onMenuNavScrollListener during programmatic scrolls.
     */
    var menuAdapter: MenuSectionAdapter? = null

    /**
     * Assigned in showBundleView and reused by initBundleAdapter once it exists; its
     * isBundleScroll flag makes onMenuScrollListener skip updates while the list is moved by code.
     */
    var bundleAdapter: MenuBundleAdapter? = null

    /**
     * Last page data received from menuTableUpdated; checkJoinGroupOrder and showRestaurantView
     * read its bundle and restaurant lists.
     */
    var menuPageData: MenuPageData? = null
    /**
     * Group id taken from the intent. A non-null value makes isNotGroupOrder false and makes
     * checkJoinGroupOrder run; checkJoinGroupOrder clears it when the page has to show several
     * brands.
     */
    var groupId: String? = null

    /**
     * Kept so the network-error retry can rebind the view model with the same keyword.
     */
    private var searchKeyword: String? = null

    /**
     * Both set together in bindViewModelInput; viewModelInput is reused later by reloadTable and
     * initMenuCart, so those calls need bindEvent to have run.
     */
    lateinit var viewModelInput: MenuViewModel.Input
    lateinit var viewModelOutput: MenuViewModel.Output
    var cartAdapter: CartAdapter? = null

    /**
     * Created once, on the first showRestaurantView call that passes its guards; later calls only
     * resize it and show it again.
     */
    private var bundleSheetFragment: RestaurantBundleFragment? = null

    /**
     * Makes collapseSearchBar and showSearchBar change the app bar layout only once per activity.
     */
    private var isShownSearchBar = false
    /**
     * Set at the end of changeMenuStatus's coroutine. Until then every menuTableUpdated emission
     * starts another changeMenuStatus(true), and showRestaurantView returns early for any entrance
     * other than null or "/app/coupon".
     */
    var isAlreadyCheckMenuStatus = false

    /**
     * Any message delivered here reloads the menu; the no-argument Handler constructor binds it to
     * the looper of the thread that creates the activity.
     */
    private var refreshHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            reloadMenu()
        }
    }

    /**
     * The order of steps matters: binding must exist before initSearchBar, and the view model
     * fields are set before bindEvent. setupListener's text watcher reads aSearchBarEditing, which
     * bindEvent creates right after, so no text change may land between the two calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initSearchBar()
        mapper = MenuMapper()
        // May be null; it is passed unchanged into the view model input and is replaced by the
        // view model's restaurant on each table update.
        menuRestaurant = intent.getParcelableExtra("app_menu_restaurant")
        searchKeyword = intent.getStringExtra("app_menu_restaurant_search_keyword")
        groupId = intent.getStringExtra("app_menu_group_id")

        // Assigned before bindEvent, so both values are in place when menuViewModel.init and
        // transform run.
        menuViewModel.deliveryMode = intent.getStringExtra("app_menu_ship_mode") //堂食、外卖
        menuViewModel.location = intent.getStringExtra("app_menu_location") //位置

        // Seeds the group view model with the id from the intent, which may be null when the page
        // was not opened from a group link.
        menuGroupViewModel.initGroupId(groupId)
        setupListener()
        bindEvent(menuRestaurant, searchKeyword)
        ScrollDepthFacade.computeScrollDepth(binding.rvMenu)
    }

    override fun onStart() {
        super.onStart()
        // The click handler is registered again on each start; it reads ivBack's tag at click
        // time, so it follows the latest showTitleBar state.
        setupBackListener()
        menuViewModel.checkLoginChange().observe(this) {
            // Both branches emit true, so a refresh follows the first emission after creation and
            // any later one reporting a login or membership change. Example: isFirstCreate false
            // with no change, nothing is emitted.
            if ((it.isLoginAndVipChange) && !it.isFirstCreate) { //登录和会员status有变
                aRefreshMenu.onNext(true)//刷新页面
            }else if (it.isFirstCreate) {
                aRefreshMenu.onNext(true)
            }
        }
        ScrollDepthFacade.resumeScrollDepth(binding.rvMenu)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the Rx subscription held here, then lets rtvPool release its own state.
        compositeDisposable.dispose()
        binding.rtvPool.onDestroy()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    private fun setupBackListener() {
        binding.ivBack.clickWithTrigger {
            // The tag is set by showTitleBar. In a group it is the exit-group drawable, and a tap
            // asks to confirm leaving the group; otherwise it is normal back navigation.
            if (it.tag == R.drawable.ic_exit_group) {
                confirmCloseGroupOrder()
            }
            else {
                onBackPressed()
            }
        }
    }

    /**
     * While the back icon is tagged as the exit-group drawable, every back key event is consumed,
     * so the system back key cannot leave the page; the user must tap ivBack, which runs
     * confirmCloseGroupOrder. A null event always falls through to the default handling.
     */
    override fun dispatchKeyEvent(ev: KeyEvent?): Boolean {
        return if (binding.ivBack.tag == R.drawable.ic_exit_group && ev != null && ev.keyCode == KeyEvent.KEYCODE_BACK)
            true
        else
            super.dispatchKeyEvent(ev)
    }

    private fun setupListener() {
        // Offset 0 means the app bar is fully expanded, so the search hint and cursor come back.
        // An absolute offset of at least totalScrollRange means fully collapsed, so the hint is
        // cleared and focus dropped. Example: range 300 and offset -300 counts as collapsed, while
        // offset -150 changes nothing. A null layout gives range 0, so any non-zero offset counts
        // as collapsed.
        binding.appbarMenu.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (verticalOffset == 0) {
                    binding.etMenuSearch.setHint(R.string.search_menu)
                    binding.etMenuSearch.isCursorVisible = true
                }else if (abs(verticalOffset) >= (appBarLayout?.totalScrollRange ?: 0)) {
                    binding.etMenuSearch.setHint(null)
                    binding.etMenuSearch.clearFocus()
                    binding.etMenuSearch.isCursorVisible = false
                }
            }
        })
        binding.etMenuSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Pushes the whole current text on each edit, not a diff; the view model receives
                // it through the BehaviorSubject.
                aSearchBarEditing.onNext(p0.toString())
            }
        })

        binding.ivGroupOrder.clickWithTrigger {
            // The tag comes from showTitleBar: inside a group the button shares an invite,
            // otherwise it starts the create-group dialog.
            if (it.tag == R.drawable.ic_invite) {
                showShareInvite()
            }
            else {
                checkCreateGroup()
            }
        }

        binding.inMenuCart.clMenuCart.clickWithTrigger {
            // The inherited entrance value is handed to checkToCheckout with this activity as the
            // context.
            menuViewModel.checkToCheckout(this, entrance)
        }

        // Only the marquee listener is attached here; the bundle and navigation listeners are
        // added later, once page data shows bundles.
        binding.rvMenu.addOnScrollListener(onMenuMarqueeListener)
    }

    /**
     * 检查购物车数量变动
     */
    private fun observeCartUpdated() {
        viewModelOutput.menuCartObserver.observe(this, CartUpdatedObserver(this))
    }

    private fun bindEvent(restaurantInfo: Restaurant?, searchKeyword: String?) {
        // Called from onCreate and again from the network-error retry; each call builds new
        // subjects and a new output, then subscribes to it again.
        menuViewModel.init(searchKeyword)
        bindViewModelInput(restaurantInfo)
        bindViewModelOutput()
    }

    private fun bindViewModelInput(restaurant: Restaurant?) {
        // These replace any previous subjects, so the refresh emitters always reach the Input that
        // was built most recently.
        aRefreshMenu = PublishSubject.create()
        aSearchBarEditing = BehaviorSubject.createDefault("")
        aGroupCreating = PublishSubject.create()
        viewModelInput = MenuViewModel.Input(
            restaurant,
            aRefreshMenu,
            aSearchBarEditing
        )
        viewModelOutput = menuViewModel.transform(viewModelInput)
    }

    private fun bindViewModelOutput() {
        // Main render path: each MenuPageData emission updates the restaurant, the list, the side
        // bar and, until the first status check finishes, the group state.
        viewModelOutput
            .menuTableUpdated
            .bindLoading(this)
            .subscribeWith(object : DisposableObserver<MenuPageData>() {
                override fun onComplete() {
                }

                override fun onNext(menuPageData: MenuPageData) {
                    val menuData = menuViewModel.restaurantInfo
                    // A restaurant without a name leaves the page. onBackPressed does not return
                    // from onNext, so the steps below still run for this emission.
                    if (menuData?.name == null) {
                        this@MenuActivity.onBackPressed()
                    }
                    // The view model's copy replaces the one from the intent before
                    // checkRestaurantClosed reads it.
                    this@MenuActivity.menuRestaurant = menuViewModel.restaurantInfo
                    checkRestaurantClosed()
                    showContentView(menuPageData)
                    this@MenuActivity.menuPageData = menuPageData

                    // The side bar is built only on a full load. Example: a count change
                    // (isTableRefresh true) or a category expansion at sectionPosition 3 skips it.
                    if (!menuPageData.isTableRefresh && menuPageData.sectionPosition == -1) showBundleView(menuPageData)

                    // Until changeMenuStatus's coroutine has finished once, each emission starts
                    // it with isCheckJoin true, so the join checks also run.
                    if (!isAlreadyCheckMenuStatus) {
                        changeMenuStatus(true)
                    }
                }

                override fun onError(throwable: Throwable?) {
                    // On failure the group status and cart are still refreshed, without the join
                    // checks, and a retry page replaces the content.
                    changeMenuStatus(false)
                    showErrorNetworkView(throwable?.localizedMessage)
                    if (menuViewModel.restaurantInfo?.name == null) {
                        this@MenuActivity.onBackPressed()
                    }
                }
            })
            .addTo(compositeDisposable)

        viewModelOutput
            .menuTableNoFood
            .doOnNext { }
            .subscribe {
                // Fires only when sections is non-null and holds no non-null entries. Example:
                // [null, null] shows the page, while a null sections list does nothing.
                if (it.sections?.filterNotNull()?.isEmpty() == true) {
                    showTryOtherView()
                    changeMenuStatus(false)
                }
            }

        //检查规格选择弹窗
        viewModelOutput
            .menuCheckOption
            .observe(this) { data ->
                checkAddCartOption(data)
            }

        //检查商品数量、购物车变动
        observeCartUpdated()
    }

    private fun checkAddCartOption(data: MenuViewModel.CheckOption) {
        // A missing page status is treated as None, so the add-to-cart flow goes ahead as outside
        // any group.
        val pageStatus = data.pageStatus ?: MenuGroupStatus.None(null, null)
        when (pageStatus) {
            is MenuGroupStatus.None, is MenuGroupStatus.SameGroup,
            is MenuGroupStatus.SameShareGroup -> {
                // The message acts as a command: this route string opens the options screen for
                // the food, with the list and gallery positions.
                if ("/app/menu" == data.message) {
                    FeaturePageRouter.navigateOptions(this, data.food, data.restaurant, data.selectedPosition, data.galleryFoodIndex)
                } else {
                    //限购
                    if ("refresh" == data.message) { //限购刷新商品和cart数量
                        val food = data.food
                        // Keeps models that show this food plus every gallery section.
                        // forEachIndexed counts within the filtered list, not the adapter, so
                        // index is only the last fallback after model.itemPosition and
                        // data.selectedPosition.
                        menuAdapter?.models?.filter { model ->
                            model.food?.id == food.id || model is MenuUiModel.MenuGallerySection
                        }?.forEachIndexed { index, model ->
                            if (model is MenuUiModel.MenuGallerySection) {
                                // Every gallery section in the filtered list gets the new
                                // foodIndex, and any of its items with the same id gets the new
                                // count.
                                model.foodIndex = data.galleryFoodIndex
                                model.category?.items?.filter {
                                    it.id == food.id
                                }?.forEach {
                                    it.selectedCount = food.selectedCount
                                }
                            }
                            model.food?.selectedCount = food.selectedCount
                            // The food is passed as the payload, so the adapter can rebind just
                            // the changed count instead of the whole row.
                            menuAdapter?.notifyItemChanged(model.itemPosition ?: data.selectedPosition ?: index, model.food)
                        }
                    } else {
                        //弹窗提示
                        if (data.isAlert) {
                            // An alert just informs. A non-empty message without the alert flag
                            // becomes a prompt whose confirm may clear the cached cart, and an
                            // empty message shows nothing.
                            DialogFacade.showAlert(this, data.message)
                        } else if (data.message.isNotEmpty()) {
                            DialogFacade.showPrompt(
                                this,
                                data.message
                            ) {
                                if (data.deleteCacheCart) {
                                    menuViewModel.deleteRestaurantCart(data)
                                }
                            }
                        }
                    }
                }
            }
            is MenuGroupStatus.DiffShareGroup, is MenuGroupStatus.DiffGroup -> {
                // The user is in another restaurant's group. The prompt names that restaurant, or
                // is blank if the name is missing, and confirming opens that restaurant's menu
                // with its group id.
                val restaurantName = pageStatus.groupInfo?.restaurant?.name?.localize() ?: ""
                DialogFacade.showPrompt(
                    this,
                    ResourcesUtil.getString(R.string.group_please_exit_subtitle, restaurantName),
                    ResourcesUtil.getString(R.string.group_please_exit_title),
                    positiveId = R.string.group_please_exit_button
                ) {
                    val groupId = pageStatus.groupInfo?.groupId
                    val restaurantId = pageStatus.groupInfo?.restaurant?.id
                    FeaturePageRouter.navigateMenuAfterSubscription(
                        this,
                        Restaurant(restaurantId),
                        groupId
                    )
                }
            }
        }
    }

    /**
     * Points the group cart sync at this restaurant's cached group, or none, keeps that status for
     * the title bar, and re-posts the cart, so the cart bar is redrawn with the group's items.
     */
    private suspend fun changeGroupOrderCartView() {
        // collect suspends until the flow completes; each emitted status overwrites mGroupStatus,
        // so the last one wins, and initMenuCart runs only afterwards.
        menuGroupViewModel.checkGroupStatus(menuViewModel.restaurantInfo).collect { menuViewModel.mGroupStatus = it }
        menuViewModel.initMenuCart(viewModelInput)
    }

    fun changeMenuStatus(isCheckJoin: Boolean) {
        // Runs in order on the lifecycle scope. The group status and cart come first, then the
        // optional jump-or-join step, then the title bar is drawn from mGroupStatus as it stands
        // at that point, with null read as None. The flag is set last.
        lifecycleScope.launch {
            changeGroupOrderCartView()
            if (isCheckJoin) menuViewModel.initJumpOrToJoinGroup(groupId)
            val groupStatus = menuViewModel.mGroupStatus ?: MenuGroupStatus.None(null, null)
            showTitleBar(groupStatus)
            if (isCheckJoin) checkJoinGroupOrder(groupStatus)
            isAlreadyCheckMenuStatus = true
        }
    }

    /**
     * 拼单创建判断
     */
    private fun checkCreateGroup() {
        lifecycleScope.launch {
            // The entered nickname goes to createMenuGroup with the owner flag true;
            // checkJoinGroupOrder's join dialog passes false.
            DialogFacade.showInput(
                context = this@MenuActivity,
                titleId = R.string.group_create_title,
                messageId = R.string.group_create_subtitle,
                hintId = R.string.group_create_my_nickname,
                confirm = {
                    createMenuGroup(it, true)
                }
            )
        }
    }

    /**
     * 拼单创建
     */
    fun createGroup(nickname: String, isGroupOwner: Boolean) {
        lifecycleScope.launch {
            // The network call runs on the IO dispatcher, and handleGroupSuccess resumes on
            // lifecycleScope's main dispatcher, so it may touch views.
            val group = withContext(IO) { menuViewModel.createGroupOrder(nickname) }
            handleGroupSuccess(group, isGroupOwner)
        }
    }

    fun handleGroupSuccess(groupInfo: OrderGroup?, isGroupOwner: Boolean) {
        // A null result, meaning no group was created or joined, leaves the page unchanged.
        if (groupInfo == null) return
        // Redraws the title bar and cart for the new group without repeating the join checks,
        // reloads the table and starts the group cart timer. Only the owner then sees the success
        // alert, whose OK opens the share invite.
        changeMenuStatus(false)
        reloadMenu()
        startGroupOrderCartTimer()
        if (isGroupOwner) {
            DialogFacade.showAlert(
                context = this@MenuActivity,
                messageId = R.string.group_create_success_subtitle,
                titleId = R.string.group_create_success_title,
                positiveId = R.string.ok
            ) {
                showShareInvite()
            }
        }
    }

    private fun showShareInvite() {
        menuGroupViewModel.showShareInvite(this@MenuActivity, menuViewModel.restaurantInfo)
    }

    override fun refreshGroupOrderCart() {
        // After the inherited refresh, the group status is queried on IO; its result is not used
        // here.
        super.refreshGroupOrderCart()
        lifecycleScope.launch {
            withContext(IO) { menuViewModel.queryGroupOrderStatus(null) }
        }
    }

    fun checkJoinGroupOrder(groupStatus: MenuGroupStatus) {
        // Runs only when the page was opened with a group id.
        if (groupId == null) return //未进拼单，无需检测
        menuPageData?.let {
            val listBundle = it.listBundle
            if (!listBundle.isNullOrEmpty() && !it.listRestaurant.isNullOrEmpty()) {
                // Clearing the id lets isNotGroupOrder return true later. changeBundleView is told
                // the bundle view is already wanted, so the side bar shows even while a group
                // status is present.
                groupId = null //该页面需要显示多品牌，不能加入拼单，groupId置空
                changeBundleView(menuPageData, true)
                DialogFacade.showAlert(this, R.string.bundle_select_alert)
                return
            }
        }

        // DiffShareGroup prompts the user to go to that group's restaurant, SameShareGroup only
        // informs, and None asks for a nickname to join. DiffGroup and SameGroup show no dialog.
        if (groupStatus is MenuGroupStatus.DiffShareGroup) {
            val restaurantName = groupStatus.groupInfo?.restaurant?.name?.localize() ?: ""
            DialogFacade.showPrompt(
                this,
                ResourcesUtil.getString(R.string.group_please_exit_subtitle, restaurantName),
                ResourcesUtil.getString(R.string.group_please_exit_title),
                positiveId = R.string.group_please_exit_button
            ) {
                val groupId = groupStatus.groupInfo?.groupId
                val restaurantId = groupStatus.groupInfo?.restaurant?.id
                FeaturePageRouter.navigateMenuAfterSubscription(
                    this,
                    Restaurant(restaurantId),
                    groupId
                )
            }
        }
        else if (groupStatus is MenuGroupStatus.SameShareGroup) {
            val restaurantName = groupStatus.groupInfo?.restaurant?.name?.localize() ?: ""
            DialogFacade.showAlert(
                this,
                ResourcesUtil.getString(R.string.group_please_exit_subtitle, restaurantName),
                ResourcesUtil.getString(R.string.group_please_exit_title)
            )
        }
        else if (groupStatus is MenuGroupStatus.None) {
            // Cancelling redraws the title bar for None; confirming joins with the entered
            // nickname as a non-owner.
            DialogFacade.showInput(
                this,
                R.string.group_join_title,
                hintId = R.string.group_join_nickname,
                cancel = {
                    showTitleBar(groupStatus)
                },
                confirm = {
                    createMenuGroup(it, false)
                }
            )
        }
    }

    private fun closeGroupOrder() {
        lifecycleScope.launch {
            // The result has three states: false reloads the table and closes the page, null only
            // closes it, and true keeps the page open.
            val closeData = withContext(IO) { menuViewModel.closeGroupOrder() }
            when(closeData) {
                false -> {
                    this@MenuActivity.reloadMenu()
                    this@MenuActivity.finish()
                }
                true -> {
                }
                null -> {
                    this@MenuActivity.finish()
                }
            }
        }
    }

    fun reloadMenu() {
        // Needs viewModelInput, so it must not run before bindEvent in onCreate.
        menuViewModel.reloadTable(true, viewModelInput)
    }

    fun showTitleBar(groupStatus: MenuGroupStatus) {
        //拼单数据获取完毕, 对应右上角icon
        when(groupStatus) {
            is MenuGroupStatus.DiffShareGroup,
            is MenuGroupStatus.DiffGroup,
            is MenuGroupStatus.None -> {
                binding.ivBack.setImageResource(R.drawable.ic_back)
                binding.ivBack.tag = R.drawable.ic_back
                binding.ivGroupOrder.setImageResource(R.drawable.ic_group_order)
                binding.ivGroupOrder.tag = R.drawable.ic_group_order
                binding.tvTitle.text = ""
            }
            is MenuGroupStatus.SameShareGroup, is MenuGroupStatus.SameGroup -> {
                binding.ivBack.setImageResource(R.drawable.ic_exit_group)
                binding.ivBack.tag = R.drawable.ic_exit_group
                binding.ivGroupOrder.setImageResource(R.drawable.ic_invite)
                binding.ivGroupOrder.tag = R.drawable.ic_invite
                binding.tvTitle.text = ResourcesUtil.getString(R.string.group_order)
            }
        }

        //如果当前是拼单店铺,不显示折扣
        if (!menuViewModel.isMemberInGroup) {
            // bindPool ignores a null pool, so the banner keeps its state when the restaurant has
            // none.
            bindPool(menuRestaurant?.pool)
        }
    }

    /**
     * 菜单数据刷新
     * 展开分类/新增/减少菜品, 对应位置刷新adapter
     */
    private fun showContentView(menuPageData: MenuPageData) {
        // Three modes: a count refresh notifies changed rows, sectionPosition -1 rebuilds the
        // adapter, and any other position swaps the models and notifies a range.
        val position = menuPageData.sectionPosition
        val list = menuPageData.uiModels
        val itemCount = menuPageData.itemCount
        if (menuPageData.isTableRefresh) {
            //商品选择增加或减少
            menuPageData.uiModels?.forEachIndexed { index, model ->
                val food = model.food
                if (food?.selectedCount != null) { //商品加入购物车,购物车格子积加或减少
                    menuAdapter?.notifyItemChanged(index, food)
                } else if (model is MenuUiModel.MenuGallerySection) {
                    model.category?.items?.filter {
                        it.selectedCount != null
                    }?.forEach { food ->
                        menuAdapter?.notifyItemChanged(index, food)
                    }
                }
            }
        } else if (position == -1) {
            //菜系分类列表
            menuAdapter = MenuSectionAdapter(
                models = list,
                addFood = { food, index, galleryIndex ->
                    lifecycleScope.launch {
                        menuViewModel.addFood(food, index, galleryIndex)
                    }
                },
                minusFood = { food, index, position ->
                    //减少
                    menuViewModel.minusFood(food, index, position)
                },
                showMore = { category, limitQuantity, position -> //category限购分类，limitQuantity限购数量，position限购数所在位置
                    binding.rvMenu.itemAnimator = null

                    //limit有变化，需要刷新，放弃动画
                    menuViewModel.limitChange(category, limitQuantity, position)
                },
                navMenu = { menuPos ->
                    binding.appbarMenu.setExpanded(false)
                    smoothScrollNavMenu(menuPageData.listBundle?.getOrNull(menuPos), true)
                }
            )
            binding.rvMenu.apply {
                adapter = menuAdapter
                itemAnimator = null
            }
            // The bundle list is stored on the list's tag for the scroll listeners; the navigation
            // listener is added only when bundles exist.
            menuPageData.listBundle?.takeIf { it.isNotEmpty() }?.let {
                binding.rvMenu.tag = it
                binding.rvMenu.addOnScrollListener(onMenuNavScrollListener)
            }
            // A maximum of 0 keeps holders of these view types out of the recycled pool, so each
            // is inflated fresh. The view types passed are layout ids, so the adapter has to use
            // the same ids as its view types.
            binding.rvMenu.recycledViewPool.setMaxRecycledViews(R.layout.menu_item_market, 0)
            binding.rvMenu.recycledViewPool.setMaxRecycledViews(R.layout.menu_item_normal, 0)
            binding.rvMenu.recycledViewPool.setMaxRecycledViews(R.layout.menu_section_gallery, 0)
            binding.rvMenu.recycledViewPool.setMaxRecycledViews(R.layout.menu_item_reward, 0)

            // Posted so the search bar logic runs after this layout pass, when rvMenu's bottom
            // visibility can be measured.
            Handler().post {
                collapseSearchBar()
            }

            binding.shlMenuLayout.attachTo(binding.rvMenu)
        } else {
            //分类菜品
            bundleAdapter?.isBundleScroll = true
            menuAdapter?.isHeaderNavScroll = true
            menuAdapter?.models = list
            menuAdapter?.notifyItemRangeChanged(position, itemCount)
        }
    }

    fun showRestaurantView(isHalf: Boolean) {
        val menuDataPool = menuRestaurant?.pool
        // The sheet never shows for a restaurant with a pool, nor before the first status check
        // when the entrance is set and is not "/app/coupon".
        if (menuDataPool != null) return
        if (!isAlreadyCheckMenuStatus && (entrance != null) && entrance != "/app/coupon") return
        menuPageData?.let {
            val bundles = it.listRestaurant ?: return
            // A half-height request is dropped when every brand is closed; a full-height request
            // from the side bar button still opens.
            if (menuViewModel.checkAllClosed(bundles) && isHalf) return //判断品牌是否都已打烊
            if (bundles.isNotEmpty() && isNotGroupOrder()) {
                if (bundleSheetFragment == null) {
                    bundleSheetFragment = RestaurantBundleFragment(
                        currentRestaurant = menuRestaurant,
                        bundles = bundles,
                        initHistory = menuViewModel.bundles,
                        isHalfExpanded = isHalf,
                        confirmClick = { histories ->
                            menuViewModel.bundles = histories
                            menuViewModel.sectionPosition = -1
                            menuViewModel.isTableRefresh = false
                            aRefreshMenu.onNext(false)
                            Loading.showLoading(this@MenuActivity)
                        },
                        selectionClick = {
                            reloadMenu()
                        }
                    )
                }
                else {
                    bundleSheetFragment?.resetHeight(isHalf)
                }
                try {
                    bundleSheetFragment?.setBundles(menuViewModel.bundles)
                    val sheet = this@MenuActivity.supportFragmentManager.findFragmentByTag(RestaurantBundleFragment.TAG)
                    // Shown only when no fragment with the same tag is in the manager and this
                    // instance is not added, so repeated calls do not stack sheets. Any exception
                    // from setting bundles or showing is printed and the page carries on.
                    if (sheet == null && bundleSheetFragment?.isAdded == false && bundleSheetFragment != null) {
                        bundleSheetFragment?.show(this@MenuActivity.supportFragmentManager, RestaurantBundleFragment.TAG)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun isNotGroupOrder() :Boolean {
        // True only without a group id and with a status that is null, None, DiffGroup or
        // DiffShareGroup. Example: no group id with SameGroup gives false.
        return groupId == null && (menuViewModel.mGroupStatus == null || menuViewModel.mGroupStatus is MenuGroupStatus.None ||
                menuViewModel.mGroupStatus is MenuGroupStatus.DiffGroup ||
                 menuViewModel.mGroupStatus is MenuGroupStatus.DiffShareGroup)
    }

    private fun initBundleAdapter(listBundle: List<MenuBundle>) : MenuBundleAdapter {
        // An existing adapter is reused with the new list. A new one is returned but not stored
        // here; showBundleView assigns it to bundleAdapter.
        bundleAdapter?.let {
            it.setBundles(listBundle)
            return it
        }
        return MenuBundleAdapter(listBundle) { pos, targetPos, bundleClick, _ ->
            smoothScrollBundle(targetPos)
            translateBundleView(pos, targetPos)

            // Only a tap also scrolls the menu list. Moving down the side bar, for example from 1
            // to 4, sets isScrollToTop so the bundle's first item lands at the top.
            if (bundleClick) {
                val isScrollToTop = targetPos > pos
                smoothScrollBundleMenu(bundleAdapter?.bundles?.getOrNull(targetPos), isScrollToTop)
            }
            // Each selection, whether from a tap or a scroll sync, is logged with the source
            // "side" and the target index.
            FirebaseMonitor.logEvent(
                "r_menu_select_tab",
                FirebaseMenuSelectEvent("side", targetPos)
            )
        }
    }

    private fun translateBundleView(lastPosition: Int, targetPosition: Int) {
        val lm = binding.rvSidebar.layoutManager as LinearLayoutManager
        // A target row that is not laid out gets no highlight change at all.
        val targetView = lm.findViewByPosition(targetPosition) ?: return
        // -1 means no previous selection: the target is coloured directly, without animation, and
        // the side bar returns to its start.
        if (lastPosition == -1) {
            targetView.setBackgroundColor(ResourcesUtil.getColor(R.color.primary_satisfied_button_fill, this))
            targetView.findViewById<VerticalTextView?>(R.id.tv_bundle_name)
                ?.setTextColor(ResourcesUtil.getColor(R.color.bundle_bar_selected_text, this))
            binding.rvSidebar.scrollToPosition(0)
            return
        }
        val sourceView = lm.findViewByPosition(lastPosition)
        binding.tvBundleBg.visibility = View.VISIBLE
        // The overlay tvBundleBg starts over the old row and takes the target's width and the
        // smaller of the two heights; with no old row on screen, the height falls back to the
        // target's height.
        binding.tvBundleBg.y = sourceView?.y ?: 0f
        binding.tvBundleBg.x = sourceView?.x ?: 0f
        val layoutParams = binding.tvBundleBg.layoutParams.apply {
            width = targetView.width
            height = minOf((sourceView?.height ?: Int.MAX_VALUE), targetView.height)
        }
        binding.tvBundleBg.layoutParams = layoutParams
        // When the old row is off screen, the slide starts from the container's bottom if the
        // target lies at or above the old position, else from 0. Example: old 7 off screen and
        // target 2 slide up from clSidebar's height.
        val src = sourceView?.y ?: if (targetPosition <= lastPosition) binding.clSidebar.height.toFloat() else 0f
        val dest = targetView.y
        // One 200 ms translation. Its start clears the old row's background, and its end hides the
        // overlay, highlights the target and resets the old row's text colour.
        val anim = ObjectAnimator.ofFloat(binding.tvBundleBg, "translationY", src, dest).setDuration(200)
        anim.addUpdateListener { }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) { }
            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
                sourceView?.let {
                    it.setBackgroundColor(ResourcesUtil.getColor(R.color.bundle_bar_background, this@MenuActivity))
                }
            }
        })
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.tvBundleBg.visibility = View.GONE
                targetView.setBackgroundColor(ResourcesUtil.getColor(R.color.primary_satisfied_button_fill, this@MenuActivity))
                targetView.findViewById<VerticalTextView?>(R.id.tv_bundle_name)
                    ?.setTextColor(ResourcesUtil.getColor(R.color.bundle_bar_selected_text, this@MenuActivity))
                sourceView?.let {
                    it.findViewById<VerticalTextView?>(R.id.tv_bundle_name)
                        ?.setTextColor(ResourcesUtil.getColor(R.color.bundle_bar_text, this@MenuActivity))
                }
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(anim)
        animatorSet.start()
    }

    private fun showBundleView(menuPageData: MenuPageData) {
        val menuDataPool = menuRestaurant?.pool
        // A restaurant with a pool never shows bundles, matching changeBundleView and
        // showRestaurantView.
        if (menuDataPool != null) return
        changeBundleView(menuPageData)
        val listBundle = menuPageData.listBundle
        if (!listBundle.isNullOrEmpty() && !menuPageData.listRestaurant.isNullOrEmpty()) {
            binding.clSidebar.visibility = View.VISIBLE
            // LinearHeightLayoutManager is used first only to measure the full list height, and is
            // swapped for a plain LinearLayoutManager after the post below.
            var lm: LinearLayoutManager = LinearHeightLayoutManager(this)
            binding.rvSidebar.layoutManager = lm
            bundleAdapter = initBundleAdapter(listBundle).apply {
                binding.rvSidebar.adapter = this
            }
            // View type 0 is kept out of the pool, so side bar rows are not reused from it.
            binding.rvSidebar.recycledViewPool.setMaxRecycledViews(0, 0)
            binding.rvSidebar.post {
                // The cast holds because lm is still the measuring manager here; it is reassigned
                // two lines later. The height is capped at 45% of the screen. Example: screen 2000
                // gives 900, total 1200 gives height 900 and shows the down arrow.
                val totalHeight = (lm as LinearHeightLayoutManager).totalHeight
                val maxBundleHeight = (DisplayUtil.getScreenHeight() * 0.45).toInt()
                val finalHeight = minOf(totalHeight, maxBundleHeight)
                val lpBundleContainer = binding.clSidebar.layoutParams as LinearLayout.LayoutParams
                lpBundleContainer.height = finalHeight
                binding.clSidebar.layoutParams = lpBundleContainer

                lm = LinearLayoutManager(this)
                binding.rvSidebar.layoutManager = lm

                if (totalHeight > maxBundleHeight) {
                    binding.ivBundleDown.visibility = View.VISIBLE
                }
                // After resizing, the first bundle is selected.
                bundleAdapter?.selectPosition(0)
            }
            // The arrows step the selection to the previous or next bundle through the adapter's
            // own position helpers.
            binding.ivBundleUp.clickWithTrigger {
                bundleAdapter?.let {
                    val position = it.scrollLastPosition()
                    it.selectPosition(position)
                }
            }
            binding.ivBundleDown.clickWithTrigger {
                bundleAdapter?.let {
                    val position = it.scrollNextPosition()
                    it.selectPosition(position)
                }
            }
            binding.rvSidebar.addOnScrollListener(onBundleScrollListener)
            // Overwrites the tag with the same bundle list that the scroll listeners match
            // against.
            binding.rvMenu.tag = listBundle
            binding.rvMenu.addOnScrollListener(onMenuScrollListener)
        }
    }

    private val onBundleScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                // Once the side bar stops, the arrows are updated to the directions it can still
                // scroll.
                RecyclerView.SCROLL_STATE_IDLE -> {
                    checkBundleUpDown(recyclerView)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }
    }

    /**
     * 右侧菜单滑动时, 以右侧menuList为基准, 获取左侧对应index
     */
    private val onMenuScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    bundleAdapter?.isBundleScroll = false
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            bundleAdapter?.let {
                // While the flag is set by a tap or programmatic scroll, syncing is skipped; the
                // idle state above clears it.
                if (it.isBundleScroll) return //手动点击导航栏，不需要其他处理
            }

            val bundles = recyclerView.tag
            if (bundles is List<*>) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // The last fully visible row's groupId is matched against the first bundle with
                // that id. With no match the side bar keeps its current selection.
                val lastVisibleItemPosition = lm.findLastCompletelyVisibleItemPosition()
                val bundleId = menuAdapter?.models?.getOrNull(lastVisibleItemPosition)?.groupId
                var showPosition = -1
                bundles.forEachIndexed { index, it ->
                    if (bundleId == (it as MenuBundle).id && showPosition == -1) {
                        showPosition = index
                    }
                }
                if (showPosition == -1)
                    return
                bundleAdapter?.selectPosition(showPosition, false)
            }
        }
    }

    //tab 和 菜品列表 联动
    private val onMenuNavScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    menuAdapter?.isHeaderNavScroll = false
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            menuAdapter?.let {
                if (it.isHeaderNavScroll) return //手动点击导航栏，不需要其他处理
            }

            val bundles = recyclerView.tag
            if (bundles is List<*>) {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                // Scrolling down (dy > 0) reads the last fully visible row and scrolling up the
                // first, so the tab follows the edge that content enters from. Rows are matched by
                // navigationId, not groupId.
                val lastVisibleItemPosition =  if (dy > 0) {
                    lm.findLastCompletelyVisibleItemPosition()
                } else {
                    lm.findFirstCompletelyVisibleItemPosition()
                }
                val bundleId = menuAdapter?.models?.getOrNull(lastVisibleItemPosition)?.navigationId
                var showPosition = -1
                bundles.forEachIndexed { index, it ->
                    if (bundleId == (it as MenuBundle).id && showPosition == -1) {
                        showPosition = index
                    }
                }
                selectNavLayoutPosition(showPosition)
            }
        }
    }

    //tab 和 菜品列表 联动
    private fun selectNavLayoutPosition(position:Int) {
        // -1, meaning no matching bundle, leaves both selections unchanged.
        if (position == -1) {
            return
        }
        // The navigation list is looked up in the second child of shlMenuLayout, when there is
        // one, and is updated along with the list adapter's own selection.
        if (binding.shlMenuLayout.childCount > 1) {
            binding.shlMenuLayout
                .getChildAt(1)
                .findViewById<RecyclerView?>(R.id.rcv_menu_navigation)
                ?.apply {
                    (adapter as? MenuNavigationAdapter)?.selectSelection(position)
                }
        }
        menuAdapter?.selectPosition(position)
    }

    private val onMenuMarqueeListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // When scrolling stops, the recommend text is selected again, which lets its marquee
            // run.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                stopDescriptionMarquee(false)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            Log.d("thom", "marquee dy $dy")
            // Any movement (dy not 0) deselects the text to stop the marquee; a zero-distance
            // callback selects it again.
            stopDescriptionMarquee(dy != 0)
        }
    }

    private fun stopDescriptionMarquee(isStop: Boolean) {
        //recommend 的跑马灯
        for (index in 0 until binding.rvMenu.childCount) {
            try {
                val view = binding.rvMenu[index]
                view.findViewById<View?>(R.id.tv_food_recommend)?.let {
                    it.isSelected = !isStop
                }
            }catch(e : Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun smoothScrollNavMenu(bundle: MenuBundle?, isScrollToTop: Boolean = false) {
        // First scrolls the navigation section to the top, then 120 ms later scrolls to the
        // bundle's first row matched by navigationId.
        menuAdapter?.models?.let { models ->
            smoothScrollMenu(true, models.indexOfFirst { it is MenuUiModel.MenuNavigationSection })
            Handler().postDelayed({
                smoothScrollBundleMenu(bundle, isScrollToTop, true)
            }, 120)
        }
    }

    /**
     * 点击左侧bundle, 根据选择的bundle,找到对应right menu的位置
     */
    private fun smoothScrollBundleMenu(bundle: MenuBundle?, isScrollToTop: Boolean = false, isNav: Boolean = false) {
        bundle ?: return

        // isNav chooses navigationId, used by the header tabs, or groupId, used by the side bar.
        // indexOfFirst gives -1 when nothing matches, and that value is passed on unchanged.
        menuAdapter?.models?.indexOfFirst { model ->
            (if (isNav) model.navigationId else model.groupId) == bundle.id
        }?.let { position ->
            smoothScrollMenu(isScrollToTop, position)
        }
    }

    private fun smoothScrollMenu(isScrollToTop: Boolean, position: Int) {
        //下滑: 制定位置置顶 isScrollToTop: true
        //上滑: 制定位置屏幕底部
        try {
            // Both flags are raised before moving so the scroll listeners do not reselect
            // mid-scroll; they are lowered when the list goes idle, or here on an exception.
            bundleAdapter?.isBundleScroll = true
            menuAdapter?.isHeaderNavScroll = true
            val lm = binding.rvMenu.layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = lm.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
            // && binds tighter than ||, so this reads isScrollToTop || (inside the visible range).
            // Example: visible 10 to 20, target 15 uses the top scroller; target 25 without
            // isScrollToTop falls back to smoothScrollToPosition.
            if (isScrollToTop || firstVisibleItemPosition + 1 <= position
                && lastVisibleItemPosition > position) { //在可见范围内, 就滑动到顶部
                val scroller = TopSmoothScroller(this@MenuActivity)
                scroller.targetPosition = position
                lm.startSmoothScroll(scroller)
            } else {
                binding.rvMenu.smoothScrollToPosition(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bundleAdapter?.isBundleScroll = false
            menuAdapter?.isHeaderNavScroll = false
        }
    }

    /**
     * 下滑: top
     * 上滑: bottom
     * 需要选中某个bundle的时候, 对其进行滑动到顶部或者底部的处理
     */
    private fun smoothScrollBundle(pos: Int) {
        if (pos == -1) return
        val lm = binding.rvSidebar.layoutManager as LinearLayoutManager
        val firstVisiblePos = lm.findFirstVisibleItemPosition()
        val lastVisiblePos = lm.findLastVisibleItemPosition()
        Log.i("thom", "targetPos = $pos firstVisiblePos = $firstVisiblePos lastVisiblePos = $lastVisiblePos")
        when {
            // A target at or past the last visible row slides to the bottom, and one at or before
            // the first visible slides to the top. Example: visible 2 to 6 with target 6 uses the
            // bottom scroller.
            pos >= lastVisiblePos -> {
                val scroller = BottomSmoothScroller(this@MenuActivity)
                scroller.targetPosition = pos
                lm.startSmoothScroll(scroller)
            }
            pos <= firstVisiblePos -> {
                val scroller = TopSmoothScroller(this@MenuActivity)
                scroller.targetPosition = pos
                lm.startSmoothScroll(scroller)
            }
            else -> {
                // A target already inside the view and already selected needs no scroll and leaves
                // the arrows as they are.
                if (bundleAdapter?.selectedPosition == pos) {
                    return
                }
                binding.rvSidebar.smoothScrollToPosition(pos)
            }
        }
        // At either end, the arrow pointing further that way is hidden. A null adapter counts as
        // one item, so only position 0 matches the last position.
        if (pos == 0) {
            binding.ivBundleUp.visibility = View.GONE
        }
        if (pos == (bundleAdapter?.itemCount ?: 1) - 1) {
            binding.ivBundleDown.visibility = View.GONE
        }
    }

    internal fun changeBundleView(menuPageData: MenuPageData?, isAlreadyBundle: Boolean = false) {
        val menuDataPool = menuRestaurant?.pool
        if (menuDataPool != null) { //品牌有折扣，不显示bundle
            return
        }
        menuPageData?.let {
            val listRestaurant =  it.listRestaurant?.size ?: 0
            val listBundle = it.listBundle?.size ?: 0
            // The first pass sets visibility from the counts alone; if restaurants exist, the pass
            // below recomputes it with the group rule.
            binding.clSidebar.visibility = if (listBundle > 0 && listRestaurant > 0) View.VISIBLE else View.GONE
            binding.clSidebarOpt.visibility = if (listRestaurant > 0) View.VISIBLE else View.GONE

            if (listRestaurant == 0) return //没有多品牌直接无需往后执行

            // Inside a group both views hide unless isAlreadyBundle forces them. Example: 3
            // bundles, 2 restaurants and status SameGroup give GONE, or VISIBLE with
            // isAlreadyBundle.
            binding.clSidebar.visibility =
                if (listBundle > 0 && (isNotGroupOrder() || isAlreadyBundle)) View.VISIBLE else View.GONE
            binding.clSidebarOpt.visibility =
                if (listRestaurant > 0 && (isNotGroupOrder() || isAlreadyBundle)) View.VISIBLE else View.GONE

            // The button opens the brand sheet at full height rather than half height.
            binding.clSidebarOpt.clickWithTrigger {
                showRestaurantView(false)
            }
            val set = binding.collapseMenu.getConstraintSet(R.id.menu_start)
            // VISIBILITY_MODE_IGNORE stops the start constraint set from managing ivGroupOrder's
            // visibility, so the values set below stay in place.
            set.getConstraint(binding.ivGroupOrder.id).propertySet.mVisibilityMode = ConstraintSet.VISIBILITY_MODE_IGNORE

            val lp = binding.clSidebarOpt.layoutParams as LinearLayout.LayoutParams
            // With bundles, the button reads as a change action in plain colours, and group
            // ordering and the delivery label are hidden. With none, it is a highlighted title and
            // both are shown again.
            if (listBundle > 0) {
                lp.topMargin = ResourcesUtil.getDimenPixelOffset(R.dimen.dip_10)
                binding.tvBundleOpt.text = ResourcesUtil.getString(R.string.bundle_change)
                binding.clSidebarOpt.setBackgroundColor(ResourcesUtil.getColor(R.color.bundle_bar_background, this))
                binding.tvBundleOpt.setTextColor(ResourcesUtil.getColor(R.color.bundle_bar_text, this))
                binding.ivGroupOrder.visibility = View.GONE
                binding.inMenuCart.tvDelivery.visibility = View.GONE
            } else {
                lp.topMargin = 0
                binding.tvBundleOpt.text = ResourcesUtil.getString(R.string.bundle_title)
                binding.clSidebarOpt.setBackgroundColor(ResourcesUtil.getColor(R.color.primary_satisfied_button_fill, this))
                binding.tvBundleOpt.setTextColor(ResourcesUtil.getColor(R.color.bundle_bar_selected_text, this))

                binding.ivGroupOrder.visibility = View.VISIBLE
                binding.inMenuCart.tvDelivery.visibility = View.VISIBLE
            }
            binding.clSidebarOpt.layoutParams = lp
        }
    }

    private fun checkBundleUpDown(recyclerView: RecyclerView) {
        // -1 checks upward and 1 downward; each arrow shows only while the side bar can still
        // scroll that way.
        val canUp = recyclerView.canScrollVertically(-1)
        val canDown = recyclerView.canScrollVertically(1)
        binding.ivBundleDown.visibility = if (canDown) View.VISIBLE else View.GONE
        binding.ivBundleUp.visibility = if (canUp) View.VISIBLE else View.GONE
    }

    fun showCart(isShow: Boolean) {
        val lp = binding.inMenuCart.clMenuCart.layoutParams as CoordinatorLayout.LayoutParams
        // Shown means wrap-content height and a slide in; hidden means zero height and a slide
        // out.
        if (isShow) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            AnimationUtil.translateToTopIn(binding.inMenuCart.clMenuCart)
        } else {
            lp.height = 0
            AnimationUtil.translateToBottomOut(binding.inMenuCart.clMenuCart, true)
        }
        binding.inMenuCart.clMenuCart.layoutParams = lp
    }

    private fun initSearchBar() {
        val set = binding.collapseMenu.getConstraintSet(R.id.menu_start)
        // Ignoring visibility in the start constraint set lets code control the search field and
        // the pool banner; the field stays hidden until collapseSearchBar shows it.
        set.getConstraint(binding.etMenuSearch.id).propertySet.mVisibilityMode = ConstraintSet.VISIBILITY_MODE_IGNORE
        binding.etMenuSearch.visibility = View.GONE //default show below.

        val set2 = binding.collapseMenu.getConstraintSet(R.id.menu_start)
        set2.getConstraint(binding.rtvPool.id).propertySet.mVisibilityMode = ConstraintSet.VISIBILITY_MODE_IGNORE

        KeyboardVisibilityEvent.setEventListener(
            this,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    val keyword = binding.etMenuSearch.text.toString()
                    // A search is logged only when the keyboard closes with non-empty text, once
                    // per close and not per keystroke.
                    if (!isOpen && keyword.isNotEmpty()) {
                        AnalyticsFacade.logEvent(FirebaseMenuSearchEvent(keyword), "r_search_menu")
                    }
                }
            }
        )
    }

    private fun collapseSearchBar() { //收缩search bar
        // Runs once; showContentView posts it after each full load, but only the first call
        // changes the layout.
        if (isShownSearchBar) return

        binding.etMenuSearch.visibility = View.VISIBLE

        if (binding.rvMenu.isVisibleBottom()) {
            //菜品内容过少 不展示收缩
            binding.etMenuSearch.setHint(R.string.search_menu)
            binding.appbarMenu.setExpanded(true)
        }
        else {
            //菜品内容过多展示收缩
            val clLp = binding.collapseMenu.layoutParams as AppBarLayout.LayoutParams
            // A long list lets the app bar scroll away until collapsed. The listener maps the
            // offset to motion progress: a range of 400 and offset -100 give 0.25.
            clLp.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding.collapseMenu.layoutParams = clLp

            val collapseProgressListener = object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
                    val f = (-i).toFloat() / layout.totalScrollRange
                    binding.collapseMenu.setProgress(f)
                }
            }
            binding.appbarMenu.addOnOffsetChangedListener(collapseProgressListener)
            // The collapse is delayed 200 ms after the flags are applied.
            Handler().postDelayed({
                binding.appbarMenu.setExpanded(false)
            }, 200)
        }
        isShownSearchBar = true
    }

    private fun showSearchBar() {
        if (isShownSearchBar) return
        val clLp = binding.collapseMenu.layoutParams as AppBarLayout.LayoutParams
        binding.appbarMenu.visibility = View.VISIBLE
        if (binding.rvMenu.isVisibleBottom()) {
            // A short list drops the scroll flag so the bar stays expanded. A long list collapses
            // after 100 ms, and the new flags are applied below in both cases.
            clLp.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            binding.appbarMenu.setExpanded(true)
            binding.etMenuSearch.setHint(R.string.search_menu)
        }
        else {
            Handler().postDelayed({
                binding.appbarMenu.setExpanded(false)
            }, 100)
            clLp.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        }
        binding.collapseMenu.layoutParams = clLp
        isShownSearchBar = true
    }

    private fun showTryOtherView() {
        val content = ResourcesUtil.getString(R.string.error_menu_not_found)
        // The only action offered is to go back and choose another restaurant.
        showErrorView(
            binding.flMenuPage,
            iconId = R.drawable.ic_rice_1,
            titleResId = R.string.error_title_menu_not_found,
            message = content,
            btnResId = R.string.try_other_restaurant,
            listener = {
                this@MenuActivity.onBackPressed()
            }
        )
    }

    private fun showErrorNetworkView(msg: String?) {
        showErrorView(
            binding.flMenuPage,
            iconId = R.drawable.ic_error_no_network,
            titleResId = R.string.error_title_load_failed,
            message = msg,
            btnResId = R.string.retry,
            listener =  {
                bindEvent(menuRestaurant, searchKeyword)
                aRefreshMenu.onNext(true)
            }
        )
    }

    private fun bindPool(pool: RestaurantPool?) {
        // A null pool leaves the banner's visibility and text unchanged.
        pool?.let {
            binding.rtvPool.visibility = View.VISIBLE
            binding.rtvPool.setMessage(it.message?.localize())
            binding.rtvPool.setExpireAt(it.expiresAt)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FeaturePageConst.REQUEST_CODE_MENU_OPTIONS) {
                // The food from the options screen may be null; it is added with index -1, no
                // gallery index and false as the last argument.
                val food = data?.getParcelableExtra<Food?>("menu_options_food")
                lifecycleScope.launch {
                    menuViewModel.addFood(food, -1, null, false)
                }
            }
            if (requestCode == FeaturePageConst.REQUEST_CODE_MENU_FEEDBACK) {
                DialogFacade.showAlert(this, ResourcesUtil.getString(R.string.thank_rating))
            }
            if (requestCode == FeaturePageConst.REQUEST_CODE_CHECKOUT) {
                // After checkout the table is reloaded and the group status and cart are refreshed
                // without the join checks.
                reloadMenu()
                changeMenuStatus(false)
            }
        }
    }

    override fun onBackPressed() {
        // Pages opened from a subscription go back to a reset home screen and then run the
        // inherited back event, instead of popping to the previous screen.
        if (entrance == "/app/subscription") {
            FeaturePageRouter.navigateHomeWithReset(this)
            backEvent()
        }
        else {
            super.onBackPressed()
        }
    }

}
