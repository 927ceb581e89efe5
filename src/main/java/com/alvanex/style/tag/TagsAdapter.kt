/*
 * Defines what the tag cloud asks of its data: the count and the views are read each time an
 * adapter is set, and onThemeColorChanged is called at every placement. While the sphere turns
 * that means once per tag on every frame, so that method has to be quick.
 */
package com.alvanex.style.tag

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Supplies the tag views of a TagCloudView, one per position.
 */
abstract class TagsAdapter {

    abstract fun getCount(): Int

    /**
     * A null view leaves that position out of the cloud.
     */
    abstract fun getView(context: Context, position: Int, parent: ViewGroup): View?

    abstract fun getItem(position: Int): Any

    /**
     * The weight of the tag at this position among the others.
     */
    abstract fun getPopularity(position: Int): Int

    /**
     * Called as the cloud turns, with how near the viewer the tag is: 0 at the back, 100 in front.
     */
    abstract fun onThemeColorChanged(child: View?, progress: Int)
}
