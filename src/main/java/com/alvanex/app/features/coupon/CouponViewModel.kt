/*
 * Turns each CouponOption pushed through reloadCoupon into lists of CouponUiModel rows for
 * CouponActivity. couponUpdate subscribes to willAppear three times: once for a login-only list,
 * and twice inside a zip that pairs the coupon rows with the login rows. Coupon rows come from the
 * preset coupons field, from the recommend-coupon use case, or from the customer's coupons found
 * through CustomerCache. observeLogin stores isLoginChange as a side effect, and fetchCoupon reads
 * it later. Subscribe through couponUpdate before calling reloadCoupon.
 */
package com.alvanex.app.features.coupon

import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.coupon.data.ShowCouponCase
import com.alvanex.app.model.Coupon
import com.alvanex.base.extension.bindLoading
import com.alvanex.base.model.Restaurant
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.network.executor.PostExecutionThread
import com.alvanex.style.ResourcesUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

class CouponViewModel @Inject constructor(private val postExecutionThread: PostExecutionThread,
                                          internal val useCase: CouponUseCase) : BaseViewModel() {

    var coupons: List<Coupon>? = null
    /**
     * A PublishSubject does not replay values, so an option pushed before couponUpdate is
     * subscribed is lost.
     */
    private val willAppear: PublishSubject<CouponOption> = PublishSubject.create()
    /**
     * Set by observeLogin for each option. When it is true, fetchCoupon ignores the cached coupons
     * and loads recommended ones.
     */
    private var isLoginChange: Boolean = false
    var restaurant: Restaurant? = null

    fun reloadCoupon(couponOption: CouponOption) {
        willAppear.onNext(couponOption)
    }

    fun couponUpdate(activity: CouponActivity): Observable<List<CouponUiModel>> {
        // One reload can emit twice. For example, with a logged-out user and ShowCouponCase.all,
        // the merge's own login stream emits [LoginItem]. The zip then emits the coupon rows, the
        // AddItem, and then the LoginItem. The zip pairs the n-th coupon list with the n-th login
        // list.
        return Observable.merge(
                observeLogin(),
                Observables.zip(
                        observeCoupon(activity),
                        observeLogin()
                ) { t1, t2 ->
                    arrayListOf<CouponUiModel>().apply {
                        addAll(t1)
                        addAll(t2)
                    }
                }
        ).flatMap {
            Observable.just(it)
        }
    }

    private fun observeLogin(): Observable<List<CouponUiModel>> {
        return willAppear.flatMap {
            arrayListOf<CouponUiModel>().apply {
                isLoginChange = it.isLoginChange

                // isNotLogin defaults to true, so a LoginItem is added unless the caller sets it
                // to false.
                if (it.isNotLogin) {
                    add(CouponUiModel.LoginItem())
                }
            }
                .let {
                    Observable.just(it)
                }
        }
    }

    private fun observeCoupon(activity: CouponActivity): Observable<List<CouponUiModel>> {
        return willAppear.flatMap { couponOption ->
            val showCouponCase = couponOption.showCase
            val subtotal = couponOption.subtotal

            when(showCouponCase) {
                // Passes the coupons field as it stands when the option arrives, not when
                // couponUpdate was called.
                ShowCouponCase.all -> fetchCoupon(coupons, subtotal, activity)
                ShowCouponCase.customer -> {
                    // This observable never completes. It emits a list each time the CustomerCache
                    // callback runs, and the list is empty when there is no customer id.
                    Observable.create<List<CouponUiModel>> {
                        CustomerCache.liveCustomer { customer ->
                            customer?.id?.let { customerId ->
                                useCase
                                    .getCustomerCoupon(customerId)
                                    .bindLoading(activity)
                                    .subscribe { coupons ->
                                        it.onNext(coupons.map { CouponUiModel.CouponItem(it) })
                                    }
                            } ?: kotlin.run {
                                it.onNext(emptyList<CouponUiModel>())
                            }
                        }
                    }.flatMap {
                        arrayListOf<CouponUiModel>().apply {
                            // logged-in customers with no coupons get an empty placeholder item
                            if (it.isNullOrEmpty() && !couponOption.isNotLogin) {
                                add(CouponUiModel.EmptyItem(ResourcesUtil.getString(R.string.No_coupon_available)))
                            } else {
                                addAll(it)
                            }
                        }.let {
                            Observable.just(it)
                        }
                    }
                }
            }
        }
    }

    internal fun fetchCoupon(coupons: List<Coupon>?,
                             subtotal: Int,
                             activity: CouponActivity)
            : Observable<List<CouponUiModel>> {

        // The branch order matters: a login change forces a reload even when coupons are already
        // set. Only a missing list also triggers the fetch.
        return when {
            isLoginChange -> getRecommendCoupon(subtotal, activity)
            coupons != null -> constructCouponUiModel(coupons)
            else -> getRecommendCoupon(subtotal, activity)
        }
    }

    private fun getRecommendCoupon(subtotal: Int, activity: CouponActivity) =
        useCase
            .getRecommendCoupon(restaurant, subtotal)
            .bindLoading(activity)
            .subscribeOn(postExecutionThread.mainScheduler)
            .flatMap {
                constructCouponUiModel(it)
            }

    private fun constructCouponUiModel(coupons: List<Coupon>): Observable<List<CouponUiModel>> =
        arrayListOf<CouponUiModel>().apply {
            addAll(coupons.map { coupon -> CouponUiModel.CouponItem(coupon) })
            // The add-coupon row is always appended last, so an empty coupon list still yields
            // [AddItem].
            add(CouponUiModel.AddItem(ResourcesUtil.getString(R.string.add_coupon)))
        }.let {
            Observable.just(it)
        }

    data class Output(
        val couponUpdated: Observable<List<Coupon>>
    )

    data class CouponOption(
        val showCase: ShowCouponCase,
        val subtotal: Int,
        var isNotLogin: Boolean = true,
        var isLoginChange: Boolean = false,
        var coupon: Coupon? = null,
        var message: String? = null
    )
}
