/*
 * Pairs a Rules with a SupportItem and writes both to the parcel back to back, with no null
 * markers or class names between them.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

data class SupportRule(
        val rule: Rules,
        val item: SupportItem
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        rule.writeToParcel(parcel, 0)
        item.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportRule> {
        override fun createFromParcel(parcel: Parcel): SupportRule {
            // Reads rule first and item second, the order writeToParcel writes them. Swapping
            // either side would misread the parcel.
            return SupportRule(Rules.CREATOR.createFromParcel(parcel), SupportItem.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SupportRule?> {
            return arrayOfNulls(size)
        }
    }
}
