/*
 * Groups kebab-case identifiers for component kinds: text inputs, plain and call buttons, three
 * selection kinds and image upload.
 */
package com.alvanex.app.model

object SupportComponentType {
    val TEXT = "text"
    val TEXTAREA = "textarea"
    val BUTTON = "button"
    val CALL_RESTAURANT_BUTTON = "call-restaurant-button"
    val CALL_DRIVER_BUTTON = "call-driver-button"
    val SELECT_ITEMS = "select-items"
    val SELECT_SOLUTION = "select-solution"
    val SELECT_DRIVER_PROBLEM = "select-driver-problem"
    val UPLOAD_IMAGES = "upload-images"
}
