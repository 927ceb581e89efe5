package com.alvanex.base

object BaseEntrance {
    /**
     * One shared constant, so every caller uses the same key spelling.
     */
    const val PARAM_PAGE_ENTRANCE = "page_entrance"
}
