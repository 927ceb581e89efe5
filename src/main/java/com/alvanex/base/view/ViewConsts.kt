package com.alvanex.base.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A single shared instance: full width, content height, for recycler item views.
 */
val recyclerParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
