/*
 * Limits money typed into a text field to a set number of integer and fractional digits. filter
 * first lets DigitsKeyListener (unsigned, decimal allowed) drop characters it rejects, and lets
 * deletions through unchanged. It then turns a leading dot into "0." and blocks digits after a
 * lone "0". Insertions that would exceed the limits set through setDigits are trimmed or refused.
 */
package com.alvanex.base.filter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
 * 金额输入监听
 */
class MoneyInputFilter : DigitsKeyListener(false, true) {

    private var integerDigits = 2  //最多输入的整数位数
    private var decimalDigits = 2 //最多输入的小数位数

    /**
     * Both limits fall back to 2 when omitted, so a call with no arguments resets them. It returns
     * the same instance so the call can be chained where the filter is created.
     */
    fun setDigits(integerDigits: Int = 2, decimalDigits: Int = 2): MoneyInputFilter {
        this.integerDigits = integerDigits
        this.decimalDigits = decimalDigits
        return this
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        var start = start
        var end = end

        /**
         * start、end：新输入字符在 source 中的起止位置
         * end - start：新输入的文本长度
         */
        val orign = source
        // The parent returns null when it accepts the text as is. A non-null result is a new
        // sequence, so the range is reset to cover all of it.
        var source = super.filter(source, start, end, dest, dstart, dend)
        if (source != null) {
            start = 0
            end = source.length
        } else {
            source = orign
        }
        // 删除操作直接放行
        val sourceLength = end - start
        // An empty range means characters are only being removed.
        if (0 == sourceLength) {
            return source
        }
        /**
         * dest：目标字符串原来的内容（已输入过的字符内容）
         * dstart和dend表示 dest 中被替换的区间
         */
        when {
            //在开头输入点儿
            source.toString() == "." && 0 == dstart -> {
                //"."-->"0."
                return "0."
            }
            //目标字符串内容（dest）为0且新增字符（source）不是"." -->防止以后输入的内容为"01"
            source.toString() != "." && "0" == dest.toString() -> {
                //"0"-->""
                return ""
            }
            else -> {
                var i = 0
                val dest_len = dest.length
                // Walks the characters before the cursor looking for a dot. The extra i == 0
                // clause forces one pass when the new text has no dot, so the integer check also
                // runs with the cursor at position 0.
                while (i < dstart || (i == 0 && !source.toString().contains("."))) {
                    //光标前已有"."，限制小数位数
                    if (i < dstart && '.' == dest[i]) {
                        // The fractional length counts every character after the existing dot,
                        // including any after the cursor. With decimalDigits 2, typing "4" at the
                        // end of "12.3" gives 1 + 1 = 2 and is kept, while typing at the end of
                        // "12.34" gives 3 and is refused.
                        i++
                        //小数部分长度 + 新输入长度超过限制则不允许输入
                        return if (dest_len - i + sourceLength > decimalDigits) {
                            ""
                        } else {
                            SpannableStringBuilder(source, start, end)
                        }
                    }
                    //目标字符串没有"."，且当前输入字符不是点儿，限制整数位数
                    if (source.toString() != "." && !dest.contains(".")) {
                        // i is reused as the count of integer places still free once the replaced
                        // range is gone. With integerDigits 2, inserting "23" after "1" leaves 1,
                        // so only "2" is kept.
                        i =  integerDigits - (dest_len - (dend - dstart))

                        if (i <= 0) {
                            //整数位已满
                            source = ""
                        } else if (i >= sourceLength) {
                            //剩余位数足够，保留输入内容
                            source =  SpannableStringBuilder(source, start, end)
                        } else {
                            //只保留剩余可输入的位数
                            var end2 = start + i
                            // Keeps a surrogate pair from being split; if dropping the high
                            // surrogate leaves nothing, the insertion is refused.
                            if (Character.isHighSurrogate(source!![end2 - 1])) {
                                if (--end2 == start) {
                                    return ""
                                }
                            }
                            source = source.subSequence(start, end2)
                        }
                        return source
                    }
                    i++
                }
            }
        }
        //检查新输入内容中小数点后的位数
        var i = start
        // Reached when the new text itself holds a dot or any dot in dest lies after the cursor.
        // Digits after a new dot plus the dest text after the replaced range must fit
        // decimalDigits; typing ".567" at the end of "1" gives 3 and is refused.
        while (i < end) {
            if ('.' == source!![i]) {
                i++
                if (dest.length - dend + (end - i) > decimalDigits) {
                    return ""
                }
                break
            }
            i++
        }
        return SpannableStringBuilder(source, start, end)
    }
}
