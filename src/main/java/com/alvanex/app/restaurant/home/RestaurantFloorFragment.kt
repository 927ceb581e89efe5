/*
 * Shows the restaurant floor list for the user's current address and drives the start-up prompts
 * around it. onViewCreated passes a BehaviorSubject of refresh requests into
 * RestaurantViewModel.transform, observes the resulting address and floor data, and sets up a
 * paging adapter whose load states drive the loading overlay, the pull-to-refresh header, the
 * search view and the error views. When no usable address arrives, it checks the location
 * permission and either looks up the current place or asks for an address. Each visible onStart
 * decides whether to reload the list and then runs checkPageStart. checkPageStart picks one of a
 * group-order jump, an app update prompt, a promo image or a driver rating check.
 */
package com.alvanex.app.restaurant.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.eazypermissions.common.model.PermissionResult
import com.eazypermissions.coroutinespermission.PermissionManager
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.alvanex.app.MainActivity
import com.alvanex.app.R
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.databinding.FragmentRestaurantFloorBinding
import com.alvanex.app.databinding.LayoutDialogPromoImageBinding
import com.alvanex.app.databinding.LayoutDialogRestaurantJumpBinding
import com.alvanex.app.di.Injection
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.listener.LifecycleNetworkListener
import com.alvanex.app.model.PromoInfo
import com.alvanex.app.model.UpdateInfo
import com.alvanex.app.model.localize
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.RestaurantGroupAdapter
import com.alvanex.app.restaurant.home.checkMenuCart as fillMenuCart
import com.alvanex.base.BaseFragment
import com.alvanex.base.adapter.BindListAdapter
import com.alvanex.base.adapter.FooterLoadStateAdapter
import com.alvanex.base.analytics.ScrollDepthFacade
import com.alvanex.base.animation.Loading
import com.alvanex.base.data.pref.CommonPref
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.base.view.DialogFacade
import com.alvanex.map.PlacesFacade
import com.alvanex.map.model.FormatUserAddress
import com.alvanex.network.resource.Resource
import com.alvanex.network.resource.ResourceState
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.view.rv.CenterSmoothScroller
import com.scwang.smart.refresh.layout.constant.RefreshState
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * restaurantViewModel must be injected before onViewCreated, because bindViewModelInput calls
 * transform on it right away and a lateinit read before assignment throws.
 */
class RestaurantFloorFragment : BaseFragment() {

    @Inject
    lateinit var restaurantViewModel: RestaurantViewModel

    /**
     * Set inside the coroutine of requestLocationPermission and cleared again in every result
     * branch, so a second call made while a request is pending returns at once.
     */
    private var isRequirePermission = false

    /**
     * Set in onAttach and read throughout instead of requireContext; several methods cast it to
     * Activity or MainActivity.
     */
    internal var mContext: Context? = null

    /**
     * Inflated in onCreateView; as a lateinit it throws if read before that.
     */
    internal lateinit var binding: FragmentRestaurantFloorBinding

    /**
     * Result of transform; only liveAddress is read from it here.
     */
    lateinit var viewModelOutput : RestaurantViewModel.Output

    var restaurantDisplayAdapter: RestaurantGroupAdapter? = null

    /**
     * Each true pushed here asks the view model to reload; pull-to-refresh, the retry button,
     * refresh() and a login/VIP change push true, while onStart may push the result of
     * checkStopPoint. It is recreated in every bindViewModelInput, so each view hands a fresh
     * subject to transform.
     */
    lateinit var aRefreshRestaurant: BehaviorSubject<Boolean>

    /**
     * Created in onAttach, so it exists before onStart can reach either update path.
     */
    internal lateinit var appUpdateManager: AppUpdateManager
    /**
     * Holds the flexible-update listener registered in checkPlayStore so that clearUpdate in
     * onStop can unregister it.
     */
    private var updatedListener: InstallStateUpdatedListener? = null

    internal lateinit var menuMapper : MenuMapper

    /**
     * Request code handed to PermissionManager for the location request.
     */
    private val REQUEST_CODE_LOCATION = 1002

    /**
     * Job returned by LifecycleNetworkListener.checkRatingOrder; cancelled in onStop and in
     * checkUpdateFromStore before an update prompt is shown.
     */
    private var ratingJob : Job? = null

    companion object {
        fun newInstance(): RestaurantFloorFragment {
            return RestaurantFloorFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Both values are stored here because they are needed before onViewCreated and onStart
        // run.
        appUpdateManager = AppUpdateManagerFactory.create(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRestaurantFloorBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Input is bound before output because bindViewModelOutput reads viewModelOutput, which only
     * transform assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModelInput()
        bindViewModelOutput()
        setupRecyclerView()
        menuMapper = MenuMapper()
        ScrollDepthFacade.computeScrollDepth(binding.recyclerFloorList)
    }

    private fun bindViewModelInput() {
        aRefreshRestaurant = BehaviorSubject.create()
        viewModelOutput = restaurantViewModel.transform(
            RestaurantViewModel.Input(this.viewLifecycleOwner,aRefreshRestaurant))
    }

    private fun bindViewModelOutput() {
        restaurantViewModel.outputLiveFloorData.observe(viewLifecycleOwner, { data ->
            if (data != null) {
                handleDataState(data)
            }
        })
        viewModelOutput.liveAddress.observe(viewLifecycleOwner, { addr ->
            if (addr == null || (addr.placeId == null && addr.formatted == null)) {
                initRestaurantByLoc()
            } else {
                // Marks that a load was started, so the next onStart takes its stop-point branch
                // instead of leaving the list as it is.
                restaurantViewModel.isLoadTrigger = true
                setTitle(addr)
                mContext?.let {
                    // Item animations run only while pull-to-refresh is in progress; a plain
                    // address change swaps the items without animation.
                    if (binding.srlFloorList?.state == RefreshState.Refreshing) {
                        binding.recyclerFloorList?.itemAnimator = DefaultItemAnimator()
                    } else {
                        binding.recyclerFloorList?.itemAnimator = null
                    }
                    // Runs only while mContext is set, so an address arriving after detach loads
                    // nothing.
                    getNearRestaurants(addr)
                }
            }
        })
    }

    private fun getNearRestaurants(addr: FormatUserAddress){
        restaurantViewModel.getNearRestaurants(addr)
    }

    /**
     * The callback receives the order found by LifecycleNetworkListener; when it is non-null and
     * the fragment still has a context, the driver rating screen opens with
     * REQUEST_CODE_DRIVER_RATING_RESUME.
     */
    private fun checkRatingOrder(){
        ratingJob = LifecycleNetworkListener.checkRatingOrder(mContext,lifecycleScope){
            if(mContext != null && it != null){
                FeaturePageRouter.navigateDriverRating(mContext as Context,it,0,FeaturePageConst.REQUEST_CODE_DRIVER_RATING_RESUME,false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When isVisibleToUser returns false, every step below is skipped: no reload, no prompts
        // and no cart observation.
        if (!isVisibleToUser()) return

        // Observes with the fragment itself as owner, and a new observer is added on each visible
        // onStart.
        restaurantViewModel.checkLoginChange().observe(this,{ bread ->
            when{
                //登陆状态和vip状态改变
                bread.isLoginAndVipChange -> {
                    // Clearing isLoadTrigger first keeps the stop-point branch from running on top
                    // of this forced reload; checkPageStart(true) then runs the rating check
                    // whatever the stored flag holds.
                    restaurantViewModel.isLoadTrigger = false
                    aRefreshRestaurant.onNext(true)
                    checkPageStart(true)
                }
                else -> {
                    //30分内keep列表,超过则拉取定位刷新
                    if (restaurantViewModel.isLoadTrigger) {
                        restaurantViewModel.isLoadTrigger = false
                        // checkStopPoint compares against the point saved in onStop, and its
                        // result is both the refresh flag and the logged text, e.g. "30 minutes is
                        // false".
                        val reset =  restaurantViewModel.checkStopPoint(mContext)
                        aRefreshRestaurant.onNext(reset)
                        firebaseAnalytics.logEvent("search") {
                            param("value", "30 minutes is " + reset)
                        }
                    }
                    checkPageStart(false)
                }
            }
        })

        // launchWhenStarted pauses cart collection while stopped; a new collector is launched on
        // each visible start.
        checkMenuCart()

        // Resumes the scroll-depth tracking that onViewCreated set up for the same list.
        ScrollDepthFacade.resumeScrollDepth(binding.recyclerFloorList)
    }

    override fun onStop() {
        super.onStop()
        // Saves the point that the next onStart's checkStopPoint compares against.
        restaurantViewModel.saveStopPoint(mContext)
        ratingJob?.let {
            it.cancel()
        }

        // Drops the flexible-update listener so it does not outlive the started state.
        clearUpdate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    //去餐馆楼层
    private fun showJumpSelectDialog(list: List<RestaurantGroup>?,floorIndex : Int) {
        // Needs both a context and a list; without either no dialog is built.
        val context = mContext
        if(context == null || list == null) return
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        val jumpBinding = LayoutDialogRestaurantJumpBinding.inflate(LayoutInflater.from(context))
        builder.setView(jumpBinding.root)
        val alertDialog = builder.create()
        // Back is disabled by setCancelable(false), while taps outside still dismiss the dialog.
        alertDialog.setCanceledOnTouchOutside(true)

        //item
        val adapter = BindListAdapter(null,R.layout.view_string_item,JumpSelectItemBinder(this,context,floorIndex,list,alertDialog))
        // Only groups with jump == true are listed; the binder also receives the full list,
        // floorIndex and the dialog.
        adapter.setData(list.filter { it.jump == true })
        jumpBinding.rvRestaurantJump.adapter = adapter
        val scroller = CenterSmoothScroller(context,5f)
        // targetPosition is the position in list of the group whose index equals floorIndex, or -1
        // when no group matches.
        scroller.targetPosition = list.indexOf(list.find { it.index == floorIndex })
        jumpBinding.rvRestaurantJump.layoutManager?.startSmoothScroll(scroller)
        val layoutParam = jumpBinding.rvRestaurantJump.getLayoutParams()
        if (layoutParam is ConstraintLayout.LayoutParams) {
            // Caps the list at 45% of the screen height; e.g. a 2000 px screen gives a cap of 900
            // px.
            layoutParam.matchConstraintMaxHeight = (DisplayUtil.screenHeight * 0.45).toInt()
        }
        jumpBinding.rvRestaurantJump.setLayoutParams(layoutParam)

        jumpBinding.tvRestaurantJumpBack.text = ResourcesUtil.getString(R.string.back)
        jumpBinding.tvRestaurantJumpBack.clickWithTrigger {
            alertDialog.dismiss()
        }

        alertDialog.show()
        adapterWindow(alertDialog)
    }

    /**
     * Makes the dialog background transparent and the window 60% of the screen width, centred,
     * with height wrapping content; e.g. a 1080 px wide screen gives 648 px, since toInt
     * truncates.
     */
    private fun adapterWindow(alertDialog: AlertDialog?) {
        if (alertDialog != null) {
            val window = alertDialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
                val attributes = window.attributes
                attributes.width = (DisplayUtil.screenWidth * 0.6).toInt()
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.CENTER
                window.attributes = attributes
            }
        }
    }

    private fun setupRecyclerView() {
        // The first lambda opens the floor jump dialog for a group header; the item click opens
        // the menu only for RestaurantVertical items and ignores every other model.
        restaurantDisplayAdapter = RestaurantGroupAdapter(this,true,{groups,index-> showJumpSelectDialog(groups,index)}) {
            if (it is RestaurantUiModel.RestaurantVertical) {
                FeaturePageRouter.navigateMenuForBusy(mContext, it.restaurant)
            }
        }

        val layoutManager = LinearLayoutManager(context)
        // Item prefetch is switched off entirely, so no rows are bound ahead of scrolling.
        layoutManager.initialPrefetchItemCount = 0
        layoutManager.isItemPrefetchEnabled = false
        binding.recyclerFloorList.layoutManager = layoutManager
        restaurantDisplayAdapter?.let {
            // The footer shows append load state, and its retry button calls retry on the same
            // adapter.
            binding.recyclerFloorList.adapter = it.withLoadStateFooter(FooterLoadStateAdapter { restaurantDisplayAdapter?.retry() })
        }
        // Pages of the current address's restaurants go to the list (see observeRestaurants).
        lifecycleScope.launchWhenCreated { observeRestaurants() }

        lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy drops emissions in which only append or prepend changed; the
            // pull-to-refresh header is finished once refresh reaches NotLoading.
            restaurantDisplayAdapter?.loadStateFlow?.distinctUntilChangedBy {
                it.refresh
            }?.map {
                it.refresh
            }?.collect {
                if (it is LoadState.NotLoading && binding.srlFloorList?.state == RefreshState.Refreshing) {
                    binding.srlFloorList.finishRefresh()
                }
            }
        }

        lifecycleScope.launchWhenCreated {
            restaurantDisplayAdapter?.loadStateFlow?.distinctUntilChangedBy {
                it.refresh
            }?.map {
                it.refresh
            }?.collect {
            }
        }

        lifecycleScope.launchWhenCreated {
            restaurantDisplayAdapter?.loadStateFlow?.map {
                it.source.refresh is LoadState.Error
            }?.collect {
            }
        }

        // Handles the refresh load state. While loading outside pull-to-refresh it shows the
        // full-screen loading, hides search and clears any error view, because pull-to-refresh
        // shows its own header. Every other state makes the list visible and hides the loading
        // only while the fragment is visible to the user.
        restaurantDisplayAdapter?.addLoadStateListener { loadState ->
            val isNotRefreshing = binding.srlFloorList?.state != RefreshState.Refreshing
            if (loadState.refresh is LoadState.Loading && isNotRefreshing) {
                Loading.showLoading(activity)
                showSearchView(View.GONE)
                clearErrorView(binding.flRestaurantPage)
            } else {
                binding.srlFloorList.visibility = View.VISIBLE
                if (isVisibleToUser()) {
                    Loading.hideLoading()
                }
                val refresh = loadState.refresh
                if (refresh is LoadState.Error) {
                    // A refresh that failed with NoSuchElementException shows the empty view; any
                    // other error shows the network error view with its message.
                    if(refresh.error is NoSuchElementException){
                        showErrorEmptyView()
                    }else{
                        showErrorNetworkView(refresh.error.message)
                    }
                    binding.srlFloorList?.finishRefresh()
                    showSearchView(View.GONE)
                } else if (refresh is LoadState.NotLoading) {
                    showSearchView(View.VISIBLE)
                }
            }
        }

        // The scan flag starts false and becomes true after the first prepend NotLoading or Error.
        // An error is reported through RepoErrorFacade only when the flag is already true: for
        // prepend states NotLoading, Error, Error, the first error is shown; for Loading, Error,
        // Error, only the second one is shown.
        lifecycleScope.launchWhenCreated {
            restaurantDisplayAdapter?.loadStateFlow?.map {
                it.source.prepend
            }?.scan(false) { destroy,state ->
                when(state){
                    is LoadState.NotLoading-> true
                    is LoadState.Error ->{
                        if(destroy) RepoErrorFacade.showSystemError(state.error)
                        true
                    }
                    else ->{
                        destroy
                    }
                }
            }?.collect {
            }
        }

        // Search is hidden until the reload succeeds, when the load listener or handleDataState
        // shows it again.
        binding.srlFloorList?.setOnRefreshListener {
            showSearchView(View.GONE)
            aRefreshRestaurant.onNext(true)
        }
    }

    /**
     * Each cart emission carries the item count, which fills the count badge and shows the bar
     * when it is above zero.
     */
    private fun checkMenuCart() {
        lifecycleScope.launchWhenStarted {
            restaurantViewModel.checkMenuCart().collect { size ->
                binding.inMenuCart.tvMenuCartCount.text = size.toString()
                showCart(size > 0)
                // Fills the bar's items and total and makes it open checkout (CheckMenuCart.kt).
                fillMenuCart()
            }
        }
    }

    /**
     * Setting height to 0 as well as GONE collapses the bar's space in the RelativeLayout; when
     * the bar is shown, tvDelivery inside it is hidden.
     */
    fun showCart(isShow: Boolean) {
        val param =
            binding.inMenuCart.clMenuCart.layoutParams as RelativeLayout.LayoutParams
        if (isShow) {
            binding.inMenuCart.tvDelivery.visibility = View.GONE
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.inMenuCart.clMenuCart.visibility = View.VISIBLE
        } else {
            param.height = 0
            binding.inMenuCart.clMenuCart.visibility = View.GONE
        }
        binding.inMenuCart.clMenuCart.layoutParams = param
    }

    fun showEnterAddressDialog() {
        // Prompts only while attached; confirming sets isLoadTrigger, so the onStart after the
        // address screen runs the stop-point check.
        if (this.context != null)
            DialogFacade.showPrompt(requireContext(),
                R.string.error_cannot_get_location) {
                    restaurantViewModel.isLoadTrigger = true
                    if (context != null) {
                        FeaturePageRouter.navigateAddress(requireContext())
                    }
                }
    }

    /**
     * Granted permission goes straight to the current place lookup. When it is not granted,
     * shouldShowRequestPermissionRationale is true after an earlier denial, which leads to the
     * address prompt; otherwise the permission is requested.
     */
    private fun initRestaurantByLoc() {
        val activity = mContext as Activity
        val isLocationApproved =
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

        if (!isLocationApproved) {
            val isAlreadyRequestedOnce =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (isAlreadyRequestedOnce) {
                showEnterAddressDialog()
            } else {
                requestLocationPermission()
            }
        } else {
            fetchCurrentPlace()
        }
    }

    private fun fetchCurrentPlace() {
        // Works only when mContext is an Activity, since the places lookup needs one.
        if (mContext == null || mContext !is Activity) return
        val activity: Activity = mContext as Activity
        // The loading shown here is left to FetchCurrentPlaceConsumer and
        // FetchCurrentPlaceErrorHandler, which receive the result; doOnError also reports the
        // error through RepoErrorFacade first.
        Loading.showLoading(activity)
        PlacesFacade.getInstance()
            .fetchCurrentPlace(activity)
            .doOnError() {
            RepoErrorFacade.show(it)
        }.subscribe(FetchCurrentPlaceConsumer(this, activity), FetchCurrentPlaceErrorHandler)
    }

    private fun requestLocationPermission() {
        // Ignores the call while an earlier request has not returned.
        if(isRequirePermission) return

        lifecycleScope.launch {
            isRequirePermission = true
            val result = PermissionManager.requestPermissions(
                this@RestaurantFloorFragment,
                REQUEST_CODE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // Only a grant leads to the place lookup; ShowRational, PermissionDenied and
            // PermissionDeniedPermanently all lead to the address prompt, and any other result
            // just clears the flag.
            when (result) {
                is PermissionResult.PermissionGranted -> {
                    fetchCurrentPlace()
                    isRequirePermission = false
                }
                is PermissionResult.ShowRational,
                is PermissionResult.PermissionDenied -> {
                    showEnterAddressDialog()
                    isRequirePermission = false
                }
                is PermissionResult.PermissionDeniedPermanently -> {
                    showEnterAddressDialog()
                    isRequirePermission = false
                }
                else -> {
                    isRequirePermission = false
                }
            }
        }
    }

    /**
     * Applies the floor data from outputLiveFloorData to the views. On SUCCESS only a non-null
     * empty list shows the empty view; null data is treated like a filled list, and search is
     * shown.
     */
    private fun handleDataState(resource: Resource<out List<RestaurantUiModel>?>) {
        when (resource.status) {
            ResourceState.SUCCESS -> {
                binding.srlFloorList.visibility = View.VISIBLE
                val data = resource.data
                if (data != null && data.isEmpty()) {
                    showErrorEmptyView()
                } else {
                    showSearchView(View.VISIBLE)
                    clearErrorView(binding.flRestaurantPage)
                }
                binding.srlFloorList?.finishRefresh()
            }
            ResourceState.LOADING -> {
                showSearchView(View.GONE)
                clearErrorView(binding.flRestaurantPage)
            }
            ResourceState.EMPTY -> {
                showSearchView(View.GONE)
                showErrorEmptyView()
                binding.srlFloorList?.finishRefresh()
            }
            ResourceState.ERROR -> {
                showSearchView(View.GONE)
                showErrorNetworkView(resource.message)
                binding.srlFloorList?.finishRefresh()
            }
            else -> {

            }
        }
    }

    /**
     * Hides the list and shows the empty error; its button leads to region explore so the user can
     * try another address.
     */
    private fun showErrorEmptyView() {
        binding.srlFloorList.visibility = View.GONE
        showErrorView(binding.flRestaurantPage,
            R.drawable.ic_error_empty,
            R.string.error_title_restaurant_not_found,
            getString(R.string.error_restaurant_not_found),
            R.string.try_other_address,
            false) {
            FeaturePageRouter.navigateRegionExplore(context)
        }
    }

    /**
     * Hides the list and shows the network error with msg; retry pushes true to reload.
     */
    private fun showErrorNetworkView(msg: String?) {
        binding.srlFloorList.visibility = View.GONE
        showErrorView(binding.flRestaurantPage, R.drawable.ic_error_no_network, R.string.error_title_load_failed, msg, R.string.retry) {
            aRefreshRestaurant.onNext(true)
        }
    }

    // 设置标题
    private fun setTitle(address: FormatUserAddress) {
        // Logs SELECT_CONTENT with the address name, or an empty string when it is null, plus text
        // forms of activity and mContext.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) {
            param("value", address.name ?: "")
            param("origin", "activity is " + activity)
            param("destination", "mContext is " + mContext)
        }

        // The title is only set when the host is MainActivity.
        if(mContext is MainActivity) (mContext as MainActivity).setTitle(address.name)
    }

    // 显示/隐藏搜索 .
    private fun showSearchView(visibility: Int) {
        // Has an effect only when the host is MainActivity; any other host ignores the call.
        if(mContext is MainActivity) (mContext as MainActivity).showSearchView(visibility)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun navigateSearch(){
        // The region id comes from the first adapter item when it is a RestaurantBanner; otherwise
        // null is passed.
        if(mContext is MainActivity)
            FeaturePageRouter.navigateRestaurantSearch(mContext as MainActivity,null,(restaurantDisplayAdapter?.getItemModel(0) as? RestaurantUiModel.RestaurantBanner)?.region?.id,null)
    }

    /**
     * Reloads the list and checks for a pending driver rating on each call.
     */
    fun refresh(){
        aRefreshRestaurant.onNext(true)
        checkRatingOrder()
    }

    /**
     * @param isReset 为true时无论rating标记如何都检查rating订单
     */
    private fun checkPageStart(isReset: Boolean){
        // The prefs are read once before the coroutine, so values saved inside it only affect
        // later starts.
        val context = mContext ?: return
        val cacheUpdate = CommonPref.getCheckUpdate(context)
        val isDrivering = CommonPref.getDriverRating(context)

        lifecycleScope.launch {
            //第一：有拼单时直接进入菜单
            val invite = GroupOrderCache.getOrderSuspend()
            // A cached group order jumps straight into that restaurant's menu with its groupId,
            // and nothing else below runs.
            if (invite != null) {
                FeaturePageRouter.navigateMenu(Restaurant(id = invite.restaurant.id), groupId = invite.groupId)
            } else if (cacheUpdate != null) {
                //第二：已缓存的更新标记
                if (cacheUpdate == "required") {
                    checkUpdateFromStore(context, cacheUpdate)
                } else if(isReset || isDrivering == null) {
                    checkRatingOrder()
                    // Stores "true" or "false"; once set, later starts with isReset false skip the
                    // rating check. E.g. first start: flag null, check runs, "false" saved; next
                    // start: skipped; login change: isReset true, check runs again.
                    CommonPref.saveDriverRating(context, "$isReset")
                }
            } else {
                //第三：请求更新标记
                var update:String? = null
                try {
                    // A thrown exception leaves update null and nothing saved, so the next start
                    // fetches again.
                    val checkUpdateResult = Injection.provideCombineApi().checkUpdate()
                    update = checkUpdateResult.update
                    CommonPref.saveCheckUpdate(context, update ?: "")
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs after either outcome: a non-null update goes to the store check,
                    // otherwise the promo step runs.
                    if (update != null) {
                        checkUpdateFromStore(context, update)
                    } else {
                        //第四：启动时显示推广
                        val checkPromo = CommonPref.getCheckPromo(context)
                        var result:PromoInfo? = null
                        try {
                            // The promo is fetched only while no promo marker is saved; once one
                            // is saved, later starts skip the request and, with result null, fall
                            // through to the rating check.
                            if(checkPromo == null){
                                result = Injection.provideCombineApi().checkPromoImage()
                                CommonPref.saveCheckPromo(context, result?.id.orEmpty())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            //没有推广时检查rating订单
                            if(result != null){
                                showPromoImage(result)
                            }else if(isReset || isDrivering == null) {
                                checkRatingOrder()
                                CommonPref.saveDriverRating(context, "$isReset")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only prompts when an address is cached, read on the IO dispatcher. "required" shows an alert
     * whose action starts an immediate update, while "optional" starts a flexible update directly.
     * Apart from update, it also queries the Play update info and shows an alert offering an
     * immediate update whenever one is available; with update null the address check is not
     * applied to that part.
     */
    suspend fun checkUpdateFromStore(context: Context, update: String?) {
        if (update != null) {
            //没有地址时不提示更新
            withContext(Dispatchers.IO) { AddressCache.getAddress() } ?: return
            ratingJob?.let {
                it.cancel()
            }

            if (update == "required") {
                DialogFacade.showAlert(
                    context,
                    ResourcesUtil.getString(R.string.update_required)
                ) {
                    checkPlayStore(true)
                }
            } else if (update == "optional") {
                checkPlayStore(false)
            }
        }

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if(context != null) DialogFacade.showAlert(context, R.string.get_new_version_alert) {
                        checkPlayStore(true)
                }
            }
        }
    }


    /**
     * Forced updates use IMMEDIATE; otherwise a listener is registered that calls completeUpdate
     * once the flexible download reaches DOWNLOADED, and the type is FLEXIBLE.
     */
    fun checkPlayStore(isForce: Boolean) {
        val context = mContext ?: return
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        val updateType = if(isForce) AppUpdateType.IMMEDIATE else {
            val listener = InstallStateUpdatedListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    appUpdateManager.completeUpdate()
                }
            }
            updatedListener = listener
            appUpdateManager.registerListener(listener)
            AppUpdateType.FLEXIBLE
        }

        // When no update is available or the type is not allowed, only a forced update falls back
        // to opening this app's store page in the Play Store app; a flexible one does nothing.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                startUpdate(appUpdateInfo,updateType)
            }else{
                //强制更新时跳转play store
                if(updateType == AppUpdateType.IMMEDIATE) {
                    val marketUri = Uri.parse("https://play.google.com/store/apps/details?id=com.alvanex.app")
                    val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                    marketIntent.setPackage("com.android.vending")
                    startActivity(marketIntent)
                }
            }
        }
    }


    private fun startUpdate(
        appUpdateInfo: AppUpdateInfo,
        type: Int,
    ) {
        // The result of the update flow is delivered to the host activity with
        // UpdateInfo.REQUEST_CODE_APP_INSTALL; without a context nothing starts.
        if(mContext != null) appUpdateManager.startUpdateFlowForResult(appUpdateInfo, type, mContext as Activity, UpdateInfo.REQUEST_CODE_APP_INSTALL)
    }

    /**
     * Unregisters the last listener stored by checkPlayStore; the field keeps its value
     * afterwards.
     */
    private fun clearUpdate(){
        val listener = updatedListener
        if(listener != null)
            appUpdateManager.unregisterListener(listener)
    }

    /**
     * Shows nothing when there is no context or the promo has no image. Tapping the image
     * dismisses the dialog and opens promo.link when present; the close button only dismisses.
     */
    private fun showPromoImage(promo: PromoInfo){
        val context = mContext ?: return
        val image = promo.image ?: return
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(false)
        LayoutDialogPromoImageBinding.inflate(LayoutInflater.from(context)).run {
            builder.setView(this.root)
            ImageLoader.load(ivPromoImage,image.localize())
            val alertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(true)
            ivPromoImage.clickWithTrigger {
                alertDialog.dismiss()
                promo.link?.let{it->
                    FeaturePageRouter.navigateBannerWeb(it)
                }
            }
            ivPromoClose.clickWithTrigger {
               alertDialog.dismiss()
            }
            alertDialog.show()
        }
    }
}
