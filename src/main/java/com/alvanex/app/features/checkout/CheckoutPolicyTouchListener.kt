/*
 * Handles a tap on the checkout policy text by offering to call the phone number listed for the
 * restaurant's country. The country arrives asynchronously from RestaurantCartCache, and its
 * "phone" entry is read through AssetUtils. A confirm prompt then starts the dial intent when the
 * positive button is pressed.
 */
package com.alvanex.app.features.checkout

import android.view.MotionEvent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.base.model.Restaurant
import com.alvanex.base.tools.AssetUtils
import com.alvanex.base.tools.IntentUtils
import com.alvanex.base.view.DialogFacade

class CheckoutPolicyTouchListener (
    private val activity: CheckoutActivity, private val restaurant: Restaurant?) : (TextView, MotionEvent) -> Unit {
    override fun invoke(view: TextView, event: MotionEvent) {
        // Acting only on ACTION_UP shows one prompt per tap rather than one per touch event.
        if (event.action == MotionEvent.ACTION_UP) {

            RestaurantCartCache.getCountry(restaurant) {
                val country = AssetUtils.getCountry(it, "phone") as String
                val phoneNumber = country.replace(" ", "")

                DialogFacade.showPrompt(context = activity,
                    message = phoneNumber,
                    positive = {
                        IntentUtils.intentPhone(activity, activity.lifecycleScope, phoneNumber)
                    })
            }
        }
    }
}
