/*
 * Base activity. onCreate sets analytics, runs Dagger injection before the platform restore, locks
 * the screen to portrait and reads the entrance extra, and attachBaseContext first wraps the
 * context with LocaleUtil's locale. It combines RxAppCompatActivity with
 * DisposeOnLifecycleActivity, so pause, stop and destroy forward to both parents in turn. It also
 * wires the shared back and close buttons and tv_title, hides the keyboard when a touch calls for
 * it, and offers the error-view helpers that BaseFragment mirrors.
 */
package com.alvanex.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.gyf.immersionbar.ImmersionBar
import com.alvanex.base.extension.clickWithTrigger
import com.alvanex.base.inputmanager.KeyboardUtil
import com.alvanex.base.lifecycle.DisposeOnLifecycleActivity
import com.alvanex.base.lifecycle.LifecycleDisposables
import com.alvanex.base.tools.ToastUtil
import com.alvanex.style.LocaleUtil
import com.alvanex.style.ResourcesUtil
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import dagger.android.AndroidInjection

open class BaseSuperActivity : RxAppCompatActivity(), DisposeOnLifecycleActivity {

    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Required by DisposeOnLifecycleActivity; the super<DisposeOnLifecycleActivity> calls below
     * are how each lifecycle step reaches that interface.
     */
    override val lifecycleDisposables = LifecycleDisposables()
    /**
     * Stays null until onCreate reads the extra, and later reads by subclasses see that value.
     */
    var entrance: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Analytics is assigned before anything else so it is set even if injection or
        // super.onCreate throws.
        firebaseAnalytics = Firebase.analytics
        //inject dagger
        AndroidInjection.inject(this)
        // Dagger injection must run before super.onCreate so injected fields exist when restored
        // fragments attach.
        super.onCreate(savedInstanceState)
        // Set after super.onCreate, so every subclass is portrait-only unless it sets
        // requestedOrientation again after calling super.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT//设置竖屏
        // Null when the launching intent carries no "page_entrance" extra.
        entrance = intent.getStringExtra(BaseEntrance.PARAM_PAGE_ENTRANCE)

    }

    /**
     * Never called here; a subclass calls it to fit content under the status bar, with the primary
     * colour and dark status-bar text.
     */
    fun fitStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, after the content view is set; setOnClickListener replaces the
        // previous listener, so repeats do not stack. Missing views are skipped.
        setupBaseListener()
    }



    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        // Both parents define onPause, so Kotlin needs the super<Type> form. RxAppCompatActivity
        // runs first, then the interface's version; stop and destroy follow the same order.
        super<RxAppCompatActivity>.onPause()
        super<DisposeOnLifecycleActivity>.onPause()
    }

    override fun onStop() {
        //系统中弹出 toast
        ToastUtil.cancel()
        super<RxAppCompatActivity>.onStop()
        super<DisposeOnLifecycleActivity>.onStop()
    }

    override fun onDestroy() {
        super<RxAppCompatActivity>.onDestroy()
        super<DisposeOnLifecycleActivity>.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once per gesture; the event is
        // always passed on.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // The decision is made from the focused view and the touch point; a null focus is
            // passed through as is.
            if (KeyboardUtil.isShouldHideKeyboard(v, ev)) {
                KeyboardUtil.hideKeyboard(this, v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * With no tv_title in the layout, these title setters do nothing.
     */
    open fun  setTitle(title: String?) {
        findViewById<TextView?>(R.id.tv_title)?.apply {
            text = title
        }
    }
    open fun  setTitleSubText(title: String?) {
        findViewById<TextView?>(R.id.tv_title)?.apply {
            // Null becomes empty text, and the sub-text colour stays until changed again.
            text = title?:""
            setTextColor(ResourcesUtil.getColor(R.color.subText))
        }
    }

    /**
     * Does not call super, so only tv_title changes, not the window title.
     */
    override fun setTitle(titleId: Int) {
        findViewById<TextView?>(R.id.tv_title)?.apply {
            text = ResourcesUtil.getString(titleId)
        }
    }


    /**
     * Both buttons call onBackPressed, not backEvent, so a subclass that overrides backEvent does
     * not change what they do.
     */
    private fun setupBaseListener(){
        findViewById<View?>(R.id.iv_back)?.setOnClickListener {
            onBackPressed()
        }

        findViewById<View?>(R.id.iv_close)?.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * 判断夜间模式的方法
     */
    private fun checkDarkMode() {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            // Night mode is active, we're in dark theme
            setTheme(R.style.AppThemeDark)
        } else {
            // Night mode is not active, we're using the light theme
            setTheme(R.style.AppThemeLight)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }



    /************************ Error配置  **************************/

    /**
     * 显示错误或者空页面视图
     *
     * @param iconId 顶部显示图标
     * @param titleResId 显示标题
     * @param message 说明性文案
     * @param btnResId 按钮文案
     * @param isCleanWhenClick 是否在点击按钮时清除视图，默认会清除。你也可以通过外部clearErrorView自己控制
     * @param listener 点击事件
     *
     */
    protected fun showErrorView(
        viewGroup: ViewGroup,
        @DrawableRes iconId: Int,
        @StringRes titleResId: Int,
        message: String?,
        @StringRes btnResId: Int,
        isCleanWhenClick: Boolean = true,
        listener: View.OnClickListener? = null,
    ) {
        // Inflated with a null root, so the layout's root layout params are not applied.
        val errorView: View =
            layoutInflater.inflate(
                R.layout.layout_error_container,
                null
            )
        // Appends without clearing, so repeated calls stack error views inside viewGroup.
        viewGroup.addView(errorView)
        // Each lookup uses ?., so a layout that lacks an id skips that step, as in BaseFragment.
        errorView.findViewById<ImageView>(R.id.iv_error_icon)?.apply {
            setImageResource(iconId)
        }
        errorView.findViewById<TextView>(R.id.tv_error_title)?.apply {
            text = ResourcesUtil.getString(titleResId)
        }
        // A null message leaves the layout's default text.
        message?.let {
            errorView.findViewById<TextView?>(R.id.tv_error_message)?.apply {
                text = it
            }
        }
        errorView.findViewById<Button?>(R.id.btn_error_operator)?.apply {
            text = ResourcesUtil.getString(btnResId)
        }
        errorView.findViewById<Button?>(R.id.btn_error_operator)?.apply {
            setOnClickListener {
                if (isCleanWhenClick) {
                    // Clearing happens before the listener runs. The listener receives the whole
                    // error view, not the button.
                    clearErrorView(viewGroup)
                }
                listener?.onClick(errorView)
            }
        }
    }

    /**
     * 显示错误或者空页面视图
     */
    protected fun showErrorView(
        viewGroup: ViewGroup,
        errorInput: ErrorInput?
    ) {
        // A null errorInput shows nothing.
        errorInput?.apply {
            // Same steps as the other overload, with the icon, texts, clean flag and click action
            // all taken from errorInput.
            val errorView: View =
                layoutInflater.inflate(
                    R.layout.layout_error_container,
                    null
                )
            viewGroup.addView(errorView)

            errorView.findViewById<ImageView>(R.id.iv_error_icon)?.apply {
                setImageResource(imageId)
            }
            errorView.findViewById<TextView>(R.id.tv_error_title)?.apply {
                text = ResourcesUtil.getString(titleId)
            }
            message?.let {
                errorView.findViewById<TextView?>(R.id.tv_error_message)?.apply {
                    text = it
                }
            }
            errorView.findViewById<Button?>(R.id.btn_error_operator)?.apply {
                text = ResourcesUtil.getString(buttonId)
            }
            errorView.findViewById<Button?>(R.id.btn_error_operator)?.apply {
                // Unlike the other overload, this one goes through clickWithTrigger, and click
                // receives no view.
                clickWithTrigger {
                    if (isCleanWhenClick) {
                        clearErrorView(viewGroup)
                    }
                    click()
                }
            }
        }
    }

    fun clearErrorView(viewGroup: ViewGroup) {
        // Removes every child of viewGroup, including views not added by showErrorView.
        viewGroup.removeAllViews()
    }

    /**
     * Only finish(); backResultEvent relies on this, so an override that skips finish also means
     * the result is never delivered.
     */
    open fun backEvent(){
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale is applied before attaching, so this activity's resources resolve in that
        // locale.
        super.attachBaseContext(LocaleUtil.setLocale(newBase))
    }

    /** 直接返回 RESULT_OK 和传递的参数 **/
    open fun backResultEvent(intent: Intent){
        // The result is set before backEvent finishes the activity, so the caller receives it.
        setResult(Activity.RESULT_OK, intent)
        backEvent()
    }
}
