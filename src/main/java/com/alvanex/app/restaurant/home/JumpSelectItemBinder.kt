/*
 * Binds a RestaurantGroup into one TextView row of a jump dialog and gives the row a click
 * listener built from the fragment, the dialog and that group. The highlight compares the group's
 * index with the floorIndex passed at construction.
 */
package com.alvanex.app.restaurant.home

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.alvanex.app.R
import com.alvanex.base.adapter.OnBindViewListener
import com.alvanex.base.model.RestaurantGroup
import com.alvanex.base.model.localize

/**
 * One row of the jump-to-floor dialog: the group's name, in green for the floor the list is on. A
 * tap scrolls the home list to that group and closes the dialog.
 */
internal class JumpSelectItemBinder(
    private val fragment: RestaurantFloorFragment,
    private val context: Context,
    private val floorIndex: Int,
    groups: List<RestaurantGroup>,
    private val dialog: AlertDialog
) : OnBindViewListener<TextView, RestaurantGroup> {

    override fun onBindView(view: TextView, value: RestaurantGroup?) {
        view.text = localize(value?.name)
        // A null value never matches, because null?.index is null. For example, floorIndex 2
        // colours only the group whose index is 2.
        val color = if (value?.index == floorIndex) R.color.green else R.color.mainText
        view.setTextColor(ContextCompat.getColor(context, color))
        // The listener is replaced on every bind, so a reused row acts on the group it now shows.
        view.setOnClickListener(
            RestaurantFloorFragmentJumpClickListener(fragment, context, dialog, value)
        )
    }
}
