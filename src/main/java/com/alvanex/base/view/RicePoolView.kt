/*
 * Shows a countdown to an expiry time and an optional message, and switches icon, text and colours
 * to an expired look when time runs out. setExpireAt takes a UTC timestamp, turns it into
 * remaining milliseconds and passes them to the private overload. That overload owns the single
 * CountDownTimer, which rewrites the timer text and minimum width each second and fires
 * onExpiredFinish at the end. Each new start or finish cancels the previous timer through destroy.
 * Owners call onDestroy when the view goes away so a pending timer stops.
 */
package com.alvanex.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alvanex.base.R
import com.alvanex.base.databinding.LayoutRicePoolBinding
import com.alvanex.style.DisplayUtil
import com.alvanex.style.ResourcesUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.ceil

class RicePoolView : FrameLayout {
    /**
     * Set by init, which every constructor calls, so it is ready before any public method runs.
     */
    private lateinit var binding: LayoutRicePoolBinding
    private var countDownTimer: CountDownTimer? = null
    private var expireAt: String? = null
    /**
     * Runs once, after the countdown reaches zero and the expired look is shown; it is not called
     * when setExpireAt finds the time already past.
     */
    var onExpiredFinish: () -> Unit = {}

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet? = null) {
        binding = LayoutRicePoolBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun onDestroy() {
        destroy()
    }

    fun setMessage(message: String?) {
        binding.tvPoolMessage.text = message
        // Only null hides the message; an empty string keeps it visible.
        binding.tvPoolMessage.visibility = if (message != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun destroy() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun setExpireAt(date: String?) {
        // A null or unparsable date changes nothing, so any running countdown keeps going.
        if (date != null) {
            this.expireAt = date
            val expiredTime = toDateLocal(date)
            if (expiredTime != null) {
                val currentTime = Calendar.getInstance()
                // Remaining time is expiry minus now, so a past expiry gives zero or a negative
                // value and shows expired at once.
                setExpireAt(expiredTime - currentTime.timeInMillis)
            }
        }
    }

    // Parses a UTC timestamp and returns its epoch millis, or null when it can't be parsed
    private fun toDateLocal(utc: String?): Long? {
        if (utc != null) {
            // The pattern needs millisecond digits and a literal Z, so input without fractional
            // seconds fails to parse and yields null.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                val value = formatter.parse(utc)

                // The parsed value is formatted and parsed again, both times in the default zone,
                // and the millis come from that second Date.
                val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                dateFormatter.timeZone = TimeZone.getDefault()

                val dt = dateFormatter.format(value)
                val date = dateFormatter.parse(dt)
                date.time
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * Any running timer is cancelled first, so only one ticks. Zero or negative time shows the
     * expired state at once and starts no timer.
     */
    private fun setExpireAt(millis: Long) {
        val isExpired = millis <= 0
        destroy()
        changeExpired(isExpired)
        if (isExpired) return
        // Ticks every 1000 ms over the whole remaining span.
        countDownTimer = object : CountDownTimer(millis, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val content = "${getMinute(millisUntilFinished)}m : ${getSeconds(millisUntilFinished)}s"
                binding.tvPoolTimer.text = content
                // Width grows with the label: dip_38 in pixels plus 8 dp per character, rounded
                // up; "02m : 06s" has 9 characters, giving dip_38 plus 72 dp.
                binding.root.minWidth =
                    ceil(ceil((ResourcesUtil.getDimenPixelOffset(R.dimen.dip_38) + content.length * DisplayUtil.dp2Px(8F)).toDouble()).toFloat()).toInt()
            }

            override fun onFinish() {
                // Drops the finished timer before showing the expired look and notifying the
                // owner.
                destroy()
                changeExpired(true)
                onExpiredFinish.invoke()
            }
        }
        countDownTimer!!.start()
    }

    private fun getMinute(ms: Long): String {
        // Whole minutes, floored; 125400 ms gives 2, shown as "02", and a negative value shows
        // "00".
        val minute = ms / 1000 / 60
        return if (minute < 10) {
            "0" + if (minute < 0) 0 else minute
        } else {
            minute.toString()
        }
    }

    private fun getSeconds(ms: Long): String {
        // Takes what is left after whole minutes and rounds partial seconds up: 125400 ms leaves
        // 5400 ms, and 5.4 rounds to 6, shown as "06"; the modulo turns 60 back into 0.
        val second = ceil(((ms - ms / 1000 / 60 * 1000 * 60) / 1000F)) % 60
        return if (second < 10) {
            "0" + if (second.toLong() < 0) 0 else second.toLong()
        } else {
            second.toLong().toString()
        }
    }

    private fun changeExpired(isExpired: Boolean) {
        if (isExpired) {
            binding.ivPoolTimer.setImageResource(R.drawable.ic_timer_expired)
            binding.tvPoolTimer.text = ResourcesUtil.getString(R.string.restaurant_pool_expired)
            binding.tvPoolTimer.setTextColor(ResourcesUtil.getColor(R.color.gray7))
            binding.tvPoolMessage.setTextColor(ResourcesUtil.getColor(R.color.gray7))
        } else {
            binding.ivPoolTimer.setImageResource(R.drawable.ic_timer)
            binding.tvPoolTimer.setTextColor(ResourcesUtil.getColor(R.color.ricePoolText))
            binding.tvPoolMessage.setTextColor(ResourcesUtil.getColor(R.color.ricePoolText))
        }
    }
}
