/*
 * Bottom sheet dialog that shows each string of listData as a clickable TextView row, followed by
 * a final cancel row. onCreateView inflates the layout, keeps the container and title views, and
 * applies the optional title. onActivityCreated then fills the container, so it relies on those
 * lookups having run first. On a click on any row other than cancel, the label's index in listData
 * selects the model at the same position, and both listeners are notified. Every click dismisses
 * the sheet.
 */
package com.alvanex.style.sheet

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvanex.style.R
import com.alvanex.style.ResourcesUtil

class BaseBottomSheetFragment<T>(
        private val listData: List<String> = listOf(),
        private val listModel: List<T> = listOf(),
        private val title: String? = null
) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set only through setOnItemClickListener, and unlike the text listener it is not cleared in
     * onDetach.
     */
    private var onItemClickListener: OnItemClickListener<T>? = null
    var onItemTextClickListener: OnItemTextClickListener? = null

    private var sheetContainerLayout: LinearLayout? = null

    private var titleDividerView: TextView? = null
    private var titleView: TextView? = null

    /**
     * Runs on every detach, before the text listener is cleared; defaults to doing nothing.
     */
    var onSheetDetach: () -> Unit = {}


    companion object {
        fun <T> newInstance(listData: List<String>, listModel: List<T> = listOf(), title: String? = null) =
                BaseBottomSheetFragment(listData, listModel, title)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflated without a parent.
        val view = layoutInflater.inflate(R.layout.fragment_bottom_sheet, null)
        sheetContainerLayout = view.findViewById(R.id.sheet_container)
        titleView = view.findViewById(R.id.tv_sheet_title)
        titleDividerView = view.findViewById(R.id.tv_divider_title)
        setTitle(title)
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Works on a copy so that listData keeps only real items for the index lookup in onClick.
        val showItems = listData.toMutableList()
        //將cancel 加在最後一個
        showItems.add(ResourcesUtil.getString(R.string.cancel))


        showItems.forEach {
            //sheet text
            val sheetTextView = TextView(context)
            sheetTextView.height = resources.getDimension(R.dimen.sheet_text_height).toInt()
            sheetTextView.gravity = Gravity.CENTER_VERTICAL
            sheetTextView.setPadding(resources.getDimensionPixelOffset(R.dimen.sheet_text_padding_left), 0, 0, 0)
            sheetTextView.setOnClickListener(this)
            sheetTextView.text = it
            sheetTextView.setTextColor(ResourcesUtil.getColor(R.color.gray3))
            sheetContainerLayout?.addView(sheetTextView)

            //divider
            val divider = TextView(context)
            divider.height = resources.getDimensionPixelOffset(R.dimen.sheet_divider_height)
            divider.setBackgroundColor(ResourcesUtil.getColor(R.color.gray10))
            sheetContainerLayout?.addView(divider)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host context that implements the interface is registered automatically; otherwise
        // callers assign the public field.
        if (context is OnItemTextClickListener) {
            onItemTextClickListener = context
        }
    }


    override fun onDetach() {
        super.onDetach()
        onSheetDetach()
        onItemTextClickListener = null
    }

    override fun onClick(v: View?) {
        // Rows are matched by their displayed text, not by position.
        val clickedText = (v as TextView).text.toString()

        //if is not cancel
        if (ResourcesUtil.getString(R.string.cancel) != clickedText) {
            // indexOf returns the first match, so duplicate labels all resolve to the first model.
            // With listData ["A","B"] and listModel [m0], clicking "B" gives id 1, which is not
            // below size 1, so the model is null.
            val id = listData.indexOf(clickedText)
            val model = if (id > -1 && id < listModel.size) listModel[id] else null
            onItemClickListener?.onItemClick(clickedText, model)
            onItemTextClickListener?.onItemClick(clickedText)
        }
        dismiss()
    }


    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener
    }

    interface OnItemClickListener<in T> {
        fun onItemClick(text: String, data: T?)
    }

    interface OnItemTextClickListener {
        fun onItemClick(text: String)
    }


    private fun setTitle(title: String?) {
        // A null or empty title leaves the title and divider views with the visibility set by the
        // layout.
        if (title == null || title.isEmpty()) return
        titleView?.text = title
        titleView?.visibility = View.VISIBLE
        titleDividerView?.visibility = View.VISIBLE
    }
}
