/*
 * Sealed parcelable quote result, which subclasses fill with quote data or an error.
 */
package com.alvanex.app.model

import android.os.Parcelable

sealed class QuoteResponse : Parcelable
