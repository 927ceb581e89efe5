/*
 * Hosts the home screen: a launch animation plays over the layout, then one of two restaurant list
 * fragments, delivery or pickup, is shown in a shared container chosen by a switch view. Launch
 * intents are routed first: a home notification opens a cached group order's menu or a page built
 * from the notification data, while any other intent is checked for a Firebase dynamic link as the
 * home page loads. isSplash ties the animation, system bar hiding and saved state together, and
 * pageMode records which fragment is current. initSplashAnimation must register its listener
 * before loadPage, because fragment loading after the animation happens in that listener.
 */
package com.alvanex.app

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.databinding.ActivityMainBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.message.onesignal.OneSignalFacade
import com.alvanex.app.restaurant.SwitchView
import com.alvanex.app.restaurant.home.RestaurantFloorFragment
import com.alvanex.app.restaurant.home.RestaurantPickupFragment
import com.alvanex.base.BaseSuperActivity
import com.alvanex.base.consts.DeliveryMode
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.touchWithTrigger
import com.alvanex.base.model.Restaurant
import com.alvanex.base.tools.IntentUtils
import com.alvanex.map.MapsActivity
import com.alvanex.monitor.log.Logger
import com.alvanex.style.LocaleUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.ThemeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : BaseSuperActivity(), SwitchView.SwitchChangeListener {

    companion object {
        const val ACTIVITY_NAME = "com.alvanex.app.MainActivity"
    }

    lateinit var binding: ActivityMainBinding
    private var restaurantFragment: RestaurantFloorFragment? = null
    private var restaurantPickupFragment: RestaurantPickupFragment? = null
    /**
     * Bundle key under which isSplash survives activity rebuilds.
     */
    private val SPLASH_FLAG = "splash_flag"
    /**
     * True while the launch animation is still pending or running; it is cleared only when the
     * animation reaches its end state.
     */
    private var isSplash = true
    /**
     * Not saved in the instance state, so a rebuilt activity starts again in delivery mode.
     */
    private var pageMode = DeliveryMode.MODE_DELIVERY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra defaults to true, so a plain launch shows the animation.
        isSplash = intent.getBooleanExtra("launch_entrance", true)
        if (savedInstanceState != null) {
            // The saved value overrides the intent, so a rebuild after the animation has finished
            // does not replay it.
            isSplash = savedInstanceState.getBoolean(SPLASH_FLAG)
        }
        initSplashAnimation(binding)
        setupListener()
        // A rebuilt activity still carries its launch intent, so only the home page is loaded then.
        if (savedInstanceState == null) {
            handleIntent()
        } else {
            loadPage()
        }
        OneSignalFacade.setHandler(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // recreate rebuilds the activity, and the saved splash flag keeps the animation from
        // playing again.
        if (ThemeUtil.changeThemeDark(newConfig)) {
            recreate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SPLASH_FLAG, isSplash)
    }

    private fun initSplashAnimation(binding: ActivityMainBinding) {
        binding.flMotionLaunch.visibility = if (isSplash) View.VISIBLE else View.GONE
        if (isSplash) {
            // The current system bar flags are kept so they can be restored once the animation is
            // done.
            val originVisibility: Int = window.decorView.systemUiVisibility
            hideSystemUIAndNavigation(this)
            binding.motionLaunch.setTransitionListener(object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(motionLayout: MotionLayout?, startedId: Int, endId: Int) {}
                override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
                override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                    // Only reaching launch_end hides the overlay, but the fragment is loaded on
                    // every completed transition.
                    if (currentId == R.id.launch_end) {
                        binding.flMotionLaunch.visibility = View.GONE
                        isSplash = false
                    }
                    loadRestaurantFragment()
                    // Restores the bar flags that were replaced by the immersive ones at the
                    // start.
                    window.decorView.systemUiVisibility = originVisibility
                    fitStatusBar()
                }
                override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
            })
        }
    }

    private fun startSplashAnimation() {
        if (isSplash) {
            // While the splash is pending, the fragment is loaded later by the transition listener
            // from initSplashAnimation, not here.
            binding.motionLaunch.startLayoutAnimation()
        } else {
            loadRestaurantFragment()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can return with the system bars visible, so they are hidden again while the splash
        // is still showing.
        if (hasFocus && isSplash) {
            hideSystemUIAndNavigation(this)
        }
    }

    private fun hideSystemUIAndNavigation(activity: Activity) {
        // Immersive full screen: the status and navigation bars are hidden and the layout extends
        // behind them.
        activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // handleIntent reads the activity's intent, so the new one must be stored first.
        setIntent(intent)
        binding.switchView.reloadSwitchText()
        handleIntent()
    }

    private fun handleIntent() {
        val fromNotification = intent?.getBooleanExtra("home_notification", false)
        Log.i("thom", "MainActivity intent " + intent?.toString())
        // The extra is a nullable Boolean, so only an explicit true takes the notification path.
        if (fromNotification == true) {
            // Opened from a home screen notification
            lifecycleScope.launch {
                // A cached group order takes precedence over the notification's own data.
                val groupOrder = GroupOrderCache.getOrderSuspend()
                if (groupOrder != null) {
                    FeaturePageRouter.navigateMenu(Restaurant(id = groupOrder.restaurant.id), groupId = groupOrder.groupId)
                    return@launch
                }

                val serializableExtra = intent.getSerializableExtra("home_notification_data")
                try {
                    // A missing extra or one of another type throws here, and the catch falls back
                    // to the home page; on success only the target page is started and loadPage is
                    // not called.
                    handleNotificationPage(serializableExtra as HashMap<String, String>)
                } catch (e: Exception) {
                    e.printStackTrace()
                    loadPage()
                }
            }

        } else {
            // Check for a pending dynamic link
            listenDynamicLink(intent)
            loadPage()
        }
    }

    private fun handleNotificationPage(params: HashMap<String, String>) {
        startActivity(FeaturePageRouter.handleNotificationIntent(this, params))
    }

    private fun listenDynamicLink(intent: Intent?) {
        intent?.let {
            Firebase.dynamicLinks
                .getDynamicLink(it)
                .addOnSuccessListener { data ->
                    Log.i("thom", "deepLinkData = ${data?.link}")
                    // The intent is cleared once a link has been handled.
                    data?.link?.let { link -> handleDynamicLink(link); setIntent(null) }
                }
                .addOnFailureListener { e -> Log.w("thom", "getDynamicLink:onFailure", e) }
        }
    }

    private fun loadPage() {
        startSplashAnimation()
    }

    private fun loadRestaurantFragment() {
        val language = LocaleUtil.getLanguage()
        // With no language chosen, the language screen opens and this activity closes before any
        // fragment is added.
        if (language.isNullOrEmpty()) {
            FeaturePageRouter.navigateLanguage(true)
            finish()
        } else {
            if (isFinishing) return
            // pageMode maps to switch positions, delivery to 2 and pickup to 1; init lets the
            // current mode be loaded again.
            switchFragment(if (pageMode == DeliveryMode.MODE_DELIVERY) 2 else 1, true)
        }
    }

    private fun handleDynamicLink(deepLink: Uri?) {
        // The link is acted on only when a language is set and an address is cached, and a cached
        // group order wins over the link. For example, page=menu&restId=42 opens the menu of
        // restaurant 42, while an unknown or missing page does nothing.
        lifecycleScope.launch {
            val disLink = deepLink ?: return@launch
            val language = LocaleUtil.getLanguage()
            if (language.isNullOrEmpty()) {
                return@launch
            }
            val groupOrder = GroupOrderCache.getOrderSuspend()
            if (groupOrder != null) {
                FeaturePageRouter.navigateMenu(Restaurant(id = groupOrder.restaurant.id), groupId = groupOrder.groupId)
                return@launch
            }
            val address = withContext(Dispatchers.IO) {
                AddressCache.getAddressSuspend()
            }
            if (address == null) {
                return@launch
            }
            when (disLink.getQueryParameter("page")) {
                "groupOrder" -> {
                    val groupId = disLink.getQueryParameter("groupId")
                    val restId = disLink.getQueryParameter("restId")
                    val restaurant = Restaurant(id = restId)
                    FeaturePageRouter.navigateMenu(restaurant, groupId = groupId)
                }
                "menu" -> {
                    val restId = disLink.getQueryParameter("restId")
                    val restaurant = Restaurant(id = restId)
                    FeaturePageRouter.navigateMenu(restaurant)
                }
                "chat" -> { navigateSupportChat()
                }
            }

        }
    }

    private fun navigateSupportChat() {
        FeaturePageRouter.navigateOrderSupportChat(this)
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the default back handling does not run.
        IntentUtils.backHome(this)
        Logger.close()
    }

    private fun setupListener() {
        binding.switchView.setOnSwitchChangeListener(this)
        binding.ivSearch.clickWithTrigger {
            if (pageMode == DeliveryMode.MODE_PICKUP) {
                restaurantPickupFragment?.navigateSearch()
            } else {
                restaurantFragment?.navigateSearch()
            }
        }
        binding.tvAddress.touchWithTrigger { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                FeaturePageRouter.navigateAddress(this)
            }
        }
        binding.ivProfile.clickWithTrigger {
            FeaturePageRouter.navigateProfile()
        }
    }

    private fun testMap() {
        startActivity(Intent(this, MapsActivity::class.java))
    }

    /**
     * For showing the location text on the toolbar.
     */
    override fun setTitle(title: String?) {
        // A null title shows the default address text, while an empty one shows as empty.
        binding.tvAddress.text = title ?: ResourcesUtil.getString(R.string.address)
        // The delivery/pickup switch is visible only when there is a non-empty title.
        binding.switchView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showSearchView(visibility: Int) {
        binding.ivSearch.visibility = visibility
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to both fragments, and a fragment not yet created is skipped.
        restaurantFragment?.onActivityResult(requestCode, resultCode, data)
        restaurantPickupFragment?.onActivityResult(requestCode, resultCode, data)
        // A successful return from the login request opens the support chat.
        if (resultCode == RESULT_OK && requestCode == FeaturePageConst.REQUEST_CODE_LOGIN) {
            navigateSupportChat()
        }
    }

    override fun onSwitchChange(position: Int) {
        switchFragment(position)
        // The search icon is hidden after every manual switch.
        showSearchView(View.GONE)
    }

    /**
     * All fragments are hidden, and then the chosen one is created or shown. For example, with
     * delivery current, position 1 sets pickup mode, creates the pickup fragment and adds it, so
     * the delivery fragment stays in the container but hidden. Choosing position 2 after that
     * shows the existing delivery fragment again and refreshes it.
     */
    private fun switchFragment(position: Int, init: Boolean = false) {
        val supportFragmentManager = supportFragmentManager
        val ft = supportFragmentManager.beginTransaction()
        hideFragment(ft)

        if (position == 1) {
            if (pageMode == DeliveryMode.MODE_PICKUP && !init) {
                // Returning before the commit drops the pending hides, so choosing the current
                // mode again changes nothing.
                return
            }
            pageMode = DeliveryMode.MODE_PICKUP
            val fragment: Fragment? = restaurantPickupFragment
            if (fragment == null) {
                restaurantPickupFragment = RestaurantPickupFragment.newInstance()
                restaurantPickupFragment?.let {
                    if (init) {
                        // On the first load, replace clears whatever the container already holds,
                        // such as fragments restored after a rebuild.
                        ft.replace(R.id.fragment_restaurant_container, it)
                    } else {
                        ft.add(R.id.fragment_restaurant_container, it)
                    }
                }
            } else {
                ft.show(fragment)
                restaurantPickupFragment?.refresh()
            }
        }
        else if (position == 2) {
            if (pageMode == DeliveryMode.MODE_DELIVERY && !init) {
                return
            }
            pageMode = DeliveryMode.MODE_DELIVERY
            if (restaurantFragment == null) {
                restaurantFragment = RestaurantFloorFragment.newInstance()
                restaurantFragment?.let {
                    if (init) {
                        ft.replace(R.id.fragment_restaurant_container, it)
                    } else {
                        ft.add(R.id.fragment_restaurant_container, it)
                    }
                }
            } else {
                ft.show(restaurantFragment!!)
                restaurantFragment?.refresh()
            }
        }
        // Allows the commit even after the state has been saved, at the cost of possibly losing
        // this change.
        ft.commitAllowingStateLoss()
    }

    private fun hideFragment(ft: FragmentTransaction) {
        // Fragments not yet created are skipped.
        restaurantFragment?.let { ft.hide(it) }
        restaurantPickupFragment?.let { ft.hide(it) }
    }
}
