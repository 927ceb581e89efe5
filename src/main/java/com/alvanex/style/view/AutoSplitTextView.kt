/*
 * A TextView that rebreaks its own text: autoSplitText measures each character with the view's
 * paint and inserts newlines wherever the summed width would pass the content width, keeping
 * existing spans when the text is Spanned. drawText and drawScaledText form a manual drawing path
 * that shares state through mViewWidth and mLineY. drawText sets both and steps mLineY line by
 * line, while drawScaledText reads them to place characters, so it needs drawText's values first.
 * onMeasure and onDraw only delegate to the superclass.
 */
package com.alvanex.style.view

import android.content.Context
import android.graphics.Canvas
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 支持两端对齐TextView
 */
class AutoSplitTextView : AppCompatTextView {
    /**
     * Set from measuredWidth in drawText; this is the width drawScaledText stretches each line to.
     */
    private var mViewWidth = 0
    /**
     * Baseline y of the line currently being drawn.
     */
    private var mLineY = 0f
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {}
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    private fun drawText(canvas: Canvas) {
        val paint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        mViewWidth = measuredWidth
        val text = text.toString()
        mLineY = 0f
        // The first baseline starts one text size below the top, ignoring padding.
        mLineY += textSize
        val layout = layout
        if (layout != null) {
            val metrics = paint.fontMetrics
            // Line pitch is the font height rounded up, scaled by the layout's multiplier and
            // offset by its extra spacing; e.g. ascent -30, descent 8.5, multiplier 1 and add 2
            // give ceil(38.5) + 2 = 41.
            val spaceHeight =
                Math.ceil((metrics.descent - metrics.ascent).toDouble()).toFloat() * layout.spacingMultiplier + layout.spacingAdd
            val lineCount = layout.lineCount
            for (i in 0 until lineCount) {
                val lineStart = layout.getLineStart(i)
                val lineEnd = layout.getLineEnd(i)
                StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint)
                val line = text.substring(lineStart, lineEnd)
                // Each line is trimmed and drawn at x 0, with the fullwidth yen sign swapped for
                // the standard yen sign.
                canvas.drawText(line.trim().replace("￥", "¥"), 0f, mLineY, paint)
                mLineY += spaceHeight
            }
        }
    }

    // 按字符分散绘制一行，使其铺满整个宽度
    private fun drawScaledText(
        canvas: Canvas,
        lineStart: Int,
        line: String,
        lineWidth: Float
    ) {
        var line = line
        var x = 0f
        // A first paragraph line begins with two spaces. Those are drawn unstretched, x moves past
        // them, and the first three characters are dropped from the rest.
        if (isFirstLineOfParagraph(lineStart, line)) {
            val blanks = "  "
            canvas.drawText(blanks, x, mLineY, paint)
            val bw = StaticLayout.getDesiredWidth(blanks, paint)
            x += bw
            line = line.substring(3)
        }
        // The gap count is taken before the ideographic-space lead-in is skipped, so it counts
        // every remaining character.
        val gapCount = line.length - 1
        var i = 0
        // A lead-in of two ideographic spaces (U+3000) is drawn as one run without extra spacing.
        if (line.length > 2 && line[0] == '\u3000' && line[1] == '\u3000') {
            val sub = line.substring(0, 2)
            canvas.drawText(sub, x, mLineY, paint)
            val bw = StaticLayout.getDesiredWidth(sub, paint)
            x += bw
            i = 2
        }
        val d = (mViewWidth - lineWidth) / gapCount
        while (i < line.length) {
            val c = line[i]
            val cw = StaticLayout.getDesiredWidth(c.toString(), paint)
            canvas.drawText(c.toString(), x, mLineY, paint)
            x += cw + d
            i++
        }
    }

    /**
     * 是否段首行
     */
    private fun isFirstLineOfParagraph(lineStart: Int, line: String): Boolean {
        return line.length > 3 && line[0] == ' ' && line[1] == ' '
    }

    private fun needScale(line: String?): Boolean {
        // Null or empty gives false; otherwise the result is true unless the line ends in '\n'.
        return if (line == null || line.length == 0) {
            false
        } else line[line.length - 1] != '\n'
    }

    /**
     * 自动分割文本 增加换行符
     *
     * @return 处理后的文本
     */
    fun autoSplitText(): CharSequence {
        val text = text
        val rawText = text.toString() // 原始文本
        val tp = paint // paint，包含字体等信息
        // Setting a plain String leaves the view showing the text without spans after this call.
        setText(rawText)
        val sbText = StringBuilder()
        // The available width excludes padding. Before layout the width is 0, so every nonempty
        // line gets a break before each of its characters.
        val textWidth = width - paddingLeft - paddingRight
        // 将原文本按行拆分
        val oneText = rawText.replace("\r", "")
        // \r is removed before splitting on \n, so \r\n endings count as one break.
        val textLines = oneText.split("\n")
        for (textLine in textLines) {
            // Lines that fit are trimmed, while broken lines keep their spaces.
            if (tp.measureText(textLine) <= textWidth) {
                sbText.append(textLine.trim())
            } else {
                val 字符串长度 = textLine.length
                var lineWidth = 0f
                for (j in 0 until 字符串长度) {
                    val idj = textLine[j]
                    lineWidth += tp.measureText(idj.toString())
                    if (lineWidth <= textWidth) {
                        sbText.append(idj)
                    } else {
                        // 换行后当前字符作为新行的首字符
                        sbText.append("\n")
                        sbText.append(idj)
                        // The new line starts with only this character's width; e.g. with width
                        // 100 and characters of 30, the fourth character reaches 120, so a newline
                        // goes before it and the sum restarts at 30.
                        lineWidth = tp.measureText(idj.toString())
                    }
                }
            }
            // Every source line gets a newline, restoring the ones that split removed.
            sbText.append("\n")
        }
        // 去除多余的\n
        if (!rawText.endsWith("\n")) {
            sbText.deleteCharAt(sbText.length - 1)
        }
        var result: CharSequence = sbText
        // For Spanned text, the new breaks are inserted into a copy of the original so its spans
        // survive.
        if (text is Spanned) {
            val spanBuilder = SpannableStringBuilder(text)
            // With no break at all, the spanned copy is returned unchanged.
            if (!sbText.toString().contains("\n")) {
                return spanBuilder
            }
            // startfrom walks the copy piece by piece. After each piece except the last it points
            // where a break belongs, a newline is inserted unless one is already there, and
            // startfrom++ steps past it. E.g. "abcdef" split as "abc\ndef": position 3 holds 'd',
            // so "\n" is inserted, giving "abc\ndef".
            var startfrom = 0
            for ((i, s) in sbText.toString().split("\n".toRegex()).toTypedArray()
                .withIndex()) {
                if (i != sbText.toString().split("\n".toRegex()).toTypedArray().size - 1) {
                    startfrom += s.length
                    if (startfrom >= spanBuilder.length || spanBuilder[startfrom] != '\n') {
                        spanBuilder.insert(startfrom, "\n")
                    }
                    startfrom++
                }
            }
            result = spanBuilder
        }
        // For plain text the StringBuilder itself is returned.
        return result
    }
}
