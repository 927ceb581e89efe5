/*
 * Shared base for fragments. DaggerFragment.onAttach injects the fields, and then
 * firebaseAnalytics is fetched for the attached context. showErrorView inflates the shared error
 * layout into a caller's container and wires its button, and clearErrorView empties that container
 * again.
 */
package com.alvanex.base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvanex.style.ResourcesUtil
import dagger.android.support.DaggerFragment

/**
 * The fragments' base: Dagger injects their fields when they attach, and they get analytics and
 * the same error/empty view as BaseSuperActivity.
 */
open class BaseFragment : DaggerFragment() {

    /**
     * lateinit: reading this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onAttach(context: Context) {
        // DaggerFragment.onAttach injects the fields before the fragment attaches.
        super.onAttach(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    /**
     * False while the host hides this fragment (hide/show switching) or marks it not visible.
     */
    @Suppress("DEPRECATION")
    fun isVisibleToUser(): Boolean = !isHidden && userVisibleHint

    /**
     * Adds the error or empty view to viewGroup. The button clears viewGroup first when
     * isCleanWhenClick, then calls listener with the whole error view.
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
        // Inflated with a null root, so the layout's root params are dropped and addView supplies
        // default ones.
        val errorView: View = layoutInflater.inflate(R.layout.layout_error_container, null)
        // Nothing is cleared first, so a second call adds a second error view.
        viewGroup.addView(errorView)
        // Each lookup uses ?., so a layout that lacks one of these ids just skips that step.
        errorView.findViewById<ImageView>(R.id.iv_error_icon)?.setImageResource(iconId)
        errorView.findViewById<TextView>(R.id.tv_error_title)?.text = ResourcesUtil.getString(titleResId)
        // A null message keeps the layout's own message text.
        message?.let { errorView.findViewById<TextView?>(R.id.tv_error_message)?.text = it }
        errorView.findViewById<Button?>(R.id.btn_error_operator)?.apply {
            text = ResourcesUtil.getString(btnResId)
            setOnClickListener {
                if (isCleanWhenClick) clearErrorView(viewGroup)
                listener?.onClick(errorView)
            }
        }
    }

    /**
     * Removes every child of viewGroup.
     */
    fun clearErrorView(viewGroup: ViewGroup) {
        // This also removes whatever else the caller placed in viewGroup, so viewGroup should hold
        // only error views.
        viewGroup.removeAllViews()
    }
}
