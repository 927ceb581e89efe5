package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.base.model.InternationalizationContent

data class Card(
    val id: String? = null,
    var method: String? = null,
    val name: InternationalizationContent? = null,
    val description: InternationalizationContent? = null,
    val brand: String? = null,
    val last4: String? = null
) : Parcelable {

    /**
     * Builds a card that carries only a payment method, with every other field null.
     */
    constructor(method: String?) : this() {
        this.method = method
    }

    /**
     * A saved card as a new Stripe payment method describes it: card_brand is the card's brand
     * (for example "Visa"), kept as brand. card_brand has no default, so calls without it resolve
     * to the primary constructor.
     */
    constructor(
        id: String? = null,
        method: String? = null,
        card_brand: String?,
        last4: String? = null
    ) : this(id = id, method = method, brand = card_brand, last4 = last4)

    /**
     * True only for a card with an id; a card built from a method alone has no id, so it never
     * counts.
     */
    fun isCredit(): Boolean = id != null && method == "card"

    /**
     * Field order here must match createFromParcel exactly, since the parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(method)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(description, flags)
        parcel.writeString(brand)
        parcel.writeString(last4)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Card::class.java.classLoader),
                parcel.readParcelable(Card::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
