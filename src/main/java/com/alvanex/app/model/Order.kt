/*
 * Holds one order, built from JSON by Gson (the serialized name "_id" maps to id) and passed
 * between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * sequence, and CREATOR.createFromParcel reads them back in that same sequence. Any field added,
 * removed or moved in one must be mirrored in the other, or every later read lands on the wrong
 * bytes. Optional values carry an int presence flag, lists carry a flag and a count, and a nested
 * rechargeOrder is handled by the same code recursively.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.model.Adjustments
import com.alvanex.base.model.Customer
import com.alvanex.base.model.OrderDelivery
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.Reward
import kotlinx.parcelize.parcelableCreator

/**
 * The creator applies !! to id, status, createdAt, customer and passcode, so a parcel holding null
 * for any of them throws NullPointerException when read.
 */
data class Order(
    val stripe: StripeObj?, @SerializedName("_id") val id: String,
    val status: String,
    var state: String? = null,
    val createdAt: String,
    val delivery: OrderDelivery?,
    val restaurant: Restaurant?,
    val total: Int,
    val adjustments: Adjustments?,
    val adj: List<Adjustments>?,
    var fees: OrderFees? = null,
    var items: List<OrderItem>? = null,
    val message: String?,
    val comments: String?,
    val subtotal: Int,
    val customer: Customer,
    val rating: Rating?,
    val passcode: String,
    val group: OrderReqGroup?,
    val reward: Reward?,
    val allowChat: Boolean? = null,
    var allowRating: Boolean? = null,
    val allowChangeTip: Boolean? = null,
    val rechargeOrder: Order? = null,
    val original: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(`in`: Parcel): Order {
                // A flag of 1 means the fields written by StripeObj's own writeToParcel follow. A
                // flag of 0 means nothing follows and stripe stays null.
                val stripe = if (`in`.readInt() != 0) StripeObj.CREATOR.createFromParcel(`in`) else null
                val id = `in`.readString()
                val status = `in`.readString()
                val state = `in`.readString()
                val createdAt = `in`.readString()
                // readParcelable pairs with writeParcelable, which records the class itself and
                // handles null, so these fields need no separate presence flag.
                val delivery = `in`.readParcelable<OrderDelivery>(Order::class.java.classLoader)
                val restaurant = `in`.readParcelable<Restaurant>(Order::class.java.classLoader)
                val total = `in`.readInt()
                val adjustments = `in`.readParcelable<Adjustments>(Order::class.java.classLoader)

                var adj: MutableList<Adjustments?>? = null
                // A flag of 0 leaves adj null, while a flag of 1 with a count of 0 gives an empty
                // list, so null and empty stay distinct after a round trip.
                if (`in`.readInt() != 0) {
                    var listSize = `in`.readInt()
                    adj = ArrayList<Adjustments?>(listSize)
                    while (listSize != 0) {
                        adj.add(`in`.readParcelable<Adjustments>(Order::class.java.classLoader))
                        listSize--
                    }
                }

                // fees is read with its generated creator, matching the direct it.writeToParcel
                // call on the write side.
                val fees = if (`in`.readInt() != 0) parcelableCreator<OrderFees>().createFromParcel(`in`) else null

                // This uses the same flag-and-count layout as adj, but each item is read with
                // OrderItem's generated creator (parcelableCreator) to match item.writeToParcel.
                var items: MutableList<OrderItem>? = null
                if (`in`.readInt() != 0) {
                    var listSize = `in`.readInt()
                    items = ArrayList<OrderItem>(listSize)
                    while (listSize != 0) {
                        items.add(parcelableCreator<OrderItem>().createFromParcel(`in`))
                        listSize--
                    }
                }

                val message = `in`.readString()
                val comments = `in`.readString()
                val subtotal = `in`.readInt()
                val customer = `in`.readParcelable<Customer>(Order::class.java.classLoader)
                val rating = if (`in`.readInt() != 0) Rating.CREATOR.createFromParcel(`in`) else null
                val passcode = `in`.readString()

                val group = if (`in`.readInt() != 0) {
                    OrderReqGroup.CREATOR.createFromParcel(`in`)
                } else {
                    null
                }

                val reward = `in`.readParcelable<Reward>(Order::class.java.classLoader)
                // Each optional Boolean takes two ints, a presence flag and then 1 or 0. For
                // example, false is written as 1,0 and read back as false, while null is written
                // as a single 0.
                val allowChat = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
                val allowRating = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
                val allowChangeTip = if (`in`.readInt() != 0) `in`.readInt() != 0 else null
                // A nested order is read with this same creator, which consumes its whole field
                // sequence before the outer order reads original.
                val rechargeOrder = if (`in`.readInt() != 0) Order.CREATOR.createFromParcel(`in`) else null

                // original is read inside the argument list. Because Kotlin evaluates arguments
                // left to right after all the reads above, it is taken last, matching the final
                // writeString in writeToParcel.
                return Order(
                    stripe,
                    id!!,
                    status!!,
                    state,
                    createdAt!!,
                    delivery,
                    restaurant,
                    total,
                    adjustments,
                    adj as List<Adjustments>?,
                    fees,
                    items,
                    message,
                    comments,
                    subtotal,
                    customer!!,
                    rating,
                    passcode!!,
                    group,
                    reward,
                    allowChat,
                    allowRating,
                    allowChangeTip,
                    rechargeOrder,
                    `in`.readString()
                )
            }

            // Used by the framework when it unparcels arrays of orders; every slot starts as null.
            override fun newArray(size: Int): Array<Order?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns state when it is set, otherwise status. For example, state null with status "placed"
     * gives "placed", while state "ready" gives "ready".
     */
    fun obtainState(): String {
        return state ?: status
    }

    /**
     * 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * Nested objects are written with flags 0 directly after their presence flag, while fields
     * written through writeParcelable pass the caller's flags along.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        stripe?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(id)
        dest.writeString(status)
        dest.writeString(state)
        dest.writeString(createdAt)
        dest.writeParcelable(delivery, flags)
        dest.writeParcelable(restaurant, flags)
        dest.writeInt(total)
        dest.writeParcelable(adjustments, flags)

        // The count is written before the elements so the reader can loop exactly that many times.
        adj?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { adjustment -> dest.writeParcelable(adjustment, flags) }
        } ?: run {
            dest.writeInt(0)
        }

        fees?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }

        items?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(dest, 0)
            }
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(message)
        dest.writeString(comments)
        dest.writeInt(subtotal)
        dest.writeParcelable(customer, flags)

        rating?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(passcode)

        group?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }

        dest.writeParcelable(reward, flags)

        // These Boolean writes must stay in the order allowChat, allowRating, allowChangeTip, the
        // same order the creator reads them.
        allowChat?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        allowRating?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        allowChangeTip?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: run {
            dest.writeInt(0)
        }

        // Recursion stops only where a rechargeOrder is null and its flag is written as 0.
        rechargeOrder?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }

        // Written last, after the whole nested order, because the creator reads it last.
        dest.writeString(original)
    }
}
