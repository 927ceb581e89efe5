/*
 * A Paging footer adapter that shows one LoadStateViewHolder row for the current load state and
 * passes the given retry callback to every holder it creates.
 */
package com.alvanex.base.adapter

import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

class FooterLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        if(holder is LoadStateViewHolder) {
            holder.bind(loadState)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): RecyclerView.ViewHolder {
        return LoadStateViewHolder.create(parent, retry)
    }

    /**
     * Deferring to LoadStateAdapter keeps the row shown only for Loading and Error states.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        return super.displayLoadStateAsItem(loadState)
    }
}
