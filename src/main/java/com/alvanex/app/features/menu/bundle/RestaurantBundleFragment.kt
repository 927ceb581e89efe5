package com.alvanex.app.features.menu.bundle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvanex.app.R
import com.alvanex.app.databinding.FragmentBundleRestaurantBinding
import com.alvanex.app.restaurant.RestaurantUiModel
import com.alvanex.app.restaurant.adapter.RestaurantAdapter
import com.alvanex.base.model.Restaurant
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet of the nearby brands the menu can add. Ticking brands keeps their ids; confirm hands them
 * to [confirmClick], and a brand removed together with its cart items calls [selectionClick].
 */
class RestaurantBundleFragment(
    private val currentRestaurant: Restaurant? = null,
    private val bundles: List<Restaurant> = listOf(),
    initHistory: List<String>? = null,
    private var isHalfExpanded: Boolean = false,
    private val confirmClick: (List<String>?) -> Unit = {},
    private val selectionClick: () -> Unit = {},
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "RestaurantBundleFragment"
    }

    private var histories: List<String>? = initHistory
    private var adapter: RestaurantAdapter? = null

    /**
     * A sheet the system restores, after a rotation or a process restart, is built with the
     * defaults above and has lost its brands and callbacks, so it closes; the menu opens a new one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBundleRestaurantBinding.inflate(inflater, container, false)
        binding.inTitle.tvTitle.setText(R.string.bundle_title)
        binding.inTitle.ivClose.setOnClickListener { dismiss() }
        val models = bundles.map { RestaurantUiModel.RestaurantBundle(it, currentRestaurant, refreshMenu = selectionClick) }
        adapter = RestaurantAdapter(models, viewLifecycleOwner) {
            histories = (it as? RestaurantUiModel.RestaurantBundle)?.bundles
        }.apply { setBundles(histories) }
        binding.rvBundleRestaurant.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBundleRestaurant.adapter = adapter
        binding.btnBundleConfirm.setOnClickListener {
            confirmClick(histories)
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.state =
            if (isHalfExpanded) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED
    }

    fun resetHeight(isHalf: Boolean) {
        isHalfExpanded = isHalf
    }

    fun setBundles(bundles: List<String>?) {
        histories = bundles
        adapter?.setBundles(bundles)
        adapter?.notifyDataSetChanged()
    }
}
