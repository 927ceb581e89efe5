/*
 * Click handler that smooth-scrolls the fragment's floor list to the chosen group's index with a
 * CenterSmoothScroller, then closes the dialog.
 */
package com.alvanex.app.restaurant.home

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.style.view.rv.CenterSmoothScroller

internal class RestaurantFloorFragmentJumpClickListener(
    private val fragment: RestaurantFloorFragment,
    private val context: Context,
    private val dialog: AlertDialog,
    private val value: RestaurantGroup?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A null group falls back to position 0, the first item.
        val gotoIndex: Int = value?.index ?: 0

        // The cast throws if the list's layout manager is unset or is not a LinearLayoutManager.
        val layoutManager =
            fragment.binding.recyclerFloorList.layoutManager as LinearLayoutManager
        val smoothScroller = CenterSmoothScroller(context)
        smoothScroller.targetPosition = gotoIndex
        layoutManager.startSmoothScroll(smoothScroller)

        dialog.dismiss()
    }
}
