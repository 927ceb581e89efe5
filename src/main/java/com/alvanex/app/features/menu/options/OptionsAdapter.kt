/*
 * Flattens a food's options into one list and edits the selections in place on the same Food
 * objects. Each option gives a title row followed by one row per item. rows is built once, so
 * options added to the food later get no rows, while count changes do show because rows holds the
 * same Item objects. add and minus change Item.count and Option.selected directly. changed then
 * redraws all rows and posts the same food instance to the LiveData.
 */
package com.alvanex.app.features.menu.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.databinding.ItemMenuOptionBinding
import com.alvanex.app.databinding.ItemMenuOptionCategoryBinding
import com.alvanex.app.features.menu.MenuMapper
import com.alvanex.base.model.Food
import com.alvanex.base.model.Item
import com.alvanex.base.model.Option
import com.alvanex.base.model.localize
import com.alvanex.style.button.HamburgerButton

/**
 * Option rows of OptionsActivity: each option's title with its range, then its items. Tapping an
 * item adds one of it within the option's max (a max of 1 swaps the choice), tapping its count
 * button removes one; every change is posted to [foodLiveData].
 */
class OptionsAdapter(
    private val food: Food,
    layoutManager: LinearLayoutManager,
    private val foodLiveData: MutableLiveData<Food>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mapper = MenuMapper()

    // A null item marks the option's title row.
    private val rows: List<Pair<Option, Item?>> = food.options.orEmpty().flatMap { option ->
        listOf(option to null) + option.items.orEmpty().map { option to it }
    }

    override fun getItemCount() = rows.size

    /**
     * Type 0 is a title row and type 1 is an item row; onCreateViewHolder chooses the layout to
     * inflate by this value.
     */
    override fun getItemViewType(position: Int) = if (rows[position].second == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val root = if (viewType == 0) ItemMenuOptionCategoryBinding.inflate(inflater, parent, false).root
        else ItemMenuOptionBinding.inflate(inflater, parent, false).root
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (option, item) = rows[position]
        if (item == null) {
            val binding = ItemMenuOptionCategoryBinding.bind(holder.itemView)
            binding.tvTitleCategory.text = option.name?.localize()
            binding.tvTitleDetail.text = mapper.mapRange(option)
            return
        }
        val binding = ItemMenuOptionBinding.bind(holder.itemView)
        binding.tvFoodName.text = item.name.localize()
        // No price, or a price of zero or below, leaves the price text empty.
        binding.tvFoodPrice.text = item.price?.takeIf { it > 0 }?.let { mapper.formatPrice(it, "") }
        // Only an explicit false dims the row and blocks adding. A null value counts as available,
        // and minus stays allowed either way.
        binding.root.alpha = if (item.available == false) 0.3f else 1f
        bindCount(binding.btnFoodOption, item)
        binding.root.setOnClickListener { if (item.available != false) add(option, item) }
        binding.btnFoodOption.setOnClickListener { minus(option, item) }
    }

    private fun bindCount(button: HamburgerButton, item: Item) {
        val count = item.count ?: 0
        button.visibility = if (count > 0) View.VISIBLE else View.GONE
        if (count == 0) return
        // A count of one shows the cross and a higher count shows the minus. The type stored in
        // item.tag goes to startRotate together with the new type, and tag then records the new
        // one.
        val type = if (count == 1) HamburgerButton.RotateType.Cross else HamburgerButton.RotateType.Minus
        button.startRotate(type, item.tag)
        item.tag = type
        button.text = count.toString()
    }

    private fun add(option: Option, item: Item) {
        // A null or zero max never matches the range check below, so the option then has no upper
        // bound.
        val max = option.max ?: 0
        val total = option.selected?.sumOf { it.count ?: 0 } ?: 0
        // Single choice: every selected item drops to 0 before the tap counts. Tapping B while A
        // is 1 leaves A at 0 and B at 1, and tapping A again keeps A at 1.
        if (max == 1) {
            option.selected?.forEach { it.count = 0 }
            option.selected = null
        } else if (max in 1..total) {
            // With a max of 3 and counts summing to 3, the tap stops here; with a sum of 2 it goes
            // on and the total becomes 3.
            return
        }
        item.count = (item.count ?: 0) + 1
        // Identity check, so an item appears in selected only once and its count carries the
        // quantity.
        if (option.selected?.any { it === item } != true) option.selected = option.selected.orEmpty() + item
        changed()
    }

    private fun minus(option: Option, item: Item) {
        val count = item.count ?: 0
        if (count == 0) return
        item.count = count - 1
        // The item leaves selected only when its count reaches zero.
        if (count == 1) option.selected = option.selected?.filter { it !== item }
        changed()
    }

    private fun changed() {
        notifyDataSetChanged()
        foodLiveData.value = food
    }
}
