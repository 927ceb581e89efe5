/*
 * Shows the signed-in customer's reward coins, or a login button when no login token is present.
 * Each resume observes the token, switches the visibility of the button and the coin list, and
 * then asks for the coins. The coin list is fetched once per activity instance: after a non-empty
 * list is bound, later resumes skip the request. The subtitle is built separately from a price
 * formatted for the cached country.
 */
package com.alvanex.app.features.reward

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityRewardSummaryBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.features.reward.adapter.RewardSummaryAdapter
import com.alvanex.base.BaseActivity
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.base.tools.StringUtils
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class RewardSummaryActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: RewardViewModel

    lateinit var binding: ActivityRewardSummaryBinding
    /**
     * Becomes true only once a non-empty list is bound. A null or empty result leaves it false, so
     * the next resume tries again.
     */
    private var isLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.my_coins)
        setRewardView()
        setupListener()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from the login screen re-checks the token. A
        // null or empty token shows the login button and hides the coin list.
        viewModel.checkLogin().observe(this) { token: String? ->
            binding.btnLogin.isVisible = token.isNullOrEmpty()
            binding.nslCoins.isVisible = !token.isNullOrEmpty()
            // This is called for both states. When logged out, the use case returns null, and
            // nothing is bound.
            reloadCoins()
        }
    }

    private fun setupListener() {
        binding.btnLogin.clickWithTrigger {
            FeaturePageRouter.navigateLogin()
        }
    }

    private fun reloadCoins() {
        if (isLoaded) return
        lifecycleScope.launch {
            // collectLatest drops any unfinished handling of an older emission when a newer list
            // arrives.
            viewModel.getCoins(this@RewardSummaryActivity).collectLatest { list ->
                if (!list.isNullOrEmpty()) {
                    val adapter = RewardSummaryAdapter(list)
                    binding.rvCoinsList.adapter = adapter
                    isLoaded = true
                }
            }
        }
    }

    private fun setRewardView() {
        binding.rvCoinsList.isNestedScrollingEnabled = false
        lifecycleScope.launchWhenCreated {
            // The country is read on the IO dispatcher, and the UI update resumes on the main
            // thread.
            val country = withContext(Dispatchers.IO) {
                AddressCache.getCountrySuspend()
            }
            // The fixed amount 1000 is formatted for the country and inserted into the subtitle
            // string.
            val price = BaseMapper().formatPrice(1000, country, null)
            val text = ResourcesUtil.getString(R.string.reward_subtitle0, price)
            binding.tvRewardSubtitle.text = StringUtils.convertCoinPlainToImage(text)
        }
    }

}
