package com.alvanex.style.sheet

//  comment: 紀錄action sheet item 的model
data class ActionSheet<T>(
        val text: String,
        val model: T
)
