/*
 * Shows a paged profile list for the saved customer and reloads it whenever the view model reports
 * a login or VIP change, which is checked on every resume. The adapter's load-state listener and
 * two view-model flags decide how a refresh looks: a full-screen loading overlay (screenLoading)
 * or the pull-to-refresh indicator (pullLoading), with each flag cleared once the refresh stops
 * loading. A failed refresh hides the list and shows a retry error view. The isLoaded guard stops
 * a second paging collection from starting until it is reset. Results from the rating, history,
 * recent-order and subscription screens either patch one row in place or refresh the list.
 */
package com.alvanex.app.features.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityProfileBinding
import com.alvanex.app.features.FeaturePageConst
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.profile.adapter.ProfileListAdapter
import com.alvanex.app.listener.LifecycleNetworkListener
import com.alvanex.app.model.Order
import com.alvanex.base.BaseActivity
import com.alvanex.base.ErrorInput
import com.alvanex.base.adapter.FooterLoadStateAdapter
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Customer
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class ProfileActivity : BaseActivity() {

    private val profileAdapter = ProfileListAdapter()
    private lateinit var binding: ActivityProfileBinding
    @Inject lateinit var profileViewModel: ProfileViewModel
    /**
     * True once a paging collection has been started; loadData does nothing while it stays true.
     */
    private var isLoaded = false
    /**
     * Kept so the previous collector can be cancelled before a new one starts, and again in
     * onDestroy.
     */
    private var loadJob: Job? = null
    private var ratingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAdapter()
        setupListener()
    }

    override fun onResume() {
        super.onResume()
        checkLoginLoad()
    }

    private fun checkRatingOrder() {
        // The callback gets null when there is nothing to rate; this request code makes
        // onActivityResult reload with the overlay.
        ratingJob = LifecycleNetworkListener.checkRatingOrder(this, lifecycleScope) { order ->
            if(order != null) {
                FeaturePageRouter.navigateDriverRating(this, order, 0, FeaturePageConst.REQUEST_CODE_DRIVER_RATING_RESUME, false)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only restarted when checkLoginLoad sees a login change, not on every resume.
        ratingJob?.cancel()
    }

    private fun initAdapter() {
        //Not show changing animation
        binding.rvProfile.itemAnimator = null
        val footerAdapter = FooterLoadStateAdapter { profileAdapter.retry() }
        val mergedAdapter = profileAdapter.withLoadStateFooter(footerAdapter)
        binding.rvProfile.adapter = mergedAdapter
        // With screenLoading set, the overlay is shown while refresh is Loading and hidden on the
        // first other state. With pullLoading set, Loading states are ignored and the indicator
        // finishes on the first non-loading state. Either flag is cleared at that point, so later
        // append states skip its branch.
        profileAdapter.addLoadStateListener {
            if(profileViewModel.screenLoading) {
                if(it.refresh is LoadState.Loading) {
                    binding.layProfileRefresh.visibility = View.GONE
                    Loading.showLoading(this)
                } else {
                    Loading.hideLoading()
                    showNetworkErrorView(it.refresh, true)
                    profileViewModel.updateScreenLoading(false)
                }
            }
            if(profileViewModel.pullLoading) {
                if(it.refresh is LoadState.Loading) return@addLoadStateListener
                binding.layProfileRefresh.finishRefresh()
                showNetworkErrorView(it.refresh, false)
                profileViewModel.updatePullLoading(false)
            }
            val isAppendError = it.append is LoadState.Error
        }
        //Scroll back to the top once a refresh has finished loading
        lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy passes only changes in the refresh state, and filter keeps
            // NotLoading. So Loading→NotLoading scrolls once, and append-only updates, whose
            // refresh state is unchanged, never scroll.
            profileAdapter.loadStateFlow
                ?.distinctUntilChangedBy { loadState -> loadState.refresh }
                ?.filter { loadState -> loadState.refresh is LoadState.NotLoading }
                ?.collectLatest {
                    binding.rvProfile.scrollToPosition(0)
                }
        }
    }

    private fun showNetworkErrorView(loadState: LoadState, isScreenLoading: Boolean) {
        // Shows either the list layout or the error view, never both.
        val isError = loadState is LoadState.Error
        binding.layProfileRefresh.visibility = if(!isError) View.VISIBLE else View.GONE
        if(isError) {
            val errorInput = ErrorInput(
                imageId = R.drawable.ic_error_no_network,
                titleId = R.string.error_title_load_failed,
                message = (loadState as LoadState.Error).error.message, buttonId = R.string.retry,
                click = {
                    profileViewModel.updateScreenLoading(true)
                    refreshData(false)
                })
            showErrorView(binding.flProfilePage, errorInput)
        } else {
            clearErrorView(binding.flProfilePage)
        }
    }

    private fun smoothScrollTop() {
        binding.rvProfile.smoothScrollToPosition(0)
    }

    private fun checkLoginLoad() {
        profileViewModel.checkLoginChange().observe(this) {
            // The login button is visible only when no customer is saved.
            binding.btnLogin.visibility = if(it.savedCustomer != null) View.GONE else View.VISIBLE
            val customer = it.savedCustomer
            if (it.isLoginAndVipChange && customer != null) {
                // Cleared so loadData starts a fresh collection for the new customer.
                isLoaded = false
                profileViewModel.updateScreenLoading(true)
                loadData(customer)
                checkRatingOrder()
            }
            if(it.savedCustomer == null) {
                // With no customer, the list layout stays hidden.
                binding.layProfileRefresh.visibility = View.GONE
            }
        }
    }

    private fun loadData(customer: Customer) {
        if(!isLoaded) {
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                // If the view model returns null, nothing is collected, yet isLoaded is still set
                // below. collectLatest drops an unfinished submitData when a newer page set
                // arrives.
                profileViewModel.loadData(customer)?.collectLatest {
                    profileAdapter.submitData(it)
                }
            }
            isLoaded = true
        }
    }

    private fun refreshData(isPull: Boolean) {
        // Passing false leaves pullLoading off, so only a screenLoading flag set earlier makes the
        // listener react to this refresh.
        profileViewModel.updatePullLoading(isPull)
        profileAdapter.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
    }

    private fun setupListener() {
        binding.btnLogin.clickWithTrigger {
            isLoaded = false
            FeaturePageRouter.navigateLogin()
        }

        binding.ivSetting?.clickWithTrigger {
            isLoaded = false
            FeaturePageRouter.navigateSettings()
        }

        binding.layProfileRefresh.setOnRefreshListener {
            refreshData(true)
        }
    }

    override fun onBackPressed() {
        // Home is opened only for this entrance value. In both cases the activity finishes without
        // calling super.
        if(entrance == "/app/checkout") FeaturePageRouter.navigateHome(false)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Returning from a rating page: update the rated order in the list
            if(requestCode == FeaturePageConst.REQUEST_CODE_DRIVER_RATING || requestCode == FeaturePageConst.REQUEST_CODE_HISTORY_ORDER) {
                // -1 is the default for a missing extra, and null data gives null here. The check
                // below rejects both.
                val ratingIndex = data?.getIntExtra("rating_order_position", -1)
                val ratingOrder = data?.getParcelableExtra<Order>("rating_order")
                // Example: position 3 with an order whose allowRating is false copies false into
                // row 3, if that row is a HistoryOrders item, and rebinds only that row.
                if(ratingIndex != null && ratingIndex > -1 && ratingOrder != null) {
                    val ratingOrderUiModel = profileAdapter.getItemModel(ratingIndex)
                    if(ratingOrderUiModel is ProfileUiModel.HistoryOrders) {
                        ratingOrderUiModel.order.allowRating = ratingOrder.allowRating
                        profileAdapter.notifyItemChanged(ratingIndex)
                    }
                }
            }
            if(requestCode == FeaturePageConst.REQUEST_CODE_RECENT_ORDER || requestCode == FeaturePageConst.REQUEST_CODE_SUBSCRIPTION) {
                // Neither flag is set, so the list updates with no overlay or indicator.
                refreshData(false)
            }
            if(requestCode == FeaturePageConst.REQUEST_CODE_DRIVER_RATING_RESUME) {
                // The overlay covers the reload after a rating that was opened from
                // checkRatingOrder.
                profileViewModel.updateScreenLoading(true)
                refreshData(false)
            }
        }
    }

}
