/*
 * Loads the food list for a "recommend" or "rank" screen and builds the date-range label shown
 * above it. For "recommend", it looks up the cached customer, fetches that customer from the API
 * and joins four recommendation lists, dropping foods without an image. For "rank", it sends the
 * cached delivery coordinates to the rank endpoint. Any other type gives an empty list.
 */
package com.alvanex.app.features.recommend

import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.address.AddressCache
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.base.BaseUseCase
import com.alvanex.base.model.Food
import com.alvanex.style.ResourcesUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendUseCase @Inject constructor(
    private val repository: CombineRestApi
) : BaseUseCase() {

    suspend fun getRecommendList(type: String): List<Food> {
        val foodData = mutableListOf<Food>()

        when (type) {
            "recommend" -> {
                // If no customer is cached, customer stays null and the "recommend" result is
                // empty.
                val customerCache = CustomerCache.getCustomerSuspend()
                val customer = customerCache?.let {
                    repository.getCustomer(it.id)
                }
                // The result keeps the order recent, cross, popular, featured, and a food found in
                // several lists appears once per list.
                customer?.recommendation?.also { recommendation ->
                    val recent = filterFoodWithImage(recommendation.recent)
                    foodData.addAll(recent)
                    val cross = filterFoodWithImage(recommendation.cross)
                    foodData.addAll(cross)
                    val popular = filterFoodWithImage(recommendation.popular)
                    foodData.addAll(popular)
                    val featured = filterFoodWithImage(recommendation.featured)
                    foodData.addAll(featured)
                }
            }
            "rank" -> {
                val addressCache =
                    withContext(Dispatchers.IO) { AddressCache.getAddressSuspend() }
                // A coordinate list [a, b] becomes the string "a,b"; this is null when no address
                // or location is cached.
                val deliverAddress = addressCache?.location?.coordinates?.joinToString(",")
                val foodList = repository.getRanks(deliverAddress)
                foodData.addAll(foodList)
            }
        }
        return foodData
    }

    private fun filterFoodWithImage(originFood: List<Food>?): List<Food> {
        // A null list gives an empty list, so a missing category adds nothing.
        return originFood?.filter { it.image != null } ?: emptyList()
    }

    fun getRecommendDateInfo(type: String): String {

        val dateFormat = SimpleDateFormat(ResourcesUtil.getString(R.string.banner_time))
        return when (type) {
            "rank" -> {
                val start = Calendar.getInstance()
                // The rank range runs from seven days ago to yesterday; if today is the 15th, it
                // shows the 8th to the 14th.
                start.add(Calendar.DAY_OF_WEEK, -7)
                val end = Calendar.getInstance()
                end.add(Calendar.DAY_OF_WEEK, -1)
                dateFormat.format(start.time) + " - " + dateFormat.format(end.time)
            }
            else -> {
                val start = Calendar.getInstance()
                start.add(Calendar.DATE, -7)
                // The start is the Monday of the week that held the date seven days back, and the
                // end is the Sunday of the current week, with weeks bounded by Calendar's
                // default-locale week rules.
                start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                val end = Calendar.getInstance()
                end.add(Calendar.DATE, 0)
                end.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                dateFormat.format(start.time) + " - " + dateFormat.format(end.time)
            }
        }
    }
}
