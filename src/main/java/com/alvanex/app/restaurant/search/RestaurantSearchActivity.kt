/*
 * Runs a restaurant search screen. On creation it reads a region id, miles and location from the
 * intent and loads search tags into a tag cloud. It also wires the keyboard search action and tag
 * taps to searchRestaurant. That method collects the view model's restaurant flow and switches
 * between the result list and the empty message. A text watcher fades the tag cloud in and out as
 * the query is cleared or typed. The miles value set here also decides whether a tapped restaurant
 * opens in pickup mode.
 */
package com.alvanex.app.restaurant.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityRestaurantSearchBinding
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.RestaurantAdapter
import com.alvanex.app.restaurant.search.adapter.SearchTagAdapter
import com.alvanex.base.BaseActivity
import com.alvanex.base.consts.DeliveryMode
import com.alvanex.base.extension.searchAction
import com.alvanex.style.tag.TagCloudView
import com.alvanex.style.view.StateNestedScrollView
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RestaurantSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityRestaurantSearchBinding

    @Inject
    lateinit var viewModel: RestaurantSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestaurantSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.search)

        // Tags are requested with the raw region id, which may be null when the extra is absent.
        setTagView(intent.getStringExtra("search_region_id"))

        // The -1 default means a missing extra fails the check below. Only positive values
        // overwrite viewModel.miles, so 0 or absent leaves the view model's own value in place.
        val miles = intent.getIntExtra("search_miles", -1)
        if (miles > 0) {
            viewModel.miles = miles
        }
        viewModel.location = intent.getStringExtra("search_location")

        setupListener()
    }

    private fun setupListener() {
        // Submitting an empty query does nothing, so the previous results stay on screen.
        binding.etRestaurantSearch.searchAction {
            if (it.isNotEmpty()) {
                searchRestaurant(it)
            }
        }
        binding.etRestaurantSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Clearing the text hides both the list and the empty message and restores the
                // tags. Tags are shown and hidden through alpha rather than isVisible, so the
                // visibility chosen by setTagView from the tag count is never overridden here.
                if (s.isNullOrEmpty()) {
                    binding.run {
                        recyclerRestaurantList.isVisible = false
                        tvSearchEmpty.isVisible = false
                        ivSearchTagBg.alpha = 1f
                        tclSearchTag.alpha = 1f
                    }
                } else {
                    binding.run {
                        ivSearchTagBg.alpha = 0f
                        tclSearchTag.alpha = 0f
                    }
                }
            }
        })
        binding.nsvRestaurantList.setOnScrollListener(object :
            StateNestedScrollView.OnScrollListener {
            override fun onScrollStateChanged(v: StateNestedScrollView, scrollState: Int) {
                // refresh the list once scrolling has stopped
                if (scrollState == 0) {
                    binding.recyclerRestaurantList.adapter?.notifyDataSetChanged()
                }
            }

            override fun onScroll(v: StateNestedScrollView, isTouchScroll: Boolean, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
        })
    }

    private fun searchRestaurant(keyword: String?) {
        lifecycleScope.launch {
            // Every emission replaces the screen content: a null or empty list shows the empty
            // message, anything else rebuilds the list.
            viewModel.getRestaurants(this@RestaurantSearchActivity, keyword).collect {
                if (it.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showRestaurantView(it, keyword)
                }
            }
        }
    }

    private fun showRestaurantView(datas: List<RestaurantUiModel>, keyword: String?) {
        binding.tvSearchEmpty.isVisible = false
        binding.recyclerRestaurantList.isVisible = true
        // A new adapter is built per result set. Taps navigate only for RestaurantVertical items;
        // other item types are ignored.
        binding.recyclerRestaurantList.adapter =
            RestaurantAdapter(datas, this@RestaurantSearchActivity) {
                if (it is RestaurantUiModel.RestaurantVertical) {
                    FeaturePageRouter.navigateMenuForBusy(
                        this@RestaurantSearchActivity,
                        restaurant = it.restaurant,
                        restaurantSearchKeyword = keyword,
                        deliveryMode = if ((viewModel.miles ?: 0) > 0) {
                            DeliveryMode.MODE_PICKUP
                        } else {
                            null
                        }
                    )
                }
            }
        // The list sits inside nsvRestaurantList, so its own nested scrolling is turned off and
        // the outer view does the scrolling.
        binding.recyclerRestaurantList.isNestedScrollingEnabled = false
    }

    private fun showEmptyView() {
        binding.tvSearchEmpty.isVisible = true
        binding.recyclerRestaurantList.isVisible = false
    }

    private fun setTagView(regionId: String?) {
        lifecycleScope.launchWhenCreated {
            viewModel.getSearchTags(regionId).collect { values ->
                val datas = values.reversed()
                binding.tclSearchTag.setOnTagClickListener(object : TagCloudView.OnTagClickListener {
                    override fun onItemClick(parent: ViewGroup, child: View, position: Int) {
                        val tagString = datas[position]
                        binding.etRestaurantSearch.setText(tagString.keyword)
                        // The cursor is placed after the inserted keyword; a null keyword puts it
                        // at 0.
                        binding.etRestaurantSearch.setSelection(tagString.keyword?.length ?: 0)
                        searchRestaurant(tagString.keyword)
                    }
                })
                // With no tags, both the background and the cloud are hidden.
                binding.ivSearchTagBg.isVisible = datas.isNotEmpty()
                binding.tclSearchTag.isVisible = datas.isNotEmpty()
                binding.tclSearchTag.adapter = SearchTagAdapter(datas)
            }
        }
    }
}
