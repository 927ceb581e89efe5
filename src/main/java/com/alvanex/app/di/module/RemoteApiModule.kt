/*
 * Dagger module that binds the auth and restaurant implementations to their interfaces and builds
 * every REST client through RemoteRestApiFactory. All clients share one NetworkConfiguration that
 * supplies the token, device id and language. The companion functions are plain functions too, and
 * Injection calls them directly, so they serve both the graph and the hand-written wiring.
 */
package com.alvanex.app.di.module

import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.login.repository.AuthRemoteImpl
import com.alvanex.app.features.login.repository.AuthRepository
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.app.restapi.AuthRestApi
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restapi.GoogleMapsRestApi
import com.alvanex.app.restapi.RestaurantRestApi
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.app.restaurant.RestaurantRemoteImpl
import com.alvanex.base.BaseApplication
import com.alvanex.base.parser.ParserFacade
import com.alvanex.network.NetworkConfiguration
import com.alvanex.network.restapi.RemoteRestApiFactory
import com.alvanex.style.LocaleUtil
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class RemoteApiModule {

    /**
     * For these bindings to resolve, Dagger must be able to create AuthRemoteImpl and
     * RestaurantRemoteImpl elsewhere in the graph.
     */
    @Binds abstract fun bindAuthRepository(authRemoteImpl: AuthRemoteImpl): AuthRepository

    @Binds abstract fun bindRestaurantRemote(restaurantRemoteImpl: RestaurantRemoteImpl): RestaurantRemote

    companion object {

        /**
         * Passed as the debug flag to all four client builds, so they all get the same value.
         */
        val isDebug: Boolean = false

        /**
         * Each getter reads CustomerCache, BaseApplication or LocaleUtil at the moment it is
         * called, so it returns current values rather than values fixed when this object was
         * built.
         */
        private val configuration = object : NetworkConfiguration {
            override fun getToken(): String {
                // A missing token turns into an empty string, never null.
                return CustomerCache.getToken() ?: ""
            }

            override fun uuid(): String {
                return BaseApplication.getDeviceId()
            }

            override fun lang(): String {
                // fall back to en-US when no language mapping is set
                val languageMapping = LocaleUtil.getLanguageMapping()
                return if (languageMapping.isNullOrEmpty()) "en-US" else languageMapping
            }
        }

        /**
         * Unscoped, so Dagger calls this again for each place that requests it, and each call
         * creates a new factory.
         */
        @Provides
        fun provideRestaurantRestApi(): RestaurantRestApi {
            return RemoteRestApiFactory<RestaurantRestApi>().makeRemoteRestApi(isDebug, configuration, RestaurantRestApi::class.java, ParserModelFacade.buildGson())
        }

        @Provides
        fun provideAuthRestApi(): AuthRestApi {
            // Unlike the other three clients, auth parses with ParserFacade's Gson instead of
            // ParserModelFacade's.
            return RemoteRestApiFactory<AuthRestApi>().makeRemoteRestApi(isDebug, configuration, AuthRestApi::class.java, ParserFacade.buildGson())
        }

        @Provides
        fun provideAlvanexCombineApi(): CombineRestApi {
            return RemoteRestApiFactory<CombineRestApi>().makeRemoteRestApi(isDebug, configuration, CombineRestApi::class.java, ParserModelFacade.buildGson())
        }

        @Provides
        fun provideGoogleMapsApi(): GoogleMapsRestApi {
            // Unlike the other three providers, this one goes through makeGoogleMapsRestApi
            // instead of makeRemoteRestApi.
            return RemoteRestApiFactory<GoogleMapsRestApi>().makeGoogleMapsRestApi(isDebug, configuration, GoogleMapsRestApi::class.java, ParserModelFacade.buildGson())
        }
    }
}
