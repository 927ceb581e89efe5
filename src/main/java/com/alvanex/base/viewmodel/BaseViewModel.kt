/*
 * Reads login state from the shared key-value store on an IO coroutine. Each call returns a new
 * LiveData filled later by postValue, so callers must observe the object they get back.
 * checkLoginChange remembers the last customer it read and whether a read has happened yet. It
 * reports whether the stored customer or its subscription end has changed since that previous
 * read.
 */
package com.alvanex.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvanex.base.BaseApplication
import com.alvanex.base.data.common.CommonDatabase
import com.alvanex.base.data.common.kv.KEY_AUTH_TOKEN
import com.alvanex.base.data.common.kv.KEY_CUSTOMER
import com.alvanex.base.model.Customer
import com.alvanex.base.parser.ParserFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    override fun onCleared() {
        super.onCleared()
    }

    private var isFirstInit = true
    private var mCustomer: Customer? = null

    fun checkLogin(): MutableLiveData<String?> {
        val result = MutableLiveData<String?>()
        viewModelScope.launch(Dispatchers.IO) {
            // Posts the stored auth token, or null when getValue returns null.
            val value = CommonDatabase.getInstance(BaseApplication.getContext()).keyValueDao().getValue(listOf(KEY_AUTH_TOKEN))
            result.postValue(value)
        }
        return result
    }

    fun checkLoginChange(): MutableLiveData<LoginBread> {
        val resultBread = MutableLiveData<LoginBread>()
        viewModelScope.launch(Dispatchers.IO) {
            val value = CommonDatabase.getInstance(BaseApplication.getContext()).keyValueDao().getValue(listOf(KEY_CUSTOMER))
            // Missing or unparsable customer JSON becomes null, which still goes through the
            // comparison below.
            val customer = try {
                value?.let { ParserFacade.gson.fromJson(it, Customer::class.java) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // A change is flagged when the customer is not equal to the last one or its
            // subscription end differs; two null reads in a row give false, and isFirstCreate
            // stays true until one read has completed.
            resultBread.postValue(LoginBread(isFirstInit, customer != mCustomer || customer?.subscription?.currentPeriodEndAt != mCustomer?.subscription?.currentPeriodEndAt, customer))
            mCustomer = customer
            isFirstInit = false
        }

        return resultBread
    }

    data class LoginBread constructor(val isFirstCreate: Boolean, val isLoginAndVipChange: Boolean, val savedCustomer: Customer?)
}
