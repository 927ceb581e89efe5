/*
 * Collects a customer's support request for one order and sends it as a ticket. The request is
 * made of chosen items, problems and a processing method, a free-text subject and uploaded photos.
 * `initData` must run first, because the order and rule fields are `lateinit`. The section getters
 * register every `ChoosedItem` they return in `chooseItems`, and the UI flips their `choosed`
 * flags. `changeChooseItem` then copies the flagged entries into the selected lists that
 * `createTicket` reads. Each action method checks its inputs, may create a ticket in the
 * background, and then shows a dialog or navigates.
 */
package com.alvanex.app.features.support

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.alvanex.app.R
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.listener.parseByBuzNetwork
import com.alvanex.app.model.Order
import com.alvanex.app.model.OrderItem
import com.alvanex.app.model.SupportItem
import com.alvanex.app.model.SupportItemComponent
import com.alvanex.app.model.SupportReq
import com.alvanex.app.model.SupportRuleItem
import com.alvanex.app.model.cancelOrderType
import com.alvanex.app.model.driverProblemType
import com.alvanex.base.animation.Loading
import com.alvanex.base.extension.localized
import com.alvanex.base.tools.IntentUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.base.viewmodel.BaseViewModel
import com.alvanex.style.ResourcesUtil
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderSupportViewModel @Inject constructor(
    private val useCase: OrderSupportUseCase,
) : BaseViewModel() {

    /**
     * Filled only by `changeChooseItem` from flagged `Food` entries; `createTicket` sends an empty
     * list as null.
     */
    private val selectedFoods: MutableList<OrderItem> = mutableListOf()
    /**
     * Holds the last flagged `Method` string; `changeChooseItem` never resets it, so an earlier
     * choice stays when no method is flagged now.
     */
    private var selectedMethodItem: String? = null
    private val selectedProblems: MutableList<String> = mutableListOf()
    /**
     * Upload results from `submitChooseSubject`; every other path that creates a ticket sends
     * whatever URLs are left from earlier.
     */
    private var chooseImageUrl: MutableList<String> = mutableListOf()

    /**
     * Local file paths picked by the user; they are uploaded only in `submitChooseSubject`.
     */
    var imageList: MutableList<String> = mutableListOf()
    /**
     * Every entry returned by any section getter; calling a getter twice appends its entries
     * again.
     */
    private val chooseItems: MutableList<ChoosedItem> = mutableListOf()

    private var subject: String? = null

    /**
     * Reading these before `initData` throws `UninitializedPropertyAccessException`, and every
     * action method reaches at least one of them.
     */
    private lateinit var order: Order
    private lateinit var supportRuleItem: SupportRuleItem
    private lateinit var supportRuleItems: List<SupportRuleItem>

    fun initData(order: Order, ruleItem: SupportRuleItem, items: ArrayList<SupportRuleItem>) {
        this.order = order
        this.supportRuleItem = ruleItem
        this.supportRuleItems = items
    }

    /**
     * Returns null and registers nothing when the use case yields null.
     */
    fun getItemSection(order: Order): List<ChoosedItem>? =
        useCase.getItemSection(order)
            ?.also { chooseItems.addAll(it) }

    /**
     * A fixed list of four localized driver problems, all starting unselected.
     */
    fun getProblemSection(): List<ChoosedItem> =
        listOf(
            localized(R.string.support_problem_with_drivers_bad_attitudes),
            localized(R.string.support_problem_with_drivers_nonresponse),
            localized(R.string.support_problem_with_drivers_nonprofessional),
            localized(R.string.support_problem_with_drivers_poor_communication),
        )
            .map { ChoosedItem.Problem(it, false) }
            .also { chooseItems.addAll(it) }

    fun getProcessingMethodSection(): List<ChoosedItem> =
        listOf(
            localized(R.string.support_processing_method_refund),
            localized(R.string.support_processing_method_refund_order),
            localized(R.string.support_processing_method_redelivery),
            localized(R.string.support_processing_method_other),
        )
            .map { ChoosedItem.Method(it, false) }
            .also { chooseItems.addAll(it) }

    fun getProcessingMethodSection(item: SupportItem): List<ChoosedItem>? =
        useCase.getProcessingMethodSection(item)
            ?.also { chooseItems.addAll(it) }

    fun getProblemSection(item: SupportItem): List<ChoosedItem>? =
        useCase.getProblemSection(item)
            ?.also { chooseItems.addAll(it) }

    fun changeSubject(text: String) {
        subject = text
    }

    /**
     * Snapshots the current state into a `SupportReq` before launching, so later edits do not
     * change this request. Empty lists become null, and a null subject becomes "".
     */
    private fun createTicket(context: ComponentActivity, component: SupportItemComponent?) {
        val orderId = order.id
        val type = supportRuleItem.type ?: ""
        val customerPhoneNumber = order.customer.phone
        val problems = if (selectedProblems.isEmpty()) null else selectedProblems
        val items = if (selectedFoods.isEmpty()) null else selectedFoods
        val method = selectedMethodItem
        val images = if (chooseImageUrl.isEmpty()) null else chooseImageUrl
        val rule = supportRuleItem.rule
        val optional = component?.ticket

        val supportReq = SupportReq(
            type = type,
            customer = customerPhoneNumber,
            subject = subject ?: "",
            problems = problems,
            items = items,
            method = method,
            images = images,
            rule = rule,
            optional = optional,
        )
        // Any failure, including in the IO call, hides the loader and shows the message parsed
        // from the throwable.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(coroutineContext: CoroutineContext, throwable: Throwable) {
                val event = throwable.parseByBuzNetwork()
                Loading.hideLoading()
                DialogFacade.showAlert(context, event.message ?: "")
            }
        }
        viewModelScope.launch(exceptionHandler) {
            Loading.showLoading(context)
            val response = withContext(Dispatchers.IO) {
                useCase.createTicket(orderId, supportReq)
            }
            Loading.hideLoading()
            // The call methods invoke this only when `ticket == true`, so for them it ends quietly
            // here and they show their own dialog or screen. Only other callers get the
            // confirmation.
            if (component == null || component.ticket == true) {
                return@launch
            }
            // The fallback text is replaced only when the server response is a String.
            var html = ResourcesUtil.getString(R.string.ticket_received)
            if (response is String) {
                html = response
            }
            // Closing the confirmation takes the user back to the order page.
            DialogFacade.showAlert(context, html) {
                FeaturePageRouter.navigateOrder(
                    context = context,
                    order = order
                )
            }
        }
    }

    /**
     * A subject is required unless `optional` is exactly true; a null `optional` counts as
     * required.
     */
    fun submitSubject(context: ComponentActivity, component: SupportItemComponent) {
        if (component.optional != true && subject.isNullOrEmpty()) {
            DialogFacade.showAlert(context, R.string.enter_detail)
            return
        }
        createTicket(context, component)
    }

    /**
     * Switches `supportRuleItem` to the cancel rule, so later tickets carry its type and rule.
     * Returns null, leaving the current rule, when no item has `cancelOrderType`.
     */
    fun linkToCancel(): Flow<SupportRuleItem>? {
        val item = supportRuleItems.firstOrNull {
            it.type == cancelOrderType
        }
        if (item == null) {
            return null
        }
        supportRuleItem = item
        return flowOf(item)
    }

    /**
     * Uses the same check as `submitSubject`; the cancel rule must already have been selected
     * through `linkToCancel`.
     */
    fun cancelOrder(context: ComponentActivity, component: SupportItemComponent) {
        if (component.optional != true && subject.isNullOrEmpty()) {
            DialogFacade.showAlert(context, R.string.enter_detail)
            return
        }
        createTicket(context, component)
    }

    /**
     * The ticket is launched without waiting, so the phone dialog appears while the request may
     * still be running.
     */
    fun callRestaurant(context: ComponentActivity, component: SupportItemComponent) {
        val phoneNumber = order.restaurant?.phone
        if (phoneNumber.isNullOrEmpty()) {
            DialogFacade.showAlert(context, R.string.support_no_phone_number)
            return
        }
        if (component.ticket == true) {
            createTicket(context, component)
        }
        DialogFacade.showAlert(context, phoneNumber) {
            IntentUtils.intentPhone(context, context.lifecycleScope, phoneNumber)
        }
    }

    /**
     * Navigates to the chat at once, whether or not a ticket was started or succeeds.
     */
    fun callSupport(context: ComponentActivity, component: SupportItemComponent?) {
        if (component?.ticket == true) {
            createTicket(context, component)
        }
        FeaturePageRouter.navigateOrderSupportChat(context)
    }

    fun callDriver(context: ComponentActivity, component: SupportItemComponent) {
        val phoneNumber = order.delivery?.courier?.phone
        if (phoneNumber.isNullOrEmpty()) {
            DialogFacade.showAlert(context, R.string.support_no_phone_number)
            return
        }
        if (component.ticket == true) {
            createTicket(context, component)
        }
        DialogFacade.showAlert(context, phoneNumber) {
            IntentUtils.intentPhone(context, context.lifecycleScope, phoneNumber)
        }
    }

    /**
     * `changeChooseItem` must run first, or `selectedFoods` may be empty or stale. The checks run
     * in order and stop at the first failure, which shows its alert.
     */
    fun submitChooseSubject(
        context: ComponentActivity,
        component: SupportItemComponent,
    ) {
        // 不是商品问题
        if (supportRuleItem.type == driverProblemType) {
            // Driver problems need only a subject; items and photos are not required.
            if (subject.isNullOrEmpty()) {
                DialogFacade.showAlert(context, R.string.enter_detail)
                return
            }
            createTicket(context, component)
            return
        }

        if (selectedFoods.size == 0) {
            DialogFacade.showAlert(context, R.string.please_choose_item)
            return
        }

        // This checks the local paths; nothing has been uploaded yet.
        if (imageList.size == 0) {
            DialogFacade.showAlert(context, R.string.please_choose_photo)
            return
        }

        if (subject.isNullOrEmpty()) {
            DialogFacade.showAlert(context, R.string.enter_detail)
            return
        }

        // If any upload throws, this hides the loader and `createTicket` is never reached.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(coroutineContext: CoroutineContext, throwable: Throwable) {
                val event = throwable.parseByBuzNetwork()
                Loading.hideLoading()
                DialogFacade.showAlert(context, event.message ?: "")
            }
        }

        viewModelScope.launch(exceptionHandler) {
            Loading.showLoading(context)
            // All uploads start in parallel on IO but are awaited in list order. So, for two
            // photos, `chooseImageUrl` holds the URLs in the same order as `imageList`.
            val paths = mutableListOf<Deferred<String>>()
            imageList.forEach {
                val url = async(Dispatchers.IO) {
                    useCase.uploadImage(it)
                }
                paths.add(url)
            }
            // Clears URLs from an earlier attempt so retried submissions do not duplicate them.
            chooseImageUrl.clear()
            paths.forEach { path ->
                chooseImageUrl.add(path.await())
            }
            // `createTicket` starts its own coroutine and shows the loader again.
            createTicket(context, component)
        }
    }

    /**
     * If both arguments are null, or the query finds no usable row and `imagePath` is null,
     * nothing is added.
     */
    fun addImagePath(context: Context, imageUri: Uri? = null, imagePath: String? = null) {
        val imageProjection = arrayOf(MediaStore.Images.Media.DATA)
        // a path resolved from the uri takes precedence over the given path
        var path = imagePath
        imageUri?.let {
            context.contentResolver.query(imageUri, imageProjection, null, null, null)?.use {
                val index = it.getColumnIndex(imageProjection.first())
                // `getColumnIndex` returns -1 for a missing column, and `moveToFirst` is false on
                // an empty cursor; in either case the given `imagePath` stays.
                if (index >= 0 && it.moveToFirst()) {
                    path = it.getString(index)
                }
            }
        }
        path?.let {
            imageList.add(it)
        }
    }

    /**
     * `remove` drops only the first match, so a path added twice leaves one copy behind.
     */
    fun removePath(path: String) {
        if (imageList.contains(path)) {
            imageList.remove(path)
        }
    }

    /**
     * Only the flags are cleared; `selectedMethodItem` keeps its value until `changeChooseItem`
     * runs again.
     */
    fun resetChooseItemMethod() {
        chooseItems.forEach {
            if (it is ChoosedItem.Method) {
                it.choosed = false
            }
        }
    }

    /**
     * Rebuilds the food and problem selections from the flags on each call. Example: flagged Food
     * A, Problem X and two flagged Methods give `selectedFoods` = [A], `selectedProblems` = [X],
     * and the later Method in `chooseItems` order wins.
     */
    fun changeChooseItem() {
        selectedFoods.clear()
        selectedProblems.clear()

        chooseItems.forEach {
            if (it is ChoosedItem.Food) {
                if (it.choosed) {
                    selectedFoods.add(it.item)
                }
            } else if (it is ChoosedItem.Problem) {
                if (it.choosed) {
                    selectedProblems.add(it.problem)
                }
            } else if (it is ChoosedItem.Method && it.choosed) {
                selectedMethodItem = it.methodString
            }
        }
    }
}
