/*
 * Feeds a sectioned RecyclerView menu from a list of MenuUiModel rows. getItemViewType maps each
 * row's subtype to a layout id, onCreateViewHolder turns that id into the matching holder and
 * records it in holders, and the payload-aware onBindViewHolder either fully binds the row or only
 * refreshes food quantities. The food, show-more and navigation callbacks given to the constructor
 * are handed to the holders that need them, so taps go back to the caller. The three mappings must
 * stay in step, since binding casts each row to the type its holder expects.
 */
package com.alvanex.app.features.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvanex.app.R
import com.alvanex.app.features.menu.adapter.holder.MenuBottomHolder
import com.alvanex.app.features.menu.adapter.holder.MenuCategoryHolder
import com.alvanex.app.features.menu.adapter.holder.MenuGalleryHolder
import com.alvanex.app.features.menu.adapter.holder.MenuMarketHolder
import com.alvanex.app.features.menu.adapter.holder.MenuNavigationHolder
import com.alvanex.app.features.menu.adapter.holder.MenuNormalHolder
import com.alvanex.app.features.menu.adapter.holder.MenuPlateLeftHolder
import com.alvanex.app.features.menu.adapter.holder.MenuPlateRightHolder
import com.alvanex.app.features.menu.adapter.holder.MenuRewardHolder
import com.alvanex.app.features.menu.adapter.holder.MenuRewardTitleHolder
import com.alvanex.app.features.menu.adapter.holder.MenuShowMoreHolder
import com.alvanex.app.features.menu.adapter.holder.RestaurantViewHolder
import com.alvanex.app.features.menu.data.MenuUiModel
import com.alvanex.base.adapter.EmptySectionHolder
import com.alvanex.base.model.Category
import com.alvanex.base.model.Food
import com.alvanex.style.view.headerlayout.SectionAdapter
import com.alvanex.style.view.headerlayout.SectionHolder

class MenuSectionAdapter(
    var models: List<MenuUiModel>,
    private val addFood: (food: Food, position: Int, offsetTop: Int?) -> Unit,
    private val minusFood: (food: Food, position: Int, offsetTop: Int?) -> Unit,
    private val showMore: ((category: Category, position: Int, sectionIndex: Int) -> Unit),
    val navMenu: (position: Int) -> Unit,
) : SectionAdapter<SectionHolder>() {

    /**
     * 是否在头部目录上滚动
     */
    var isHeaderNavScroll = false

    /**
     * 选择头部目录中的对应位置
     */
    fun selectPosition(position: Int) {
        // holders keeps the latest holder created per view type, so this reaches the navigation
        // header only once one has been created; before that, the call does nothing.
        val oNavMenuHolder = holders[R.layout.menu_item_navigation]
        if (oNavMenuHolder != null && oNavMenuHolder is MenuNavigationHolder) {
            oNavMenuHolder.selectPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        // Any view type not listed, including the 0 that getItemViewType returns for an unknown
        // row, gets an EmptySectionHolder.
        val holder = when (viewType) {
            // Top rows reuse MenuNormalHolder; bindViewHolder binds them through model.food just
            // like normal rows.
            R.layout.menu_item_top -> MenuNormalHolder.create(parent, addFood, minusFood)
            R.layout.menu_item_bottom -> MenuBottomHolder.create(parent)
            R.layout.menu_item_category -> MenuCategoryHolder.create(parent)
            R.layout.menu_item_show_more -> MenuShowMoreHolder.create(parent, showMore)
            R.layout.menu_item_navigation -> MenuNavigationHolder.create(parent, navMenu)
            R.layout.menu_item_normal -> MenuNormalHolder.create(parent, addFood, minusFood)
            R.layout.menu_item_market -> MenuMarketHolder.create(parent, addFood, minusFood)
            R.layout.menu_item_reward_title -> MenuRewardTitleHolder.create(parent)
            R.layout.menu_item_reward -> MenuRewardHolder.create(parent, addFood, minusFood)
            // The restaurant header takes no callbacks, so it is inflated here with attachToRoot
            // false, leaving RecyclerView to attach it.
            R.layout.layout_menu_restaurant -> RestaurantViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_menu_restaurant,
                    parent,
                    false
                )
            )

            R.layout.menu_section_gallery -> MenuGalleryHolder.create(
                parent, addFood, minusFood, showMore
            )

            R.layout.menu_plate_left_item -> MenuPlateLeftHolder.create(
                parent, addFood, minusFood
            )

            R.layout.menu_plate_right_item -> MenuPlateRightHolder.create(
                parent, addFood, minusFood
            )

            else -> EmptySectionHolder.create(parent)
        }
        // Overwrites any earlier holder of the same type, so selectPosition only ever sees the
        // most recently created one.
        holders[viewType] = holder
        return holder
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Left empty: full binds happen in the payload overload below whenever the payload list is
     * empty.
     */
    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        // ignore
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Empty payloads mean a full rebind; otherwise only quantity views change. For example,
        // notifyItemChanged(pos, food) refreshes just that food's count, and a List payload
        // refreshes each Food in it, while payloads of other types are skipped.
        if (payloads.isEmpty()) {
            bindViewHolder(position, holder)
        } else {
            payloads.forEach {
                if (it is Food) {
                    bindQtyViewHolder(it, holder)
                } else if (it is List<*>) {
                    it.forEach { item ->
                        if (item is Food) {
                            bindQtyViewHolder(item, holder)
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch casts the row to the type its layout was chosen for in getItemViewType; a row
     * whose type no longer matches its holder throws ClassCastException.
     */
    private fun bindViewHolder(position: Int, holder: SectionHolder) {
        val model = models[position]
        when (holder) {
            is RestaurantViewHolder -> {
                val restaurantSection = model as MenuUiModel.RestaurantSection
                holder.bind(restaurantSection.restaurant)
            }

            is MenuNormalHolder -> {
                // No cast here: food is read from the base model, so this branch serves both
                // normal and top rows.
                holder.bind(model.food, position)
            }

            is MenuCategoryHolder -> {
                val categoryItem = model as MenuUiModel.MenuCategoryItem
                holder.bind(categoryItem)
            }

            is MenuShowMoreHolder -> {
                val showMoreItem = model as MenuUiModel.MenuShowMoreItem
                holder.bind(showMoreItem, position)
            }

            is MenuMarketHolder -> {
                val marketItem = model as MenuUiModel.MenuMarketItem
                holder.bind(marketItem, position)
            }

            is MenuRewardHolder -> {
                val rewardItem = model as MenuUiModel.MenuRewardItem
                holder.bind(rewardItem, position)
            }

            is MenuRewardTitleHolder -> {
                val rewardTitleItem = model as MenuUiModel.MenuRewardTitleItem
                holder.bind(rewardTitleItem)
            }

            is MenuNavigationHolder -> {
                val navigationSection = model as MenuUiModel.MenuNavigationSection
                holder.bind(navigationSection)
            }

            is MenuGalleryHolder -> {
                val gallerySection = model as MenuUiModel.MenuGallerySection
                holder.bind(gallerySection, position)
            }

            is MenuPlateLeftHolder -> {
                val rightItem = model as MenuUiModel.MenuPlateLeftItem
                holder.bind(rightItem, position)
            }

            is MenuPlateRightHolder -> {
                val rightItem = model as MenuUiModel.MenuPlateRightItem
                holder.bind(rightItem, position)
            }

            is MenuBottomHolder -> {
            }
        }
    }

    /**
     * Holders without a quantity view, such as the category, title, show-more and navigation ones,
     * match no branch and ignore the payload.
     */
    private fun bindQtyViewHolder(food: Food, holder: RecyclerView.ViewHolder) {
        when (holder) {
            is MenuNormalHolder -> {
                holder.bindQtyView(food)
            }

            is MenuMarketHolder -> {
                holder.bindQtyView(food)
            }

            is MenuRewardHolder -> {
                holder.bindQtyView(food)
            }

            is MenuGalleryHolder -> {
                holder.bindQtyView(food)
            }

            is MenuPlateLeftHolder -> {
                holder.bindQtyView(food)
            }

            is MenuPlateRightHolder -> {
                holder.bindQtyView(food)
            }
        }
    }

    /**
     * Checks run in order and the first match wins; an unrecognized row returns 0, which matches
     * no case in onCreateViewHolder and so yields an EmptySectionHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val model = models[position]
        if (model is MenuUiModel.RestaurantSection) {
            return R.layout.layout_menu_restaurant
        } else if (model is MenuUiModel.MenuCategoryItem) {
            return R.layout.menu_item_category
        } else if (model is MenuUiModel.MenuNormalItem) {
            return R.layout.menu_item_normal
        } else if (model is MenuUiModel.MenuMarketItem) {
            return R.layout.menu_item_market
        } else if (model is MenuUiModel.MenuRewardItem) {
            return R.layout.menu_item_reward
        } else if (model is MenuUiModel.MenuGallerySection) {
            return R.layout.menu_section_gallery
        } else if (model is MenuUiModel.MenuPlateLeftItem) {
            return R.layout.menu_plate_left_item
        } else if (model is MenuUiModel.MenuPlateRightItem) {
            return R.layout.menu_plate_right_item
        } else if (model is MenuUiModel.MenuTopItem) {
            return R.layout.menu_item_top
        } else if (model is MenuUiModel.MenuShowMoreItem) {
            return R.layout.menu_item_show_more
        } else if (model is MenuUiModel.MenuBottomItem) {
            return R.layout.menu_item_bottom
        } else if (model is MenuUiModel.MenuRewardTitleItem) {
            return R.layout.menu_item_reward_title
        } else if (model is MenuUiModel.MenuNavigationSection) {
            return R.layout.menu_item_navigation
        }
        return 0
    }
}
