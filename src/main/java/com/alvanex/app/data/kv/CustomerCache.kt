/*
 * Keeps the login token, the current customer and the chosen payment method in the KeyValueHelper
 * store under the keys "token", "customer" and "payment". Stored strings are parsed back into
 * models with ParserModelFacade. Most non-suspend writers save inside GlobalScope coroutines and
 * call the caller's block only after the save, while the suspend variants let callers wait for the
 * save directly. Saving a customer can also start push registration and update analytics, and
 * clearing on logout removes all three keys together.
 */
package com.alvanex.app.data.kv

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.alvanex.app.message.MessagingFacade
import com.alvanex.app.model.Card
import com.alvanex.app.model.PaymentOwnMethod
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.data.common.kv.KeyValueHelper
import com.alvanex.base.model.Customer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object CustomerCache : KeyValueHelper() {

    suspend fun saveToken(token: String?) {
        saveValue("token", token)
    }

    suspend fun deleteToken() = deleteValue("token")

    fun getToken(): String? = getValue("token")

    suspend fun getTokenSuspend(): String? = getValueSuspend("token")

    /**
     * Returns an empty LiveData at once, and a value is posted later only if a token is stored, so
     * observers get nothing when there is none.
     */
    fun liveToken(): LiveData<String> {
        val live = MutableLiveData<String>()
        GlobalScope.launch {
            getToken()?.let {
                live.postValue(it)
            }
        }
        return live
    }

    suspend fun saveCustomer(customer: Customer?, isPushRegister: Boolean = true) {
        if (customer == null) return
        saveValue("customer", customer)
        // The async result is never awaited, so push registration runs in the background and this
        // method can return before it finishes.
        if (isPushRegister) GlobalScope.async { MessagingFacade.pushRegister(null) }

        // Any exception from the analytics update is swallowed, so it never reaches the caller
        // after the customer is already saved.
        try {
            AnalyticsFacade.updateUserProp(customer)
        } catch (e: Exception){}
    }

    /**
     * Unlike the suspend version, this always registers for push and skips analytics. The block
     * runs after the save and is never called for a null customer.
     */
    fun saveCustomer(customer: Customer?, block: () -> Unit) {
        GlobalScope.launch {
            if (customer == null) return@launch
            saveValue("customer", customer)
            MessagingFacade.pushRegister(null)

            block()
        }
    }

    internal suspend fun deleteCustomer() = deleteValue("customer")

    /**
     * An empty stored string counts as no customer.
     */
    fun getCustomer(): Customer? = getValue("customer")?.takeIf { it.isNotEmpty() }
        ?.let { ParserModelFacade.fromJson(it, Customer::class.java) }

    suspend fun getCustomerSuspend(): Customer? = getValueSuspend("customer")?.takeIf { it.isNotEmpty() }
        ?.let { ParserModelFacade.fromJson(it, Customer::class.java) }

    fun liveCustomer(block: (Customer?) -> Unit) {
        getValue("customer") {
            if (it.isNullOrEmpty()) block(null)
            else block(ParserModelFacade.fromJson(it, Customer::class.java))
        }
    }

    fun clearWithLogout() {
        GlobalScope.launch {
            clearCacheInfo()
        }
    }

    suspend fun clearWithLogoutSuspend() {
        clearCacheInfo()
    }

    /**
     * Deletes only when a token or a customer is present, so a payment stored on its own is left
     * in place.
     */
    internal suspend fun clearCacheInfo() {
        val token = getTokenSuspend()
        val customer = getCustomerSuspend()
        if (token != null || customer != null) {
            deleteToken()
            deleteCustomer()
            deletePayment()
        }
    }

    suspend fun getPayment(): PaymentOwnMethod? = getValueSuspend("payment")?.takeIf { it.isNotEmpty() }
        ?.let { ParserModelFacade.fromJson(it, PaymentOwnMethod::class.java) }

    fun getPayment(block: (PaymentOwnMethod?) -> Unit) {
        getValue("payment") {
            val data = it?.takeIf { it.isNotEmpty() }?.let {
                ParserModelFacade.fromJson(it, PaymentOwnMethod::class.java)
            }

            block(data)
        }
    }

    /**
     * A card with a brand is saved as type "card" with its brand, last4 and id. Otherwise its
     * method is saved, unless the method is null or "add_new_card"; in that case nothing is
     * written, but the block still runs.
     */
    fun savePayment(card: Card, block: () -> Unit) {
        GlobalScope.launch {
            card.run {
                if(brand != null) {
                    saveValue("payment", PaymentOwnMethod("card", brand, last4, id))
                } else if(method != null && method != "add_new_card"){
                    saveValue("payment", PaymentOwnMethod(method!!, null, null, null, name))
                }
            }
            block()
        }
    }

    fun savePayment(payment: PaymentOwnMethod, block: () -> Unit) {
        GlobalScope.launch {
            saveValue("payment", payment)
            block()
        }
    }

    suspend fun deletePayment() = deleteValue("payment")

}
