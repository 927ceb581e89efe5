/*
 * Builds one tag view per SearchTag, scaling each tag's text size by its count relative to the
 * other tags and picking colors by its highlight flag. getView inflates the item binding and hands
 * it to setTagView. setTagView sets the text, size and colors, adds a size-scaled drop shadow to
 * the main label, and offsets the shadow label downward.
 */
package com.alvanex.app.restaurant.search.adapter

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import com.alvanex.app.R
import com.alvanex.app.databinding.ItemSearchTagBinding
import com.alvanex.app.model.SearchTag
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import com.alvanex.style.tag.TagsAdapter

class SearchTagAdapter(private val tags: List<SearchTag>) : TagsAdapter() {

    override fun onThemeColorChanged(child: View?, progress: Int) {
        // do nothing
    }

    /**
     * Every tag gets the same popularity whatever the argument.
     */
    override fun getPopularity(popularity: Int): Int {
        return 1
    }

    override fun getCount(): Int {
        return tags.size
    }

    override fun getItem(position: Int): Any {
        return tags[position]
    }

    override fun getView(context: Context, position: Int, parent: ViewGroup): View? {
        // The layout inflater is taken from the Activity, so any other context type returns null
        // and no view is built.
        if (context is Activity) {
            val tagBinding = ItemSearchTagBinding.inflate(context.layoutInflater, parent, false)
            val item = getItem(position) as SearchTag
            setTagView(tagBinding, item)
            return tagBinding.root
        }

        return null
    }

    private fun setTagView(tagBinding: ItemSearchTagBinding, searchTag: SearchTag) {
        tagBinding.tvSearchTag.text = searchTag.keyword
        tagBinding.tvSearchTagShadow.text = searchTag.keyword

        // Min and max are recomputed over the whole list on each bind, with null counts treated as
        // 1.
        val maxCount = tags.map { it.count ?: 1 }.maxOrNull() ?: 1
        val minCount = tags.map { it.count ?: 1 }.minOrNull() ?: 1
        // The size ranges from 20 to 52 sp; for example, with counts 2 to 10, a count of 6 gives
        // (6-2)/8 = 0.5, so 36 sp, and equal counts give 52 sp.
        val textSize = (20 + 32 *
                (if (maxCount - minCount == 0) 1.0f
                else ((searchTag.count ?: 1) - minCount).toFloat() / (maxCount - minCount).toFloat())) // Normalized to [0,1]

        tagBinding.tvSearchTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        tagBinding.tvSearchTagShadow.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        if (searchTag.highlight == true) {
            tagBinding.tvSearchTag.setTextColor(ResourcesUtil.getColor(R.color.rest_address_fill))
            tagBinding.tvSearchTagShadow.setTextColor(ResourcesUtil.getColor(R.color.rest_address_shadow))
        } else {
            tagBinding.tvSearchTag.setTextColor(ResourcesUtil.getColor(R.color.mainText))
            tagBinding.tvSearchTagShadow.setTextColor(ResourcesUtil.getColor(R.color.tag_shadow_dark))
        }

        // For the text shadow effect
        val normalizeFactor = textSize / 52
        // At 36 sp the factor is about 0.69, giving a shadow offset of about 20.3 dp, a radius of
        // about 10.6 dp and an alpha of about 0.185.
        val shadowDy = DisplayUtil.dp2Px(3 + 25 * normalizeFactor)
        val shadowRadius = DisplayUtil.dp2Px(3 + 11 * normalizeFactor)
        val tagShadowAlpha = (0.15 + 0.05 * normalizeFactor).toFloat()
        tagBinding.tvSearchTag.setShadowLayer(
            shadowRadius,
            0f,
            shadowDy,
            ResourcesUtil.getColorWithAlpha(tagShadowAlpha, R.color.black)
        )

        // Shift the shadow text down, scaled with the text size
        val tvTagShadowPaddingTop = DisplayUtil.dp2Px(2.5f * normalizeFactor).toInt()
        // The top padding is at most 2.5 dp, reached at 52 sp.
        tagBinding.tvSearchTagShadow.setPadding(0, tvTagShadowPaddingTop, 0, 0)
    }
}
