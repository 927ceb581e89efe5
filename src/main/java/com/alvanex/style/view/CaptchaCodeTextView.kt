/*
 * A four-slot captcha entry widget. Each piece of text typed into a hidden edit text is moved into
 * a list, and the edit text is cleared. The list is then mirrored into four text views. The text
 * watcher appends to the list, the key listener removes the last entry on delete, and resetCode
 * empties it. All three paths go through showCode, which calls the completion listener when four
 * entries are held. init must bind the views before any of these run.
 */
package com.alvanex.style.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alvanex.style.R

/**
 * Captcha input showing each entered character in its own text view,
 * fed by a hidden edit text.
 */
class CaptchaCodeTextView : CoordinatorLayout {

    private lateinit var mView: View
    private lateinit var mImm: InputMethodManager
    private val CAPTCHA_LENGTH = 4
    /**
     * Entries are kept in typing order. One entry holds whatever text arrived in a single change,
     * so a paste fills only one slot.
     */
    private var codes : MutableList<String> = mutableListOf()
    private lateinit var et_captcha : EditText
    private lateinit var tv_captcha_one : TextView
    private lateinit var tv_captcha_two : TextView
    private lateinit var tv_captcha_three : TextView
    private lateinit var tv_captcha_four : TextView


    interface OnCompleteListener {
        fun onCompleted(code: String)
    }

    private var onCompleteListener: OnCompleteListener? = null

    fun setOnCompleteListener(listener: OnCompleteListener?) {
        onCompleteListener = listener
    }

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

    private fun init(context: Context, attrs: AttributeSet?) {
        mImm = context.getSystemService(InputMethodManager::class.java)
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // following lookups search the inflated children.
        mView = LayoutInflater.from(context).inflate(R.layout.view_captcha_code, this)

        et_captcha = mView.findViewById(R.id.et_captcha)
        tv_captcha_one = mView.findViewById(R.id.tv_captcha_one)
        tv_captcha_two = mView.findViewById(R.id.tv_captcha_two)
        tv_captcha_three= mView.findViewById(R.id.tv_captcha_three)
        tv_captcha_four = mView.findViewById(R.id.tv_captcha_four)
        initEvent()
    }

    private fun initEvent() {
        et_captcha.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The empty check also stops recursion: setText("") re-enters this callback with
                // empty text, which is then ignored.
                if (s != null &&s.isNotEmpty()) {
                    et_captcha.setText("")
                    // Once four entries exist, further input is dropped, though the edit text is
                    // still cleared.
                    if(codes.size < CAPTCHA_LENGTH) {
                        codes.add(s.toString())
                        showCode()
                    }
                }
            }
        })

        et_captcha.setOnKeyListener(object : OnKeyListener {
            override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Delete is handled here because the edit text is always kept empty, so a
                // backspace has nothing of its own to remove. With no entries the event is not
                // consumed.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Acting only on key-down means one press removes exactly one entry, not two.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (codes.size > 0) {
                            codes.removeAt(codes.size - 1)
                            showCode()
                            return true
                        }
                    }
                }
                return false
            }
        })

    }

    private fun showCode() {
        val one = if (codes.size >= 1) codes[0] else ""
        val two = if (codes.size >= 2) codes[1] else ""
        val three = if (codes.size >= 3) codes[2] else ""
        val four = if (codes.size >= 4) codes[3] else ""

        tv_captcha_one.text = one
        tv_captcha_two.text = two
        tv_captcha_three.text = three
        tv_captcha_four.text = four

        // For example, entries "1", "2", "3" and "4" produce onCompleted("1234"). Fewer entries,
        // as after a delete or a reset, fire nothing.
        if (codes.size == CAPTCHA_LENGTH) {
            onCompleteListener?.onCompleted(getCaptchaCode())
        }
    }


    fun showSoftInput() {
        et_captcha.requestFocus()
        // Focus is requested first, and the keyboard call is posted to run 100 ms later.
        et_captcha.postDelayed(object : Runnable {
            override fun run() {
                mImm.showSoftInput(et_captcha, 0)
            }
        }, 100)
    }

    fun resetCode() {
        codes.clear()
        showCode()
    }

    /**
     * Joins the entries in order with no separator.
     */
    private fun getCaptchaCode() :String {
        val strBuilder = StringBuilder()
        for (code in codes) {
            strBuilder.append(code)
        }
        return strBuilder.toString()
    }
}
