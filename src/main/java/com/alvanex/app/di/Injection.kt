/*
 * Hand-written factory that builds the database, DAO, use case and REST clients outside the Dagger
 * graph, reusing RemoteApiModule's companion functions for every client. There are no fields and
 * nothing is cached, so each call repeats the construction.
 */
package com.alvanex.app.di

import android.content.Context
import com.alvanex.app.data.AppDatabase
import com.alvanex.app.di.module.RemoteApiModule
import com.alvanex.app.features.address.AddressDao
import com.alvanex.app.features.login.repository.AuthRemoteImpl
import com.alvanex.app.features.login.repository.AuthUseCase
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.GoogleMapsRestApi
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.app.restaurant.RestaurantRemoteImpl
import com.alvanex.base.BaseApplication
import com.alvanex.network.executor.LooperThread
import com.alvanex.network.executor.RxThread

object Injection {

    /**
     * Unlike provideAddressDataSource, the context comes from BaseApplication rather than from the
     * caller.
     */
    fun provideDatabase(): AppDatabase {
        return AppDatabase.getInstance(BaseApplication.getContext())
    }

    fun provideAddressDataSource(context: Context): AddressDao {
        return AppDatabase.getInstance(context).addressDao()
    }

    /**
     * Goes through provideLooperThread, so every call creates and starts one more LooperThread for
     * the RxThread wrapper.
     */
    fun provideAuthUseCase(): AuthUseCase {
        return AuthUseCase(
            repository = AuthRemoteImpl(RemoteApiModule.provideAuthRestApi()),
            postExecutionThread = RxThread(provideLooperThread()))
    }

    /**
     * start() runs inside apply before the return, so callers always receive an already started
     * instance.
     */
    fun provideLooperThread(): LooperThread {
        return LooperThread().apply { start() }
    }

    fun provideRestaurantRemote(): RestaurantRemote {
        return RestaurantRemoteImpl(RemoteApiModule.provideRestaurantRestApi())
    }

    fun provideCombineApi(): CombineRestApi {
        return RemoteApiModule.provideAlvanexCombineApi()
    }

    fun provideGoogleMapsApi(): GoogleMapsRestApi {
        return RemoteApiModule.provideGoogleMapsApi()
    }
}
