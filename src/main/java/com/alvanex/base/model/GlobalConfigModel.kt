/*
 * Holds six string and integer settings, filled from a string-keyed map with an empty string or 0
 * where a key is missing.
 */
package com.alvanex.base.model

data class GlobalConfigModel (
    var name: String = "",
    var country: String = "",
    var currency: String = "",
    var sign: String = "",
    var area: String = "",
    var digit: Int = 0
) {
    @Suppress("Unused")
    constructor(map: Map<String, Any>) : this() {
        this.name = map.get("name")?.toString() ?: ""
        this.country = map.get("country")?.toString() ?: ""
        this.currency = map.get("currency")?.toString() ?: ""
        this.sign = map.get("sign")?.toString() ?: ""
        this.area = map.get("area")?.toString() ?: ""
        // The cast needs a Double; toInt drops any fraction, so 2.9 becomes 2.
        this.digit = if (map.get("digit") != null) {
            (map.get("digit") as Double).toInt()
        } else {
            0
        }
    }
}
