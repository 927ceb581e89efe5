/*
 * Builds the profile screen's list of ProfileUiModel items for one customer, either as paged Flows
 * from the Paging library or as a single Rx Observable. Each Pager gets a factory lambda that
 * creates a fresh data source each time the pager needs one. getProfileFlowData runs three pagers
 * (customer, recent orders, history orders) and zips their emissions pairwise in that order.
 * getProfileAllData instead fetches the customer and both order lists together and hands them to
 * constructUiModels, which fixes the section order of the screen.
 */
package com.alvanex.app.features.profile

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.flatMap
import androidx.paging.insertSeparators
import androidx.paging.map

import com.alvanex.app.R
import com.alvanex.app.di.Injection
import com.alvanex.app.features.login.repository.AuthRepository
import com.alvanex.app.features.profile.datasource.CustomerDataSource
import com.alvanex.app.features.profile.datasource.HistoryOrdersDataSource
import com.alvanex.app.features.profile.datasource.ProfileDataMediator
import com.alvanex.app.features.profile.datasource.ProfileDataSource
import com.alvanex.app.features.profile.datasource.RecentOrdersDataSource
import com.alvanex.app.model.Order
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.app.restaurant.CustomerOrderType
import com.alvanex.app.restaurant.RestaurantRemote
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Customer
import com.alvanex.style.ResourcesUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.zip

class ProfileUseCase @Inject constructor(
    private val repository: RestaurantRemote,
    private val authRepository: AuthRepository,
    private val dataSource: CombineRestApi
) : BaseUseCase() {

    /**
     * Shared by the plain and mediator pagers, and initialLoadSize is set equal to it, so the
     * first load asks for 30 items instead of the library default of three pages.
     */
    private val PAGE_SIZE = 30


    // The zipped data may be null when no orders were loaded; it is passed on as is.
    @Suppress("UNCHECKED_CAST")
    fun getProfileFlowData(customerId: String): Flow<PagingData<ProfileUiModel>>{
        val customerDataSource = CustomerDataSource(dataSource, customerId)
        val recentOrdersDataSource = RecentOrdersDataSource(dataSource, customerId)
        val historyOrdersDataSource = HistoryOrdersDataSource(dataSource, customerId)

        // The customer and recent-order pagers use a page size of 1, while the history pager takes
        // its page size from HistoryOrdersDataSource.
        val customersFlow = Pager(
            PagingConfig(1)
        ){
            CustomerDataSource(dataSource, customerId)
        }.flow
        val recentOrdersFlow = Pager(
            PagingConfig(1)
        ){
            RecentOrdersDataSource(dataSource, customerId)
        }.flow

        val historyOrdersFlow= Pager(
            PagingConfig(historyOrdersDataSource.PAGE_SIZE)
        ){
            HistoryOrdersDataSource(dataSource, customerId)
        }.flow

        // zip pairs the nth emission of each flow, so a combined value appears only after both
        // pagers have emitted a new PagingData; that result is then zipped again with the history
        // flow.
        return customersFlow.zip(recentOrdersFlow){ customersData, recentOrdersData ->
            var data: PagingData<ProfileUiModel>? = null
            val dataList = mutableListOf<ProfileUiModel>()

            recentOrdersData.flatMap {
                dataList.add(ProfileUiModel.RecentOrders(it))
                dataList
            }

            // Each pass rebuilds data from the customer headers, inserting the item as a separator
            // at every gap, including before the first header and after the last; only the value
            // from the final pass is kept.
            dataList.forEach {
                data = customersData.map { ProfileUiModel.CustomerHeader(it) }
                    .insertSeparators { firstCustomer, lastCustomer -> it }
            }

            data
        }.zip(historyOrdersFlow){ customersAndRecentOrdersData, historyOrdersData ->
            var data: PagingData<ProfileUiModel>? = null
            val dataList = mutableListOf<ProfileUiModel>()

            historyOrdersData.flatMap {
                dataList.add(ProfileUiModel.HistoryOrders(it))
                dataList
            }

            dataList.forEach {
                // Applies the same rebuild to the already combined data; because of the safe call,
                // a null result from the first stage stays null.
                data = customersAndRecentOrdersData?.insertSeparators { firstCustomer, lastCustomer -> it }
            }

            data
        }.flatMapLatest { flowOf(it) } as Flow<PagingData<ProfileUiModel>>
    }


    /**
     * customerId may be null and is passed to each new ProfileDataSource unchanged. With
     * placeholders off, the list holds only loaded items, and a prefetchDistance of 1 requests the
     * next page once the UI comes within one item of the loaded end.
     */
    fun getProfileData(customerId:String?): Flow<PagingData<ProfileUiModel>> {
        val profileDataSource = ProfileDataSource(dataSource, customerId)
        return Pager(
            PagingConfig(
                pageSize = PAGE_SIZE,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = PAGE_SIZE
            )
        ) {
             ProfileDataSource(dataSource, customerId)
        }.flow

    }

    /**
     * The same mediator instance is handed to the Pager and supplies the PagingSource, so the
     * remote loads and the local reads share one database from Injection.provideDatabase.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getProfileMediatorData(customerId:String, lastHistoryOrder: Order, lastPageIndex: Int?): Flow<PagingData<ProfileUiModel>> {
        val remoteMediator = ProfileDataMediator(dataSource, customerId, Injection.provideDatabase())
        return Pager (
            PagingConfig(pageSize = PAGE_SIZE, prefetchDistance = 2, enablePlaceholders = true, initialLoadSize = PAGE_SIZE),
            remoteMediator = remoteMediator
        ){
            remoteMediator.getDataSource()
        }.flow
    }

    /**
     * Observables.zip waits for one value from each of the three requests before combining them,
     * and an error from any of them ends the stream. A null customerId is replaced by an empty
     * string in all three calls.
     */
    fun getProfileAllData(customerId: String?) : Observable<List<ProfileUiModel>> {

        return Observables.zip(
            authRepository.getCustomer(customerId ?: "").toObservable(),
            repository.getOrders(customerId ?: "", CustomerOrderType.recent, null).toObservable(),
            repository.getOrders(customerId ?: "", CustomerOrderType.history, null).toObservable()
        ) { customer: Customer, recentOrders: List<Order>, historyOrders: List<Order> ->
            constructUiModels(customer, recentOrders, historyOrders)
        }.flatMap { data:List<ProfileUiModel> ->
           Observable.just(data)
        }
    }

    private fun constructUiModels(customerData: PagingData<Customer>, recentOrdersData: PagingData<Order>): List<ProfileUiModel>{
        val list = mutableListOf<ProfileUiModel>()
        var customer: Customer? = null
        customerData.map {
            customer = it
            list.add(
                ProfileUiModel.CustomerHeader(
                    customer
                )
            )
        }
        recentOrdersData.map {
            list.add(ProfileUiModel.RecentOrders(it))
        }
        list.add(ProfileUiModel.ShareAlvanex(customer))
        list.add(
            ProfileUiModel.HistoryTitle(
                ResourcesUtil.getString(R.string.past_order)
            )
        )


        return list
    }
    /**
     * The order of the adds fixes the screen layout. For example, 2 recent orders and 3 history
     * orders give 1 header + 2 + 1 share entry + 1 title + 3 = 8 items. A null order list leaves
     * only that section empty.
     */
    private fun constructUiModels(
        customerData: Customer,
        recentOrdersData: List<Order>?,
        historyOrdersData: List<Order>?
    ): List<ProfileUiModel>{
        val list = mutableListOf<ProfileUiModel>()
        list.add(
            ProfileUiModel.CustomerHeader(
                customerData
            )
        )

        // map is used only to add each order, and the list it returns is discarded.
        recentOrdersData?.map {
            list.add(ProfileUiModel.RecentOrders(it))
        }

        list.add(ProfileUiModel.ShareAlvanex(customerData))
        list.add(
            ProfileUiModel.HistoryTitle(
                ResourcesUtil.getString(R.string.past_order)
            )
        )

        historyOrdersData?.map {
            list.add(ProfileUiModel.HistoryOrders(it))
        }

        return list
    }
}
