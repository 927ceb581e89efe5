/*
 * Replaces the framework's shared-element mapping with a MotionLayout taken from the binding, then
 * plays that layout's launch motion. During mapping it drops every name not starting with
 * "android" and adds the MotionLayout under its transitionName. When the element transition
 * starts, it shows the layout and waits for the motion to complete at launch_end. It then hides
 * flMotionLaunch and writes the stored system UI flags to the decor view. setBinding must run
 * before any callback fires, because getMotion throws without a binding.
 */
package com.alvanex.app

import android.app.Activity
import android.app.SharedElementCallback
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.alvanex.app.databinding.ActivityMainBinding
import kotlin.properties.Delegates

class MainSharedElementEnterCallback : SharedElementCallback {

    /**
     * Source of the MotionLayout for getMotion and of the container hidden at launch_end; null
     * until setBinding is called.
     */
    private var currentHomeBinding: ActivityMainBinding? = null

    /**
     * Restored on the decor view when the motion ends; with the notNull delegate, reading it
     * before the three-argument constructor assigns it throws IllegalStateException.
     */
    private var systemUiVisibility: Int by Delegates.notNull<Int>()

    lateinit var activity: Activity

    lateinit var intent: Intent

    constructor()

    constructor(
        activity: Activity,
        intent: Intent,
        systemUiVisibility: Int
    ) {
        this.activity = activity
        this.intent = intent
        this.systemUiVisibility = systemUiVisibility
    }

    override fun onSharedElementStart(
        sharedElementNames: MutableList<String>,
        sharedElements: MutableList<View>,
        sharedElementSnapshots: MutableList<View>
    ) {
        Log.i("motion", "on shared element start")
        val motionLayout = getMotion()
        motionLayout.visibility = View.VISIBLE
        motionLayout.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                layout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                // Only completion at launch_end hides the container and restores flags;
                // completions at other states do nothing.
                if (currentId == R.id.launch_end) {
                    currentHomeBinding?.let { binding ->
                        binding.flMotionLaunch.visibility = View.GONE
                    }
                    Log.i("motion", "system ui visibility $systemUiVisibility" )
                    // The activity comes from the MotionLayout's context, not the activity field,
                    // so the cast needs a layout inflated with an Activity context.
                    motionLayout.context.let { context ->
                        val activity = context as Activity
                        val window = activity.window
                        val decor: View = window.decorView
                        decor.systemUiVisibility = systemUiVisibility
                    }
                }
            }

            override fun onTransitionStarted(layout: MotionLayout?, startedId: Int, endId: Int) {
            }

            override fun onTransitionTrigger(
                layout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }
        })
        motionLayout.startLayoutAnimation()
        super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots)
    }

    override fun onSharedElementEnd(
        sharedElementNames: MutableList<String>,
        sharedElements: MutableList<View>,
        sharedElementSnapshots: MutableList<View>
    ) {
        // The returned layout is discarded; the call only fails fast with NullPointerException
        // when no binding is set.
        getMotion()
        Log.i("motion", "on shared element end")
        super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots)
    }

    override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
        Log.i("motion", "on map shared elements")
        // Removal runs before adding, so the motion layout's name survives even if it does not
        // start with "android"; e.g. ["android:navigation:background", "logo"] becomes
        // ["android:navigation:background", <motion transitionName>].
        removeObsoleteElements(names, sharedElements, mapObsoleteElements(names))
        mapSharedElement(names, sharedElements, getMotion())
    }

    fun setBinding(binding: ActivityMainBinding) {
        currentHomeBinding = binding
    }

    /**
     * Throws NullPointerException with an empty message if setBinding has not been called.
     */
    private fun getMotion(): MotionLayout {
        return currentHomeBinding?.motionLaunch ?: throw NullPointerException("")
    }

    // Collects every name that is not a system ("android...") element
    private fun mapObsoleteElements(names: List<String>): MutableList<String> {
        val elementsToRemove = ArrayList<String>(names.size)
        for (name in names) {
            if (name.startsWith("android")) continue
            elementsToRemove.add(name)
        }
        return elementsToRemove
    }

    private fun removeObsoleteElements(
        names: MutableList<String>,
        sharedElements: MutableMap<String, View>,
        elementsToRemove: List<String>
    ) {
        if (elementsToRemove.isNotEmpty()) {
            names.removeAll(elementsToRemove)
            for (elementToRemove in elementsToRemove) {
                sharedElements.remove(elementToRemove)
            }
        }
    }

    private fun mapSharedElement(
        names: MutableList<String>,
        sharedElements: MutableMap<String, View>,
        view: View
    ) {
        // A transitionName already present is added to the list a second time, while its map entry
        // is overwritten with this view.
        val name = view.transitionName
        names.add(name)
        sharedElements[name] = view
    }
}
