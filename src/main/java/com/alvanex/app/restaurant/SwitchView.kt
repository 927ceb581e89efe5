/*
 * Renders a two-option toggle between pickup and delivery by inflating a layout into this
 * FrameLayout and wiring its two text views. Tapping one option gives it the highlight drawable
 * and main text colour, clears the other, and then reports 1 for pickup or 2 for delivery to the
 * single registered listener. No option is highlighted by this code until the first tap, and taps
 * made before a listener is set are not reported.
 */
package com.alvanex.app.restaurant

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alvanex.app.R
import com.alvanex.style.ResourcesUtil

class SwitchView: FrameLayout {

    /**
     * Holds at most one listener; it stays null until setOnSwitchChangeListener is called, and
     * taps are then silently not reported.
     */
    private var switchChangeListener : SwitchChangeListener? = null
    private lateinit var view:View
    private lateinit var tv_pickup :TextView
    private lateinit var tv_delivery : TextView

    /**
     * These values match the literal 1 and 2 passed to onSwitchChange by the click handlers.
     */
    companion object{
        const val PICK_UP = 1
        const val DELIVERY = 2
    }
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }

    /**
     * Inflating with this as root attaches the layout's views to this view; the lateinit fields
     * are only set here, so every constructor must call this before any other method is used.
     */
    private fun init(context: Context) {
        this.view = ((LayoutInflater.from(context))
                .inflate(R.layout.restaurant_switch_view, this))

        this.tv_pickup = view.findViewById(R.id.tv_pickup)
        this.tv_delivery = view.findViewById(R.id.tv_delivery)


        tv_pickup.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {

                tv_pickup.setBackgroundResource(R.drawable.pickup_switch)
                tv_pickup.text = ResourcesUtil.getString(R.string.restaurant_pickup)
                tv_pickup.setTextColor(context.getColor(R.color.mainText))
                tv_delivery.setTextColor(context.getColor(R.color.subText))
                // A fully transparent colour replaces the other option's highlight drawable, so
                // only one option looks selected at a time.
                tv_delivery.setBackgroundColor(Color.argb(0,0,0,0))
                switchChangeListener?.onSwitchChange(1)
            }
        })

        tv_delivery.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                tv_delivery.setBackgroundResource(R.drawable.pickup_switch)
                tv_delivery.text = ResourcesUtil.getString(R.string.restaurant_delivery)
                tv_delivery.setTextColor(context.getColor(R.color.mainText))
                tv_pickup.setTextColor(context.getColor(R.color.subText))
                tv_pickup.setBackgroundColor(Color.argb(0,0,0,0))
                switchChangeListener?.onSwitchChange(2)
            }
        })
    }

    /**
     * Re-reads both labels from resources without changing highlight, colours or notifying the
     * listener.
     */
    fun reloadSwitchText(){
        tv_pickup.text=ResourcesUtil.getString(R.string.restaurant_pickup)
        tv_delivery.text=ResourcesUtil.getString(R.string.restaurant_delivery)
    }

    /**
     * Replaces any earlier listener rather than adding to it.
     */
    fun setOnSwitchChangeListener(listener: SwitchChangeListener){
        this.switchChangeListener=listener
    }

    interface SwitchChangeListener{
        fun onSwitchChange(index : Int)
    }

}
