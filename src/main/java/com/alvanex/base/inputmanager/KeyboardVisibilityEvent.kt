package com.alvanex.base.inputmanager

/**
 * At 0.15, a 2000 px root gives a 300 px threshold.
 */
private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15
