package com.alvanex.base.model

import android.os.Parcelable

sealed class Address: Parcelable {
    // Resolves to this instance when it is an AddressObj, regardless of the stored value
    var innerItemValue: AddressObj? = null
        get() = (when(this) {
            is AddressObj -> this
            else -> null
        })
        set(value) {
            // The stored value is never read back, because the getter ignores the backing field.
            field = value
        }
}
