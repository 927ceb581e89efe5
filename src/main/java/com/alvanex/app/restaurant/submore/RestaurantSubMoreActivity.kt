/*
 * Shows a paged list of restaurants for a request passed in the launching intent, with a cart bar
 * built from the cached restaurant cart. onCreate reads the request and a starting scroll
 * position, wires the paging adapter, then asks the view model to load. The adapter's load-state
 * listener drives the loading overlay, the full-page error view and a scroll to the stored
 * position. onStart rebuilds the cart bar from cache every time the screen starts, so the bar
 * follows the cache as it stands at that moment.
 */
package com.alvanex.app.restaurant.submore

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvanex.app.R
import com.alvanex.app.data.kv.GroupOrderCache
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.databinding.ActivityRestaurantSubmoreBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.app.features.menu.cart.CartAdapter
import com.alvanex.app.features.menu.cart.CartUiModel
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.RestaurantGroupAdapter
import com.alvanex.app.restaurant.datasource.RestaurantRequest
import com.alvanex.base.BaseActivity
import com.alvanex.base.adapter.FooterLoadStateAdapter
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.extension.simulateClickListener
import com.alvanex.base.model.localize
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest

class RestaurantSubMoreActivity : BaseActivity() {
    @Inject lateinit var viewModel: RestaurantSubmoreViewModel
    private lateinit var binding: ActivityRestaurantSubmoreBinding
    private lateinit var menuMapper: MenuMapper
    /**
     * Created in setupRecyclerView; the retry and refresh callbacks reach the list through this
     * field.
     */
    private var adapter: RestaurantGroupAdapter? = null
    /**
     * Item index taken from the intent; 0 (also the default when the extra is absent) means no
     * scroll is restored.
     */
    private var scrollPosition = 0
    /**
     * Cleared by the first onScrolled callback, so the scroll restore in the load-state listener
     * stops being applied once the list has scrolled.
     */
    private var isNotAlreadyScroll = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestaurantSubmoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        val restaurantRequest =
            extras?.getParcelable<RestaurantRequest>("restaurant_submore_request")
        scrollPosition =
            intent.getIntExtra("restaurant_submore_scroll_position", 0)
        menuMapper = MenuMapper()
        setupRecyclerView()
        getSubmoreData(restaurantRequest)
    }

    override fun onStart() {
        super.onStart()
        checkMenuCart()
    }

    private fun getSubmoreData(restaurantRequest: RestaurantRequest?) {
        // A missing request means nothing is requested and the list stays empty.
        restaurantRequest?.let {
            viewModel.getSubmoreRestaurants(it)
        }
    }

    private fun setupRecyclerView() {
        adapter = RestaurantGroupAdapter(this, itemClick = { model ->
            when (model) {
                is RestaurantUiModel.RestaurantVertical -> {
                    FeaturePageRouter.navigateMenuForBusy(this, model.restaurant)
                    firebaseAnalytics.logEvent(
                        FirebaseAnalytics.Event.SELECT_ITEM, bundleOf(
                            FirebaseAnalytics.Param.ITEM_ID to model.restaurant.id,
                            FirebaseAnalytics.Param.ITEM_NAME to model.restaurant.name?.localize()
                        )
                    )
                }
                else -> {
                    // Ignored
                }
            }
        })
        lifecycleScope.launchWhenCreated {
            adapter?.onPagesUpdatedFlow?.collectLatest {

            }
        }
        lifecycleScope.launchWhenCreated {
            adapter?.loadStateFlow?.collectLatest { loadStates ->
                if (loadStates.append is LoadState.NotLoading) {
                }
            }
        }
        // Only the refresh state is handled here; append failures are shown by the footer attached
        // below.
        adapter?.addLoadStateListener { loadState ->
            if (loadState.refresh is LoadState.Loading) {
                Loading.showLoading(this)
                // Any earlier error view is removed when a new refresh starts, including one
                // started from its own retry button.
                clearErrorView(binding.flRestaurantPage)
            } else {
                Loading.hideLoading()
                // show the error view when the refresh failed
                if (loadState.refresh is LoadState.Error) {
                    val error = loadState.refresh as LoadState.Error
                    showErrorNetworkView(error.error.message)
                } else {
                    // Example: with scrollPosition 5 and a list 1000 px tall, if item 5 is laid
                    // out and 200 px tall, the list scrolls to position 7 with offset 800; if item
                    // 5 has no view yet, it simply scrolls to position 7.
                    if (scrollPosition != 0 && isNotAlreadyScroll) {
                        val layoutManager = binding.rvRestaurantSubmore.layoutManager as LinearLayoutManager
                        layoutManager.stackFromEnd = true
                        // Posting waits until the list has laid out the new data, so
                        // findViewByPosition can find views that are already attached.
                        binding.rvRestaurantSubmore.post {
                            layoutManager.findViewByPosition(scrollPosition)?.let { view ->
                                val offset = binding.rvRestaurantSubmore.measuredHeight - view.measuredHeight
                                layoutManager.scrollToPositionWithOffset(scrollPosition + 2, offset)
                            } ?: run {
                                layoutManager.scrollToPosition(scrollPosition + 2)
                            }
                        }
                    }
                }
            }
        }
        binding.rvRestaurantSubmore.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                isNotAlreadyScroll = false
            }
        })
        binding.rvRestaurantSubmore.itemAnimator = null
        // The footer's retry calls adapter.retry, which repeats only the failed load, while the
        // error view's retry refreshes the whole list.
        binding.rvRestaurantSubmore.adapter = adapter?.withLoadStateFooter(
            footer = com.alvanex.base.adapter.FooterLoadStateAdapter{ adapter?.retry() }
        )
        lifecycleScope.launchWhenCreated {
            // collectLatest drops the previous submission when the view model emits a new
            // PagingData.
            viewModel.restaurants.collectLatest { adapter?.submitData(it) }
        }
    }

    /**
     * Reads the cached cart in a coroutine tied to the started state, then either hides the bar or
     * fills a horizontal list with a restaurant header followed by cart items, and sets the total
     * and checkout click.
     */
    private fun checkMenuCart() {
        lifecycleScope.launchWhenStarted {
            val restaurantCartAdv = RestaurantCartCache.getRestaurantCartSuspend(null, true)
            val restaurant = restaurantCartAdv?.restaurant
            val cartList = restaurantCartAdv?.cartList
            // A missing cart, missing restaurant or empty item list all hide the bar, and nothing
            // else is set up.
            if (restaurantCartAdv == null || restaurant == null || cartList == null || cartList.isEmpty()) {
                showCart(false)
                return@launchWhenStarted
            }
            val listOfCarts = GroupOrderCache.getAllCartsSuspend(cartList, restaurant)
            showCart(true)
            // The mapper returns the item models and the total as a pair; the total feeds the
            // button text below.
            val (listOfCartsUiModel, total) = menuMapper.mapCartUiModel(listOfCarts, restaurantCartAdv)
            val combinedList = mutableListOf<CartUiModel>()
            restaurant?.let {
                // The header item is added only when the restaurant has a name: the localized
                // name, two spaces, a vertical line from the mapper, then one space.
                it.name?.let { name ->
                    val restaurantBuilder = SpannableStringBuilder(name.localize())
                    restaurantBuilder.append("  ")
                    menuMapper.appendVertLine(restaurantBuilder)
                    restaurantBuilder.append(" ")
                    combinedList.add(CartUiModel.CartRestaurantUiModel(restaurantBuilder))
                }
            }
            combinedList.addAll(listOfCartsUiModel)
            val layoutManager = LinearLayoutManager(this@RestaurantSubMoreActivity)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            val cartAdapter = CartAdapter(combinedList)
            binding.inMenuCart.rcvMenuCart.layoutManager = layoutManager
            binding.inMenuCart.rcvMenuCart.adapter = cartAdapter
            // Taps on the horizontal list are passed to the bar container, so tapping the items
            // opens checkout the same way as tapping the bar.
            binding.inMenuCart.rcvMenuCart.simulateClickListener {
                binding.inMenuCart.clMenuCart.performClick()
            }
            binding.inMenuCart.btnMenuCart.text = menuMapper.toTotalPrice(total,
                restaurantCartAdv.restaurant
            )
            binding.inMenuCart.clMenuCart.clickWithTrigger {
                // The checkout route gets the cached restaurant and this screen's path as its
                // entrance.
                FeaturePageRouter.navigateCheckoutByEntrance(this@RestaurantSubMoreActivity,
                    restaurant,"/app/restaurant/submore")
            }
        }
    }

    /**
     * Hiding sets height 0 as well as GONE; reassigning layoutParams at the end makes the new
     * height take effect. The delivery text is hidden on show and not restored on hide.
     */
    fun showCart(isShow: Boolean) {
        val layoutParams = binding.inMenuCart.clMenuCart.layoutParams as RelativeLayout.LayoutParams
        if (isShow) {
            binding.inMenuCart.tvDelivery.visibility = View.GONE
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
            binding.inMenuCart.clMenuCart.visibility = View.VISIBLE
        } else {
            layoutParams.height = 0
            binding.inMenuCart.clMenuCart.visibility = View.GONE
        }
        binding.inMenuCart.clMenuCart.layoutParams = layoutParams
    }

    fun showErrorNetworkView(message: String?) {
        showErrorView(
            binding.flRestaurantPage,
            R.drawable.ic_error_no_network,
            R.string.error_title_load_failed,
            message,
            R.string.retry
        ) {
            // Refreshing reruns the first load, which sends the listener through its Loading
            // branch and clears this view.
            adapter?.refresh()
        }
    }
}
