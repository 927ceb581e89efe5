/*
 * Carries an order's delivery details and moves them through an Android Parcel with hand-written
 * code. writeToParcel writes every field in a fixed sequence, and the nested Creator rebuilds the
 * object by reading that same sequence back. Strings are written directly, because Parcel stores
 * null strings itself. Nullable numbers, booleans and nested objects are preceded by an int
 * presence flag.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.alvanex.base.parser.Exclude
import kotlinx.parcelize.parcelableCreator

data class OrderDelivery(
    @SerializedName("_id") val id: String?,
    @Exclude var address: Address?,
    val completedAt: String?,
    val createdAt: String?,
    val deadlineAt: String?,
    val dropoffAt: String?,
    val finishAt: String?,
    val updatedAt: String?,
    val preparedAt: String?,
    val courier: Courier?,
    val delay: Int?,
    val estimate: Estimate?,
    val fee: Double?,
    val provider: String?,
    val quote: SelfDeliveryQuote?,
    val status: String?,
    val time: Int?,
    val url: String?,
    val driver: DeliveryDriver?,
    val addressUpdated: Boolean? = null,
    val note: InternationalizationContent? = null,
) : Parcelable {

    /**
     * Fields are written in exactly the order createFromParcel reads them. Adding or moving a
     * field means changing both places, or later values are read from the wrong positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeParcelable records the value's class and handles null itself, so address needs no
        // presence flag. It is read back with this class's class loader.
        parcel.writeParcelable(address, flags)
        parcel.writeString(completedAt)
        parcel.writeString(createdAt)
        parcel.writeString(deadlineAt)
        parcel.writeString(dropoffAt)
        parcel.writeString(finishAt)
        parcel.writeString(updatedAt)
        parcel.writeString(preparedAt)
        // Each nullable non-string value below uses a presence flag: write 1 and then the value,
        // or only 0 when it is null. For example, delay = 15 writes 1, 15, and a null delay writes
        // just 0. Nested objects are written with flags 0, not the caller's flags.
        if (courier != null) {
            parcel.writeInt(1)
            courier.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (delay != null) {
            parcel.writeInt(1)
            parcel.writeInt(delay)
        } else {
            parcel.writeInt(0)
        }
        if (estimate != null) {
            parcel.writeInt(1)
            estimate.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (fee != null) {
            parcel.writeInt(1)
            parcel.writeDouble(fee)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(provider)
        if (quote != null) {
            parcel.writeInt(1)
            quote.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(status)
        if (time != null) {
            parcel.writeInt(1)
            parcel.writeInt(time)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(url)
        if (driver != null) {
            parcel.writeInt(1)
            driver.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The Boolean uses two ints when present: true writes 1, 1, false writes 1, 0, and null
        // writes a single 0.
        if (addressUpdated != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (addressUpdated) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (note != null) {
            parcel.writeInt(1)
            note.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0, so the parcel is reported as holding no file descriptors.
     */
    override fun describeContents(): Int = 0


    /**
     * Rebuilds an OrderDelivery from a Parcel filled by writeToParcel.
     */
    class Creator : Parcelable.Creator<OrderDelivery> {

        override fun createFromParcel(parcel: Parcel): OrderDelivery  {
            // Kotlin evaluates these named arguments in the order they are written, which keeps
            // each read matched to its write. Reordering them breaks decoding even though the call
            // still compiles.
            return OrderDelivery(
                id = parcel.readString(),
                address = parcel.readParcelable(OrderDelivery::class.java.classLoader),
                completedAt = parcel.readString(),
                createdAt = parcel.readString(),
                deadlineAt = parcel.readString(),
                dropoffAt = parcel.readString(),
                finishAt = parcel.readString(),
                updatedAt = parcel.readString(),
                preparedAt = parcel.readString(),
                courier = if (parcel.readInt() != 0) parcelableCreator<Courier>().createFromParcel(
                    parcel) else null,
                delay = if (parcel.readInt() != 0) (parcel).readInt() else null,
                estimate = if (parcel.readInt() != 0) Estimate.CREATOR.createFromParcel(
                    parcel)
                else null,
                fee = if (parcel.readInt() != 0) (parcel).readDouble() else null,
                provider = parcel.readString(),
                quote = if (parcel.readInt() != 0) SelfDeliveryQuote.CREATOR.createFromParcel(
                    parcel) else null,
                status = parcel.readString(),
                time = if (parcel.readInt() != 0) (parcel).readInt() else null,
                url = parcel.readString(),
                driver = if (parcel.readInt() != 0) DeliveryDriver.CREATOR.createFromParcel(
                    parcel) else null,
                addressUpdated = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                note = (if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(
                    parcel) else null),
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<OrderDelivery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDelivery> = Creator()
    }
}
