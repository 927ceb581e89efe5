/*
 * Renders the "show more" row of a sectioned menu list and reports taps on it. bind stores the
 * row's category, selected count and adapter position in fields. The click handler, set up once in
 * init, reads those fields, so a tap only reaches showMore after bind has supplied a category;
 * until then taps do nothing. bind also tags the root view with a FirebaseMenuEvent built from the
 * category type, id and index. create inflates the layout and gives it full-width, content-height
 * list layout params.
 */
package com.alvanex.app.features.menu.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.MenuItemShowMoreBinding
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.model.Category
import com.alvanex.monitor.firebase.FirebaseMenuEvent
import com.alvanex.style.view.headerlayout.SectionItemHolder

class MenuShowMoreHolder(
    private val binding: MenuItemShowMoreBinding,
    private val showMore: (category: Category, itemPosition: Int, showSelectedCount: Int) -> Unit
) : SectionItemHolder(binding.root) {

    private var category: Category? = null
    private var showSelectedCount = 0
    private var itemPosition = RecyclerView.NO_POSITION

    init {
        binding.root.clickWithTrigger {
            if (category != null) {
                showMore(category!!, itemPosition, showSelectedCount)
                // The event is logged only after the showMore callback has run, using the view
                // that the click handler receives.
                AnalyticsFacade.logEvent(it, "r_show_more")
            }
        }
    }

    fun bind(uiModel: MenuUiModel.MenuShowMoreItem, position: Int) {
        category = uiModel.category
        showSelectedCount = uiModel.showSelectedCount
        itemPosition = position
        binding.root.setTag(
            R.id.tag_firebase_event,
            FirebaseMenuEvent(
                category?.type,
                category?.id,
                uiModel.categoryIndex?.toLong()
            )
        )
    }

    companion object {
        fun create(parent: ViewGroup, showMore: (category: Category, itemPosition: Int, showSelectedCount: Int) -> Unit): MenuShowMoreHolder {
            val binding = MenuItemShowMoreBinding.inflate(LayoutInflater.from(parent.context))
            binding.root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return MenuShowMoreHolder(binding, showMore)
        }
    }
}
