/*
 * Fetches one order by the id in the worker's input data and overwrites its cached copy. The
 * remote fetch is bridged into the returned Single, which completes after the save or carries the
 * fetch error's message.
 */
package com.alvanex.app.features.order.worker

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.alvanex.app.data.kv.OrderCache
import com.alvanex.app.di.Injection
import com.alvanex.app.model.Order
import com.alvanex.app.restaurant.RestaurantRemote
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshOrderWorker(context: Context, params: WorkerParameters) :
    RxWorker(context, params) {

    override fun createWork(): Single<Result> {
        // A missing orderId input becomes an empty string rather than failing the work up front.
        val orderId =  inputData.getString("orderId")?:""
        val ordersRemote: RestaurantRemote = Injection.provideRestaurantRemote()
        return Single.create { emitter ->
            ordersRemote.getOrderById(orderId).subscribeWith(object : DisposableSingleObserver<Order>() {
                override fun onSuccess(orders: Order) {
                    val outputData = Data.Builder()
                        .putString("message", null)
                        .build()

                    // update db with order over written
                    GlobalScope.launch {
                        // The save and the success signal run in order inside one coroutine, so
                        // success is emitted only after the save returns.
                        OrderCache.saveRefreshOrder(orders)
                        emitter.onSuccess(Result.success(outputData))
                    }
                }

                override fun onError(e: Throwable?) {
                    val outputData = Data.Builder()
                        .putString("message", e?.message)
                        .build()

                    // Errors go out as a successful Single holding Result.failure, so WorkManager
                    // records a failure instead of the stream erroring.
                    emitter.onSuccess(Result.failure(outputData))
                }
            })
        }
    }
}
