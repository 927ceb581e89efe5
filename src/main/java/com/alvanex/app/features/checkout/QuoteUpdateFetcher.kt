/*
 * Turns each quote-refresh trigger into a quote request stream. With a restaurant set, it builds a
 * request and calls the use case's getQuote, showing the loading indicator on subscribe and
 * reporting error messages on observeError. Then, on the IO scheduler, it writes the chosen
 * address, the formatted quote and any server-selected coupon back onto the view model. It then
 * emits only the response's second part.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.model.ErrorData
import com.alvanex.app.model.QuoteResponse
import com.alvanex.app.model.QuoteResponseData
import com.alvanex.app.model.QuoteResponseError
import com.alvanex.base.animation.Loading
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class QuoteUpdateFetcher(
    private val viewModel: CheckoutViewModel,
    private val input: CheckoutViewModel.Input,
) : Function<Triple<Boolean, Any, Any>, ObservableSource<QuoteResponse>> {
    /**
     * The Triple's contents are never read; each emission only signals that a new quote is due.
     */
    override fun apply(t: Triple<Boolean, Any, Any>): ObservableSource<QuoteResponse> {
        viewModel.restaurant?.let {
            val request = viewModel.constructQuoteRequest()
            return viewModel.useCase.getQuote(
                viewModel.restaurantCart?.cartList,
                viewModel.restaurant,
                viewModel.deliveryMode,
                quoteReq = request,
            )
                .doOnSubscribe { Loading.showLoading(input.context) }
                .subscribeOn(viewModel.postExecutionThread.mainScheduler)
                .observeOn(viewModel.postExecutionThread.mainScheduler)
                .doOnSubscribe { viewModel.disposables.add(it) }
                .doOnNext {
                    // Only an error whose message is non-null and non-empty reaches observeError,
                    // sent as a CheckoutOption with delivery as method, three false flags, the
                    // message and the raw error.
                    if (it.second is QuoteResponseError) {
                        (it.second as QuoteResponseError).v1.message()?.let { message ->
                            if (message.isNotEmpty()) {
                                viewModel.observeError.onNext(
                                    CheckoutViewModel.CheckoutOption(null, null, null, null, null, CheckoutViewModel.DeliveryMethod.delivery, null,
                                        null, null, null, false, false, false,
                                        message, (it.second as QuoteResponseError).v1
                                    )
                                )
                            }
                        }
                    }
                    // Runs for every response, success or error, so the indicator shown on
                    // subscribe is hidden once a response arrives.
                    Loading.hideLoading()
                }
                .observeOn(viewModel.postExecutionThread.ioScheduler)
                .flatMap { response ->
                    viewModel.selectedAddress = response.first
                    // response.first is the address used for the quote, and the type of
                    // response.second decides whether the quote is replaced or cleared.
                    if (response.second is QuoteResponseData) {
                        viewModel.quote = viewModel.useCase.formattedTimeWindow((response.second as QuoteResponseData).v1)
                        // A coupon the server marks as selected overwrites selectedCoupon, and
                        // when there is none the earlier selection is kept.
                        viewModel.quote?.coupons?.selected?.coupon?.let {
                            viewModel.selectedCoupon = it
                        }
                        viewModel.useCase.logPoolEvent(
                            viewModel.quote?.pool,
                            "r_pool_checkout",
                        )
                    } else if (response.second is QuoteResponseError) {
                        viewModel.quote = null
                    }
                    return@flatMap Observable.just(response.second)
                }
        }
        // Without a restaurant there is nothing to quote: clear it and emit an empty error
        viewModel.quote = null
        return Observable.just(QuoteResponseError(ErrorData()))
    }
}
