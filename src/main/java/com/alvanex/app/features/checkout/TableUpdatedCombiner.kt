/*
 * Builds a CheckoutOption from a quote and an optional table value. The cart section comes first.
 * Group members get only that section, while others also get extra, comment and quote sections in
 * that order, and any section whose builder returns null is skipped. The sections, the quote and
 * the table go into one CheckoutOption along with the cart groups and the view model's current
 * address, delivery, payment, customer and time-window fields. That option is emitted as a
 * single-item stream.
 */
package com.alvanex.app.features.checkout

import com.alvanex.app.features.checkout.CheckoutViewModel.CheckoutOption
import com.alvanex.app.features.checkout.CheckoutViewModel.Input
import com.alvanex.app.features.checkout.data.CheckoutSection
import com.alvanex.app.model.QuoteResponse

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class TableUpdatedCombiner(
    private val model: CheckoutViewModel,
    private val input: Input
) : Function<Pair<*, *>, ObservableSource<CheckoutOption>> {
    override fun apply(pair: Pair<*, *>): ObservableSource<CheckoutOption> {
        // The first element must be a QuoteResponse, or a ClassCastException is thrown. The second
        // becomes null if it is not a String.
        val quote = pair.first as QuoteResponse
        val table = pair.second as? String
        val options: MutableList<CheckoutSection> = mutableListOf()
        val cart = model.useCase.constructCartSection(model.restaurantCart)
        cart?.let { input ->
            options.add(input)
        }
        val inGroup = model.groupUseCase.memberInGroup(model.restaurant)
        if (!inGroup) {
            val itemEncouraging = model.useCase.constructExtraSection(model.quote)
            itemEncouraging?.let { input ->
                options.add(input)
            }
            val comment = model.useCase.constructCommentSection(input, table)
            comment?.let { input ->
                options.add(input)
            }
            // The removeCoupon callback calls back into the view model, so the section can trigger
            // coupon removal later.
            val quoteOption = model.useCase.constructQuoteSection(
                input,
                model.quote,
                model.restaurantCart,
                model.deliveryMode,
                model.entrance,
                removeCoupon = {
                    model.removeCoupon()
                }
            )
            quoteOption?.let { input ->
                options.add(input)
            }
        }
        return Observable.just(
            CheckoutOption(
                options,
                model.selectedAddress,
                quote,
                model.restaurant,
                model.useCase.getAllCartsGroup(model.restaurantCart?.cartList, model.restaurantCart?.restaurant, true),
                model.deliveryMode,
                model.paymentOwnMethod,
                model.customer,
                table,
                model.quoteTimeWindow
            )
        )
    }
}
