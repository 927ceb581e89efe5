/*
 * Sends image feedback through RestaurantRemote. The request runs on the io scheduler, and the
 * result is delivered on the main scheduler from PostExecutionThread. The subscription is
 * registered through BaseUseCase's addDisposable.
 */
package com.alvanex.app.features.menu.feedback

import com.alvanex.app.model.ImageFeedbackReq
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseUseCase
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.resource.NetworkError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class MenuFeedbackUseCase @Inject constructor(
        private val repository: RestaurantRemote,
        private val postExecutionThread: PostExecutionThread
) : BaseUseCase() {

        /**
         * subscribeWith returns the caller's observer, so that same object is stored as the
         * disposable and also receives success or error.
         */
        fun imageFeedback(singleObserver: DisposableSingleObserver<NetworkError>, req: ImageFeedbackReq) {
                addDisposable(repository.imageFeedback(req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(postExecutionThread.mainScheduler)
                        .subscribeWith(singleObserver))
        }
}
