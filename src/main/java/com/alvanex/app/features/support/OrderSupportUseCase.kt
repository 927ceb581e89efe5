/*
 * Builds the lists that drive an order support screen and forwards ticket, chat token and image
 * upload calls to the REST API. The list builders read the order or a chosen SupportItem and wrap
 * each entry in an OrderSupportItem or ChoosedItem variant, with every ChoosedItem starting
 * unselected. The suspend methods hand their arguments straight to CombineRestApi, and uploadImage
 * first wraps a local file as multipart parts.
 */
package com.alvanex.app.features.support

import com.alvanex.app.model.Order
import com.alvanex.app.model.SupportItem
import com.alvanex.app.model.SupportReq
import com.alvanex.app.restapi.CombineRestApi
import com.alvanex.base.viewmodel.BaseViewModel
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class OrderSupportUseCase @Inject constructor(
        private val mapper: OrderSupportMapper,
        private val repository: CombineRestApi) : BaseViewModel() {
    /**
     * Normal entries from the order's rules always come before Other entries, and a null list from
     * the mapper adds nothing, so the result is empty rather than null when both are null.
     */
    fun getSupportList(order: Order): List<OrderSupportItem> {
        val rules = mapper.getSupportList(order)
        val otherRules = mapper.getOtherSupportList()
        return mutableListOf<OrderSupportItem>().apply {
            rules?.forEach {
                add(OrderSupportItem.Normal(it))
            }
            otherRules?.forEach {
                add(OrderSupportItem.Other(it))
            }
        }
    }

    /**
     * Returns null only when order.items is null; an empty items list gives an empty list.
     */
    fun getItemSection(order: Order): List<ChoosedItem>? {
        return order.items?.let {
            mutableListOf<ChoosedItem>().apply {
                it.forEach { order ->
                    for (i in 1..(order.qty ?: 0)) {
                        add(ChoosedItem.Food(order, false))
                    }
                }
            }
        }
    }

    /**
     * Returns null when chooseProcessingContent is null, so callers can tell "no section" apart
     * from an empty one.
     */
    fun getProcessingMethodSection(supportItem: SupportItem): List<ChoosedItem>? {
        return supportItem.chooseProcessingContent?.let {
            mutableListOf<ChoosedItem>().apply {
                it.forEach { str ->
                    add(ChoosedItem.Method(str, false))
                }
            }
        }
    }

    /**
     * Returns null when chooseItemContent is null, in the same way as the processing method
     * section.
     */
    fun getProblemSection(supportItem: SupportItem): List<ChoosedItem>? {
        return supportItem.chooseItemContent?.let {
            mutableListOf<ChoosedItem>().apply {
                it.forEach { str ->
                    add(ChoosedItem.Problem(str, false))
                }
            }
        }
    }

    suspend fun createTicket(orderId: String, supportReq: SupportReq) = repository.createTicket(orderId, supportReq)

    suspend fun getSupportChatToken() = repository.getSupportChatToken().token

    /**
     * Sends the file under the "image" field and a "type" part set to "support-images", plus a
     * fixed description body, and returns whatever string the API gives back.
     */
    suspend fun uploadImage(path: String): String {
        val file = File(path)
        val reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val body = MultipartBody.Part.createFormData("image", file.name, reqFile)
        val content = RequestBody.create(MediaType.parse("multipart/form-data"), "choose item image desc")
        val type = MultipartBody.Part.createFormData("type", "support-images")
        return repository.uploadImage(content, listOf(body, type))
    }

}
