/*
 * Gives subclasses save, delete and lookup access to the key-value DAO from CommonDatabase, in
 * blocking, suspend and callback forms. The callback forms launch in GlobalScope on Dispatchers.IO
 * and deliver on Main, so no lifecycle cancels them. Multi-key lookups query the keys one at a
 * time.
 */
package com.alvanex.base.data.common.kv

import com.alvanex.base.BaseApplication
import com.alvanex.base.data.common.CommonDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class KeyValueHelper {
    internal fun dataSource(): KeyValueDao {
        return CommonDatabase.getInstance(
            BaseApplication.getContext()
        ).keyValueDao()
    }

    protected suspend fun saveValue(key: String?, data: Any?, isUpdate: Boolean = true) {
        dataSource().saveValue(key = key, data = data, isUpdateAt = isUpdate)
    }

    protected suspend fun deleteValue(key: String?): Int {
        return dataSource().deleteValue(key = key)
    }

    protected fun getValue(key: String, apply: (String?) -> Unit) {
        getValue(listOf(key), apply)
    }

    protected fun getValue(key: String): String? {
        return dataSource().getValue(listOf(key))
    }

    protected suspend fun getValueSuspend(key: String): String? {
        return dataSource().getValueSuspend(listOf(key))
    }

    protected fun getValue(keys: List<String>, apply: (String?) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            // Keys are tried in list order, stopping at the first non-null result; e.g. for keys
            // [a, b] where a yields null, b's value is returned, or null if neither yields one.
            val value = keys.firstNotNullOfOrNull { dataSource().getValue(listOf(it)) }
            withContext(Dispatchers.Main) {
                // Exceptions thrown by the callback are only printed here, whereas query does not
                // catch errors from its callback.
                try {
                    apply(value)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    protected fun getValue(keys: List<String>): String? {
        return keys.firstNotNullOfOrNull { dataSource().getValue(listOf(it)) }
    }

    protected suspend fun getValueSuspend(keys: List<String>): String? {
        return keys.firstNotNullOfOrNull { dataSource().getValueSuspend(listOf(it)) }
    }

    protected fun query(io: () -> String, apply: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            val value = io()
            withContext(Dispatchers.Main) {
                apply(value)
            }
        }
    }
}
