/*
 * Shows a list of explore addresses from the search view model and, when one is tapped, saves it
 * and closes the screen. onCreate inflates the layout and starts collecting the address flow. Each
 * emission replaces the list's adapter with a new one built from that list. Each row's click
 * handler saves its address through the view model and goes back once the save callback runs.
 */
package com.alvanex.app.restaurant.search

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.alvanex.app.R
import com.alvanex.app.databinding.ActivityRegionExploreBinding
import com.alvanex.base.BaseActivity
import com.alvanex.base.adapter.BindListAdapter
import com.alvanex.base.adapter.OnBindViewListener
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.map.model.FormatUserAddress

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class RegionExploreActivity : BaseActivity() {

    private lateinit var binding: ActivityRegionExploreBinding

    @Inject
    lateinit var viewModel: RestaurantSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegionExploreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindExploreAddress()
    }

    private fun bindExploreAddress() {
        // Collection runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed, and each new list rebuilds the adapter.
        lifecycleScope.launchWhenCreated {
            viewModel.getExploreAddress().collect {
                showExploreView(it)
            }
        }
    }

    private fun showExploreView(datas: List<FormatUserAddress>) {
        val onBindViewListener =
            object : OnBindViewListener<View, FormatUserAddress> {
                // value may be null. The row then shows no text, and a tap still passes null to
                // saveExploreAddress.
                override fun onBindView(view: View, value: FormatUserAddress?) {
                    view.findViewById<TextView?>(R.id.tv_item_string)?.run {
                        text = value?.name
                    }
                    view.clickWithTrigger {
                        viewModel.saveExploreAddress(value) {
                            // Going back is launched on the Main dispatcher, so it runs on the
                            // main thread whatever thread the save callback uses.
                            lifecycleScope.launch(Dispatchers.Main) {
                                onBackPressed()
                            }
                        }
                    }
                }
            }

        val adapter = BindListAdapter(
            datas,
            R.layout.view_string_divider,
            onBindViewListener
        )
        // Nested scrolling is turned off so the list does not pass its scrolling to a scrolling
        // parent.
        binding.recyclerExploreList.isNestedScrollingEnabled = false
        binding.recyclerExploreList.adapter = adapter
    }


}
