/*
 * Wraps the remote subscription calls (create, cancel, change payment card) as Observables that
 * report every outcome, success or failure, as a SubscriptionOption through onNext and never
 * through onError. Each method starts its repository call inside Observable.create and hands the
 * inner subscription to addDisposable, so the base class can dispose it. No emitter here is ever
 * completed, so callers get at most one value and must dispose themselves. The payment update
 * reads the current subscription id from CustomerCache and then refetches the customer through
 * AuthUseCase before it reports success.
 */
package com.alvanex.app.features.subscription

import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.login.repository.AuthUseCase
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Customer
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.resource.NetworkError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import javax.inject.Inject

class SubscriptionUseCase @Inject constructor(
        private val repository: RestaurantRemote,
        private val authUseCase: AuthUseCase,
        private val postExecutionThread: PostExecutionThread
): BaseUseCase() {

    /**
     * If either id is null, the option is echoed back unchanged and no network call is made, so
     * callers cannot tell this case from an unchanged reply.
     */
    fun createSubscription(subscriptionOption: SubscriptionViewModel.SubscriptionOption, planId: String?, stripeId: String?) = Observable.create<SubscriptionViewModel.SubscriptionOption> { emitter ->
        if (stripeId != null && planId != null) {
            repository.createSubscription(planId, stripeId)
                    .subscribeWith(object : DisposableSingleObserver<PaymentObj>() {
                        override fun onSuccess(t: PaymentObj?) {
                            // A null PaymentObj emits nothing, leaving the subscriber without a
                            // value.
                            t?.let {
                                subscriptionOption.paymentObj = it
                                emitter.onNext(subscriptionOption)
                            }
                        }

                        override fun onError(e: Throwable?) {
                            // an already existing subscription is reported as a placeholder payment
                            if (e is NetworkError && e.code == "subscription-exist") {
                                subscriptionOption.paymentObj = PaymentObj(null)
                            } else {
                                // Other errors keep the earlier paymentObj and set the message,
                                // which may be null.
                                subscriptionOption.message = e?.message
                            }
                            emitter.onNext(subscriptionOption)
                        }

                    }).let { addDisposable(it) }
        } else {
            emitter.onNext(subscriptionOption)
        }
    }

    /**
     * A null id emits nothing at all, and success emits a fresh empty option, so the message being
     * null is what marks success.
     */
    fun cancelSubscription(subscriptionId: String?) = Observable.create<SubscriptionViewModel.SubscriptionOption> { emitter ->
        subscriptionId?.let { sub ->
            repository.cancelSubscription(sub)
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        emitter.onNext(SubscriptionViewModel.SubscriptionOption())
                    }

                    override fun onError(e: Throwable?) {
                        // When the error has no message, its toString text is used, so the message
                        // is never null.
                        val subscriptionOption = SubscriptionViewModel.SubscriptionOption(message = e?.message ?: e.toString())
                        emitter.onNext(subscriptionOption)
                    }

                }).let { addDisposable(it) }
        }
    }

    /**
     * Only this method is moved to the io scheduler. A null stripeId, a missing cached customer or
     * a customer with no subscription id emits nothing.
     */
    fun updateSubscription(stripeId: String?) = Observable.create<SubscriptionViewModel.SubscriptionOption> { emitter ->
        if (stripeId != null) {
            val customer = CustomerCache.getCustomer()
            val subscriptionId = customer?.subscription?.id
            if (customer != null && subscriptionId != null) {
                repository.updateSubscriptionPayment(subscriptionId, stripeId)
                        .subscribeWith(object : DisposableCompletableObserver() {
                            override fun onComplete() {
                                // The call answers no value: its completing is the success.
                                updateCustomer(emitter, customer)
                            }

                            override fun onError(e: Throwable?) {
                                val message = e?.message ?: e.toString()
                                // A failure with no message still carries text, so every error
                                // reaches the caller.
                                val subscriptionOption = SubscriptionViewModel.SubscriptionOption(message = message)
                                emitter.onNext(subscriptionOption)
                            }

                        }).let { addDisposable(it) }
            }
        }
    }.subscribeOn(postExecutionThread.ioScheduler)

    /**
     * Success is sent only after the customer is refetched by its id, and the fetched value itself
     * is not used. Here an error without a message yields a null message, which callers would read
     * as success.
     */
    private fun updateCustomer(emitter: ObservableEmitter<SubscriptionViewModel.SubscriptionOption>, customer: Customer) {
        authUseCase.getCustomer(object : DisposableSingleObserver<Customer>() {
            override fun onSuccess(t: Customer?) {
                t?.let {
                    emitter.onNext(SubscriptionViewModel.SubscriptionOption())
                }
            }

            override fun onError(e: Throwable?) {
                val subscriptionOption = SubscriptionViewModel.SubscriptionOption(message = e?.message)
                emitter.onNext(subscriptionOption)
            }

        }, customer.id)
    }
}
