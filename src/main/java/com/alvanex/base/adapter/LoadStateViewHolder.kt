/*
 * A footer row for paged lists. create inflates the footer layout, forces full-width layout params
 * and wires the retry callback once. bind then toggles the progress bar for each new LoadState.
 */
package com.alvanex.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import com.alvanex.base.R
import com.alvanex.base.databinding.LoadStateFooterViewBinding
import com.alvanex.base.extension.clickWithTrigger

class LoadStateViewHolder(
    private val binding: LoadStateFooterViewBinding,
    private val retry: () -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // This is wired here rather than in bind, so it is set once per holder and not on every
        // state change.
        binding.tvRetry.clickWithTrigger { retry.invoke() }
    }

    /**
     * Error, and NotLoading with endOfPaginationReached true, both hide the bar.
     */
    fun bind(loadState: LoadState) {
        // 加载中或尚未到达末页时显示进度条
        binding.progressBar.isVisible = loadState is LoadState.Loading ||
            (loadState is LoadState.NotLoading && !loadState.endOfPaginationReached)
    }

    companion object {
        fun create(parent: ViewGroup, retry: () -> Unit): LoadStateViewHolder {
            val binding = LoadStateFooterViewBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.load_state_footer_view, parent, false
                )
            )
            // 填充 parent 宽度
            binding.root.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return LoadStateViewHolder(binding, retry)
        }
    }
}
