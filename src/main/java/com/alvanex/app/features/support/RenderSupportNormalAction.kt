package com.alvanex.app.features.support

// Intentionally does nothing
internal suspend fun renderSupportNormalAction() {
}
