/*
 * Wraps coupon requests to RestaurantRemote in RxJava Observables for the coupon feature. Each
 * method builds an Observable that, on subscribe, starts a Single request, forwards its result
 * through onNext, and hands the inner subscription to addDisposable from BaseUseCase. The
 * restaurant id in requests comes from the cart that RestaurantCartCache holds for the given
 * restaurant. The methods handle failure differently: recommended coupons fall back to an empty
 * list, customer coupons pass the error on, and coupon validation reports it as a message on the
 * returned option.
 */
package com.alvanex.app.features.coupon

import com.alvanex.app.R
import com.alvanex.app.data.kv.RestaurantCartCache
import com.alvanex.app.features.coupon.CouponViewModel.CouponOption
import com.alvanex.app.model.Coupon
import com.alvanex.app.model.ValidateCouponReq
import com.alvanex.app.model.ValidateCouponRes
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Restaurant
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.network.resource.NetworkError
import com.alvanex.style.ResourcesUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableSingleObserver

import javax.inject.Inject

class CouponUseCase @Inject constructor(
    private val repository: RestaurantRemote,
    private val postExecutionThread: PostExecutionThread
) : BaseUseCase() {

    /**
     * A missing subtotal is sent as 0, and a missing cart or restaurant sends an empty id.
     */
    fun getRecommendCoupon(restaurant: Restaurant?, subtotal: Int? = null): Observable<List<Coupon>> {
        return Observable.create<List<Coupon>> { emitter ->
            val cart = RestaurantCartCache.getRestaurantCart(restaurant)
            val req = ValidateCouponReq(cart?.restaurant?.id ?: "", subtotal ?: 0)
            repository.getRecommendCoupons(req).subscribeWith(object : DisposableSingleObserver<List<Coupon>>(){
                override fun onSuccess(t: List<Coupon>?) {
                    // A null result emits nothing, so the subscriber gets no value.
                    if (t != null) {
                        emitter.onNext(t)
                    }
                }

                // Any failure becomes an empty list, so subscribers see no recommendations rather
                // than an error.
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    emitter.onNext(listOf())
                }
            }).also { addDisposable(it) }
        }.subscribeOn(postExecutionThread.ioScheduler)
    }

    fun getCustomerCoupon(customerId: String?): Observable<List<Coupon>>{
        return Observable.create<List<Coupon>> { emitter ->
            if (customerId == null) {
                emitter.onNext(listOf())
                return@create
            }
            repository.getCouponByCustomerId(customerId).subscribeWith(object : DisposableSingleObserver<List<Coupon>>(){
                override fun onSuccess(t: List<Coupon>?) {
                    if (t != null) {
                        emitter.onNext(t)
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    // Unlike recommendations, failures here reach the subscriber as an error.
                    emitter.onError(e)
                }

            }).also { addDisposable(it) }
        }.subscribeOn(postExecutionThread.ioScheduler)
    }

    /**
     * Mutates and re-emits the same option: on success it holds the validated coupon and a null
     * message; on failure only the message changes, so any earlier coupon stays.
     */
    fun addCoupon(restaurant: Restaurant?, option: CouponOption, couponId: String): Observable<CouponOption> {
        // No subscribeOn is applied, so this create block runs on the subscribing thread.
        return Observable.create<CouponOption> { emitter ->
            val cart = RestaurantCartCache.getRestaurantCart(restaurant)
            val req = ValidateCouponReq(cart?.restaurant?.id ?: "", option.subtotal)
            repository.validateCoupon(couponId, req).subscribeWith(object : DisposableSingleObserver<ValidateCouponRes>(){
                override fun onSuccess(res: ValidateCouponRes?) {
                    if (res == null) {
                        option.message = ResourcesUtil.getString(R.string.error_invalid_coupon)
                    } else {
                        option.coupon = res.coupon
                        option.message = null
                    }
                    emitter.onNext(option)
                }

                override fun onError(e: Throwable?) {
                    // A NetworkError with a code such as "timeout" shows its own message; the code
                    // "not-found" or any other exception shows the generic invalid-coupon text.
                    option.message = if (e is NetworkError && e.code != "not-found") {
                        e.message
                    } else {
                        ResourcesUtil.getString(R.string.error_invalid_coupon)
                    }
                    emitter.onNext(option)
                }

            }).also { addDisposable(it) }
        }
    }
}
