package com.alvanex.app.features.order

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

/**
 * The listener holds no state, so one shared object serves every review request.
 */
internal object AppRatingCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        // nothing to do once the review flow has finished
    }
}
