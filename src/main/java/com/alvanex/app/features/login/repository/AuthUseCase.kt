/*
 * Runs AuthRepository calls on the io scheduler and delivers their results on
 * postExecutionThread's mainScheduler to caller-supplied DisposableSingleObserver instances,
 * registering each subscription with addDisposable. getCustomer also saves the fetched customer to
 * CustomerCache before the observer sees it. renewToken reads CustomerCache first and only calls
 * the repository when a customer is present.
 */
package com.alvanex.app.features.login.repository

import androidx.lifecycle.LifecycleOwner

import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.model.UserInformation
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Customer
import com.alvanex.network.executor.PostExecutionThread

import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class AuthUseCase @Inject constructor(
    val repository: AuthRepository,
    private val postExecutionThread: PostExecutionThread
) : BaseUseCase() {
    /**
     * One Params serves both calls: getVcode reads phone and method, login reads phone and vscode,
     * and the unused field is ignored.
     */
    data class Params(val phone: String, var method: String, val vscode: String)

    fun getVcode(singleObserver: DisposableSingleObserver<Any>, params: Params) {
        val single = repository.getVcode(params.phone, params.method).subscribeOn(Schedulers.io())
            .observeOn(postExecutionThread.mainScheduler)
        addDisposable(single.subscribeWith(singleObserver))
    }

    fun login(
        singleObserver: DisposableSingleObserver<UserInformation>,
        params: Params
    ) {
        val single = repository.login(params.phone, params.vscode)
            .subscribeOn(Schedulers.io()).observeOn(postExecutionThread.mainScheduler)
        addDisposable(single.subscribeWith(singleObserver))
    }

    fun getCustomer(
        singleObserver: DisposableSingleObserver<Customer>,
        customerId: String
    ) {
        val single = repository.getCustomer(customerId).subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Placed before observeOn, so the save starts on the io thread before the observer
                // receives the customer; the save callback is left empty.
                CustomerCache.saveCustomer(it) {}
            }
            .observeOn(postExecutionThread.mainScheduler)
        addDisposable(single.subscribeWith(singleObserver))
    }

    fun renewToken(
        lifecycleOwner: LifecycleOwner,
        singleObserver: DisposableSingleObserver<UserInformation>
    ) {
        CustomerCache.liveCustomer {
            // A null cached customer skips the network call and fails the observer with an
            // Exception.
            it?.let {
                val single = repository.resetToken().subscribeOn(Schedulers.io())
                    .observeOn(postExecutionThread.mainScheduler)
                addDisposable(single.subscribeWith(singleObserver))
            } ?: singleObserver.onError(Exception("token is empty"))
        }
    }

}
