/*
 * Runs payment operations for checkout as RxJava streams and callbacks: it loads saved cards,
 * creates Stripe payment methods, checks whether a wallet app or Google Pay can be used, creates
 * the server-side payment for an order, and hands that payment to a handler picked by method name.
 * Most server calls return a Single from the injected RestaurantRemote. That Single is subscribed
 * inside Observable.create and registered with addDisposable from BaseUseCase, so its lifetime
 * follows the use case. Outcomes are mostly emitted as Result values or plain strings rather than
 * stream errors, so subscribers inspect the payload. createPayment produces the PaymentObj that
 * handlePayment later consumes.
 */
package com.alvanex.app.features.payment

import android.content.Context
import androidx.activity.ComponentActivity
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.data.kv.OrderCache
import com.alvanex.app.features.payment.data.ShowPaymentCase
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.model.Card
import com.alvanex.app.model.Order
import com.alvanex.app.model.PaymentObj
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.pattern.payment.PaymentGoogle
import com.alvanex.app.pattern.payment.PaymentRefer
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseUseCase
import com.alvanex.base.animation.Loading
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.resource.NetworkError
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.stripe.StripeClient
import com.alvanex.tripartite.wechat.WeChatClient
import com.stripe.android.model.PaymentMethodCreateParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response
import javax.inject.Inject

class PaymentUseCase @Inject constructor(
    internal val repository: RestaurantRemote,
    private val combineRepository: CombineRestApi,
    private val postExecutionThread: PostExecutionThread
) : BaseUseCase() {

    /**
     * Emits the customer's saved payment methods of the kinds the case asks for, with the request
     * on the IO scheduler. A failed request is emitted as an empty list rather than an error, so
     * an empty list covers both failure and having no cards.
     */
    fun getCards(showPaymentCase: ShowPaymentCase) =
        Observable.create<List<Card>> { emitter ->
            val customerId = CustomerCache.getCustomer()?.id ?: ""
            // The case decides which method kinds are requested. For example, onlyStripe asks for
            // googlePay and card but leaves out thirdParty.
            val params = when (showPaymentCase) {
                ShowPaymentCase.all -> arrayOf("thirdParty", "googlePay", "card")
                ShowPaymentCase.editCard -> arrayOf("card")
                ShowPaymentCase.onlyStripe -> arrayOf("googlePay", "card")
            }
            addDisposable(
                repository.getCards(customerId, *params)
                    .subscribeWith(object : DisposableSingleObserver<List<Card>>() {
                        override fun onSuccess(t: List<Card>) {
                            emitter.onNext(t ?: listOf())
                        }

                        override fun onError(e: Throwable) {
                            emitter.onNext(listOf())
                        }
                    })
            )
        }.subscribeOn(postExecutionThread.ioScheduler)


    /**
     * 获取默认支付方式
     */
    fun getDefaultPaymentMethod(): Pair<List<Card>, MutableList<Card>> {
        // The first list holds the fixed wallet entries alipay and wechatPay. The second list
        // holds only the add_new_card entry and is returned as a MutableList.
        return Pair(
            mutableListOf<Card>().apply {
                add(Card("alipay"))
                add(Card("wechatPay"))
            },
            mutableListOf<Card>().apply {
                add(Card("add_new_card"))
            })
    }

    fun getOnlyStripePaymentMethod(): List<Card> {
        return mutableListOf<Card>().apply {
            add(Card("add_new_card"))
        }
    }

    /**
     * 创建支付方式
     */
    fun createStripePaymentMethod(params: PaymentMethodCreateParams): Observable<Result<PaymentOwnMethod>> {
        // Creates a Stripe payment method and emits it as a card PaymentOwnMethod with its brand,
        // last four digits and Stripe id. Stripe errors become Result.failure, and a result
        // without a card brand emits nothing.
        return Observable.create { o ->
            StripeClient.getInstance().createPaymentMethod(params) { result ->
                result.exceptionOrNull()?.let {
                    o.onNext(Result.failure(it))
                } ?: run {
                    result.getOrThrow()?.let { method ->
                        val brand = method.card?.brand?.name ?: ""
                        if (brand.isNotEmpty()) {
                            o.onNext(
                                Result.success(
                                    PaymentOwnMethod(
                                        "card",
                                        brand,
                                        method.card?.last4,
                                        method.id
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建Card
     */
    fun createStripePaymentCard(params: PaymentMethodCreateParams): Observable<Result<Card>> {
        // Makes the same Stripe call as createStripePaymentMethod, but shapes the result as a Card
        // and maps errors through parseByBuzNetwork first.
        return Observable.create { o ->
            StripeClient.getInstance().createPaymentMethod(params) { result ->
                result.exceptionOrNull()?.let {
                    o.onNext(Result.failure(it.parseByBuzNetwork()))
                } ?: run {
                    result.getOrThrow()?.let { method ->
                        val brand = method.card?.brand?.name ?: ""
                        if (brand.isNotEmpty()) {
                            o.onNext(
                                Result.success(
                                    Card(
                                        id = method.id,
                                        method = "card",
                                        card_brand = brand,
                                        last4 = method.card?.last4
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 支付
     */
    fun handlePayment(
        context: Context,
        paymentMethod: PaymentOwnMethod?,
        paymentObj: PaymentObj,
        showLoading: Boolean = true,
        completed: (error: String?) -> Unit
    ) {
        // A null payment method yields an empty method name for PaymentRefer. If no handler comes
        // back, completed is not invoked at all.
        val method = paymentMethod?.method ?: ""
        PaymentRefer.paymentHandler(method)
            ?.handlePayment(context, paymentObj) { error, new ->
                if (new == "card") {
                    if (error == null && paymentMethod != null) {
                        // 支付成功
                        completed(null)
                        val payment = paymentMethod
                        CustomerCache.savePayment(payment) {}
                    } else if (error != null) {
                        // 支付失败
                        completed(error)
                    }
                } else {
                    completed(error)
                }
            }
    }

    fun checkoutPaymentSoftware(
        context: Context,
        payment: Card?
    ) =
        Observable.create<String> { o ->
            when {
                // Both spellings of the WeChat method are accepted. An empty string means the app
                // is installed; otherwise the emitted string is the localized not-installed
                // message.
                payment?.method == "wechatPay" || payment?.method == "wechat_pay" -> {
                    val error =
                        if (!WeChatClient.isAppInstall(context)) {
                            ResourcesUtil.getString(R.string.error_wechat_notInstalled)
                        } else {
                            ""
                        }
                    o.onNext(error ?: "")
                }
                payment?.method == "googlePay" -> {
                    // Google Pay needs the context to be a ComponentActivity, because the cast
                    // throws otherwise. The loading overlay stays up until isReadyToPay calls
                    // back, and a null callback result is emitted as an empty string.
                    val activity = context as ComponentActivity

                    Loading.showLoading(activity)

                    PaymentGoogle.isReadyToPay(context) { result ->
                        o.onNext(result ?: "")
                        Loading.hideLoading()
                    }
                }
                else -> {
                    // Every other method needs no check and passes with an empty string.
                    o.onNext("")
                }
            }
        }

    /**
     * 依据PaymentOwnMethod创建服务器对应付款方式
     */
    fun createPayment(
        paymentOwnMethod: PaymentOwnMethod?,
        order: Order?,
    ): Observable<Result<Pair<PaymentOwnMethod?, PaymentObj>>> {
        // A recharge order's id takes precedence over the order's own id. With neither, one
        // failure is emitted and no request is made.
        val orderId = order?.rechargeOrder?.id ?: order?.id
        return orderId?.let {
            Observable.create<Result<Pair<PaymentOwnMethod?, PaymentObj>>> { o ->
                val method = paymentOwnMethod?.method
                // Each method maps to a Single<PaymentObj> from the server, except googlePay,
                // which wraps the order locally.
                val result = method?.let {
                    when (method) {
                        "alipay" -> {
                            repository.createAlipayPayment(orderId)
                        }
                        "credit", "card" -> {
                            repository.createIntentPayment(
                                orderId,
                                paymentOwnMethod?.stripeId ?: ""
                            )
                        }
                        "unionPay" -> {
                            repository.createUnionPayment(orderId)
                        }
                        "wechatPay", "wechat_pay" -> {
                            // The order is saved to OrderCache in a coroutine that is not awaited,
                            // so the WeChat request starts without waiting for the save to finish.
                            GlobalScope.launch {
                                OrderCache.saveOrder(order)
                            }
                            repository.createWechatPayment(orderId)
                        }
                        "googlePay" -> {
                            Single.just(PaymentObj(order = order))
                        }
                        else -> {
                            null
                        }
                    }
                }
                // A null or unknown method leaves result null and ends in the generic failure
                // below. Success pairs the caller's method with the server's PaymentObj.
                result?.let { r ->
                    addDisposable(
                        r.subscribeWith(object : DisposableSingleObserver<PaymentObj>() {
                            override fun onSuccess(t: PaymentObj?) {
                                t?.let { obj ->
                                    o.onNext(Result.success(Pair(paymentOwnMethod, obj)))
                                }
                            }

                            override fun onError(e: Throwable?) {
                                e?.let { error ->
                                    o.onNext(Result.failure(error))
                                }
                            }
                        })
                    )
                } ?: run {
                    o.onNext(Result.failure(Exception("create payment error")))
                }
            }
        } ?: run {
            Observable.just(Result.failure(Exception("create payment error")))
        }

    }

    fun deletePaymentCard(cardId: String): Observable<Result<Any>> {
        return Observable.create<Result<Any>> { o ->
            val customerId = CustomerCache.getCustomer()?.id
            // If no customer is cached, the stream emits nothing.
            customerId?.let { customerId ->
                addDisposable(
                    repository.deleteCart(customerId, cardId).subscribeWith(
                        object : DisposableSingleObserver<Response<Unit>>() {
                            override fun onSuccess(t: Response<Unit>?) {
                                t?.let {
                                    o.onNext(Result.success(true))
                                }
                            }

                            override fun onError(e: Throwable?) {
                                // A delete that returns an empty body arrives as a NetworkError
                                // with this code and is reported as success.
                                if (e is NetworkError && e.code == "response-body-empty") {
                                    o.onNext(Result.success(true))
                                } else {
                                    e?.let {
                                        o.onNext(Result.failure(e))
                                    }
                                }
                            }
                        })
                )
            }

        }.subscribeOn(postExecutionThread.ioScheduler)
    }

    /**
     * Sends the given id under the payment_method_id key to combineRepository.createPaymentCard.
     * Because the function is suspend, it must be called from a coroutine.
     */
    suspend fun addPaymentCard(paymentMethodId: String) =
        combineRepository.createPaymentCard(mapOf("payment_method_id" to paymentMethodId))

}
