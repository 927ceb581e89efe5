package com.alvanex.base.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A new instance on each read, since RecyclerView keeps each item's own state in its params: full
 * width, content height, for recycler item views.
 */
val recyclerParams get() = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
