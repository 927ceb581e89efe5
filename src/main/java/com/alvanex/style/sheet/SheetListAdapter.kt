/*
 * RecyclerView adapter that shows each string in items in a plain TextView created in code.
 */
package com.alvanex.style.sheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SheetListAdapter(val context: Context) : RecyclerView.Adapter<SheetListAdapter.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var items: List<String> = mutableListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(context)
        // Sets the exact height in pixels, so the row size varies with screen density.
        textView.height = 100
        return ViewHolder(textView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null listener is passed and bind only sets the text, so rows have no click handling.
        holder.bind(null, items[position])
    }

    inner class ViewHolder(val view: TextView) : RecyclerView.ViewHolder(view) {
        fun bind(listener: View.OnClickListener?, item: String) {
            view.text = item
        }
    }
}
