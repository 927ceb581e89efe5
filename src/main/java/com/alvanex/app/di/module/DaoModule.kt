/*
 * Dagger module that supplies the address DAO, using the Application bound through
 * ApplicationComponent's builder as the database context.
 */
package com.alvanex.app.di.module

import android.app.Application
import com.alvanex.app.di.Injection
import com.alvanex.app.features.address.AddressDao
import dagger.Module
import dagger.Provides

@Module
class DaoModule {

    companion object {

        @Provides
        fun provideAddressDao(context: Application): AddressDao {
            return Injection.provideAddressDataSource(context)
        }
    }
}
