/*
 * Drives the subscription screen by keeping one mutable SubscriptionOption that holds the chosen
 * plan, the payment method, an active-subscription marker and a message. The two observe streams
 * use combineLatest, so nothing is emitted until both onSubscriptionPlan and onResume have emitted
 * at least once. After that, each new plan or resume reloads the payment method into the shared
 * option. observeVip then sends the option to the use case to create a subscription.
 */
package com.alvanex.app.features.subscription

import androidx.activity.ComponentActivity
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.login.repository.AuthUseCase
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.base.extension.bindLoading
import com.alvanex.base.model.Customer
import com.alvanex.base.model.Restaurant
import com.alvanex.base.model.SubscriptionPlan
import com.alvanex.base.viewmodel.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

class SubscriptionViewModel @Inject constructor(private val useCase: SubscriptionUseCase, val authUseCase: AuthUseCase) : BaseViewModel() {
    var restaurant: Restaurant? = null

    val onSubscriptionPlan: BehaviorSubject<SubscriptionPlan> = BehaviorSubject.create()
    val onResume: PublishSubject<Boolean> = PublishSubject.create()
    val onSubscribeVip: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Payment picked on screen but not yet persisted; while set it takes precedence over the
     * cached payment in observePaymentUpdated.
     */
    private var paymentTempOwnMethod: PaymentOwnMethod? = null
    /**
     * When false, observePaymentUpdated also fetches the customer to detect an existing
     * subscription period.
     */
    var isOnlySubscribe = true
    var isProfileSubscribe = true
    /**
     * The same instance is mutated and re-emitted by every stream, so all subscribers share one
     * object.
     */
    var subscriptionOption = SubscriptionOption()

    fun updateTempPayment(payment: PaymentOwnMethod?) {
        paymentTempOwnMethod = payment
    }

    fun cleanTempPayment() {
        paymentTempOwnMethod = null
    }

    /**
     * Persists only when a temporary payment exists; the save callback is ignored.
     */
    fun saveTempPaymentCard() {
        paymentTempOwnMethod?.let {
            CustomerCache.savePayment(it, {})
        }

    }

    fun observePaymentUpdated(): Observable<SubscriptionOption> {
        // The map stores the plan and yields Unit, so the plan source only acts as a trigger;
        // flatMap starts a new inner stream on every combined emission.
        return Observables.combineLatest(onSubscriptionPlan.map { subscriptionOption.subscriptionPlan = it }, onResume).flatMap {
            Observable.create<SubscriptionOption> { emitter ->
                CustomerCache.getPayment {
                    var method = it
                    if (this.paymentTempOwnMethod != null) {
                        method = paymentTempOwnMethod
                    }
                    // Clears any earlier active-subscription marker before the first emission of
                    // this pass.
                    subscriptionOption.paymentObj = null
                    // Only card or credit methods are stored; any other method leaves the previous
                    // paymentOwnMethod in place.
                    if ("card" == method?.method || "credit" == method?.method) {
                        subscriptionOption.paymentOwnMethod = method
                    }
                    emitter.onNext(subscriptionOption)
                    // In this mode one trigger can emit twice: once right away, and again if the
                    // fetched customer has a currentPeriodEndAt.
                    if (!isOnlySubscribe) {
                        CustomerCache.liveCustomer { customer ->
                            customer?.id?.let { id ->
                                authUseCase.getCustomer(object : DisposableSingleObserver<Customer>() {
                                    override fun onSuccess(t: Customer?) {
                                        if (t?.subscription?.currentPeriodEndAt != null) {
                                            subscriptionOption.paymentObj = PaymentObj()
                                            emitter.onNext(subscriptionOption)
                                        }
                                    }

                                    // Failures are only printed; the emitter receives no error and
                                    // the first emission stands.
                                    override fun onError(e: Throwable?) {
                                        e?.printStackTrace()
                                    }
                                }, id)
                            }
                        }
                    }
                }
            }
        }
    }

    fun observePaymentByUpdated(): Observable<SubscriptionOption> {
        return Observables.combineLatest(onSubscriptionPlan.map { subscriptionOption.subscriptionPlan = it }, onResume).flatMap {
            Observable.create<SubscriptionOption> { emitter ->
                CustomerCache.liveCustomer {
                    // Reads the payment method attached to the customer's existing subscription
                    // instead of the payment cache.
                    val paymentObj = it?.subscription?.paymentMethod
                    // Only non-Apple Pay methods are turned into a card method from brand, last4
                    // and id; a null method keeps the previous value.
                    if (paymentObj?.applePay == false) {
                        subscriptionOption.paymentOwnMethod = PaymentOwnMethod("card", paymentObj.brand, paymentObj.last4, paymentObj.id)
                    }
                    emitter.onNext(subscriptionOption)
                }
            }
        }

    }

    fun observeVip(activity: ComponentActivity): Observable<SubscriptionOption> {
        return onSubscribeVip.flatMap {
            // Clears any earlier message before a new attempt.
            subscriptionOption.message = null
            val paymentOwnMethod = subscriptionOption.paymentOwnMethod
            val subscriptionPlan = subscriptionOption.subscriptionPlan
            // Without a card or credit method the option is passed through unchanged, and no
            // request is made.
            if (paymentOwnMethod == null) {
                Observable.just(subscriptionOption)
            } else if (paymentOwnMethod.method == "card" || paymentOwnMethod.method == "credit") {
                // bindLoading ties a loading indicator to the activity while the request runs; the
                // plan id may be null.
                bindLoading(useCase.createSubscription(subscriptionOption, subscriptionPlan?.id, paymentOwnMethod.stripeId), activity)
            } else {
                Observable.just(subscriptionOption)
            }
        }
    }

    fun cancelSubscription(activity: ComponentActivity, subscriptionId: String?): Observable<SubscriptionOption> {
        return bindLoading(useCase.cancelSubscription(subscriptionId), activity)
    }

    class SubscriptionOption(var paymentOwnMethod: PaymentOwnMethod? = null,
                             var subscriptionPlan: SubscriptionPlan? = null,
                             var paymentObj: PaymentObj? = null,
                             var message: String? = null)
}
