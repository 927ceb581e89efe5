/*
 * Shows a recommendation list whose kind comes from the launching intent. onCreate inflates the
 * layout and then starts collecting the view model's flow for that kind. Each emission puts a new
 * adapter on the recycler. A successful result from the rating screen shows a thank-you alert.
 */
package com.alvanex.app.features.recommend

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityRecommendBinding
import com.alvanex.app.features.BaseWebActivity
import com.alvanex.app.features.recommend.adapter.RecommendAdapter
import com.alvanex.base.view.DialogFacade
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RecommendActivity : BaseWebActivity() {
    @Inject
    lateinit var recommendViewModel: RecommendViewModel
    /**
     * Assigned in onCreate, so it must not be read before that runs.
     */
    lateinit var binding: ActivityRecommendBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecommendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The double bang throws a NullPointerException if the intent has no recommend_type extra.
        val type = intent.getStringExtra("recommend_type")!!
        bindViewModel(type)
    }

    private fun bindViewModel(type: String) {
        // The collection runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            // collectLatest drops any unfinished handling of an older list, and each list gets a
            // fresh adapter whose click callback does nothing.
            recommendViewModel.observeRecommend(this@RecommendActivity, type).collectLatest { items ->
                binding.recyclerRecommend.adapter = RecommendAdapter(items) {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 769: request code of the rating screen
        if (resultCode == Activity.RESULT_OK && requestCode == 769) {
            DialogFacade.showAlert(this, ResourcesUtil.getString(R.string.thank_rating))
        }
    }
}
