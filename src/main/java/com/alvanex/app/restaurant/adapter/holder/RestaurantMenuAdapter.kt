/*
 * Supplies a repeating run of menu images for one restaurant. initData replaces the URL list and
 * the restaurant; the adapter then reports a near-endless count and maps each position back onto
 * the list, so scrolling cycles through the same images. Each holder loads its URL and picks a
 * plate background from the restaurant's vip flag.
 */
package com.alvanex.app.restaurant.adapter.holder

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alvanex.app.R
import com.alvanex.app.databinding.RestaurantMenuItemBinding
import com.alvanex.base.image.ImageLoader
import com.alvanex.base.model.Restaurant
import com.alvanex.base.parser.ParserFacade

class RestaurantMenuAdapter : RecyclerView.Adapter<RestaurantMenuAdapter.RestaurantMenuItemHolder>() {
    /**
     * Image URLs in display order; its size is the modulus used to map positions.
     */
    private val sourceData: MutableList<String> = mutableListOf()
    private var restaurant: Restaurant? = null

    /**
     * Clearing first makes a second call replace the list rather than append to it; the incoming
     * list is also logged as JSON.
     */
    fun initData(data: List<String>, restaurant: Restaurant) {
        sourceData.clear()
        Log.i("vern", ParserFacade.gson.toJson(data))
        sourceData.addAll(data)
        this.restaurant = restaurant
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestaurantMenuItemHolder {
        var itemLayoutBinding = RestaurantMenuItemBinding.inflate(LayoutInflater.from(parent.context))
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Each item is a third of the screen width, e.g. 1080 px gives 360 px, so three fit
        // across.
        var width: Int = parent.resources.displayMetrics.widthPixels / 3
        layoutParams.width = width
        itemLayoutBinding.root.layoutParams = layoutParams
        return RestaurantMenuItemHolder(itemLayoutBinding)
    }

    override fun onBindViewHolder(holder: RestaurantMenuItemHolder, position: Int) {
        // 重复的位置映射到源数据位置
        val virtualPosition = position % sourceData.size
        // With three URLs, position 7 shows index 1 (7 % 3).
        holder.bind(sourceData[virtualPosition], restaurant)
    }

    /**
     * Int.MAX_VALUE makes any non-empty list appear effectively endless.
     */
    override fun getItemCount(): Int {
        // 无数据时不展示，避免对 0 取模
        return if (sourceData.isEmpty()) 0 else Int.MAX_VALUE
    }

    class RestaurantMenuItemHolder(private val binding: RestaurantMenuItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(imageUrl: String, restaurant: Restaurant?) {
            ImageLoader.load(binding.ivMenu, imageUrl)
            setMenuBackground(binding.ivMenuBg, restaurant)
        }

        /**
         * Only vip == true selects the membership plate; a null restaurant or a false or null flag
         * gets the plain plate.
         */
        private fun setMenuBackground(view: ImageView, item: Restaurant?) {
            view.setImageResource(
                if (item?.vip == true)
                    R.drawable.bg_plate_membership
                else
                    R.drawable.bg_plate
            )
        }

    }

}
