/*
 * Builds the customer-support topic catalogue for an order: each issue type gets a list of
 * SupportRule values that pair a Rules condition set (assignment target, submit stage, delivered
 * flag, message type, address-update flag) with the SupportItem to show when those conditions fit.
 * allSupportList gathers every order-related topic and otherSupportList holds the general feedback
 * topic. Each SupportItem factory builds a fresh object from localized strings at call time, so
 * texts follow the language active when the lists are built. Within a topic the rule order is kept
 * as written, and only cancelOrderRule needs the Order, for its price text.
 */
package com.alvanex.app.model

import com.alvanex.app.R
import com.alvanex.base.extension.localized
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.style.ResourcesUtil

/**
 * Each of these strings becomes the type field of the SupportItem values built below, which ties a
 * shown item back to its topic; changeItemType reuses the change-order string rather than having
 * its own.
 */
val changeAddressType = "change-address"
val changePhoneType = "change-phone"
val changeOrderType = "change-order"
/**
 * The issue of changing the items of an order: the change-order topic, whose item links to
 * cancelling the order (see changeItem and IssueComponentClick).
 */
val changeItemType = changeOrderType
val cancelOrderType = "cancel-order"
val addFoodNotesType = "food-comment"
val addDeliveryNotesType = "delivery-comment"
val missingOrderType = "missing-item"
val wrongOrderType = "wrong-item"
val tastingBadType = "tasting-bad"
val packagingIssueType = "packaging-issue"
val arrivedLateType = "arrived-late"
val neverArrivedType = "never-arrived"
val driverProblemType = "driver-issue"
val refundType = "refund-issue"
val somethingElseType = "other-issue"
val feedbackType = "feedback"

/**
 * Pending orders match on submit stage alone; created orders need a tron or 3rd target; confirmed,
 * undelivered tron orders split on msgType and 3rd orders split on hasUpdateAddress; restaurant
 * orders need only to be undelivered. For example, a 3rd order that is confirmed, undelivered and
 * has hasUpdateAddress false fits only the seventh row and gets changeAddressThirdShowText. No row
 * here sets hasDelivered = true.
 */
fun changeAddressRule(): List<SupportRule> = listOf(
    SupportRule(Rules(submitTime = "pending"), changeAddressInputAddress()),
    SupportRule(Rules(assignTarget = "tron", submitTime ="created"), changeAddressInputAddress()),
    SupportRule(Rules(assignTarget ="3rd", submitTime ="created"), changeAddressInputAddress()),
    SupportRule(Rules(assignTarget ="tron", submitTime ="confirmed", hasDelivered = false, msgType ="other"), changeAddressInputAddress()),
    SupportRule(Rules(assignTarget ="tron", submitTime ="confirmed", hasDelivered = false, msgType ="dropoff"), changeAddressCallDriver()),
    SupportRule(Rules(assignTarget ="3rd", submitTime ="confirmed", hasDelivered = false, hasUpdateAddress = true), changeAddressCallDriver()),
    SupportRule(Rules(assignTarget ="3rd", submitTime ="confirmed", hasDelivered = false, hasUpdateAddress = false), changeAddressThirdShowText()),
    SupportRule(Rules(assignTarget ="restaurant", hasDelivered = false), changeAddressCallRestaurant())
)

/**
 * Uses the same condition rows as changeAddressRule, with the two tron confirmed rows listed in
 * the other order: msgType dropoff leads to calling the driver, and other leads back to the phone
 * input form.
 */
fun changePhoneRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(submitTime = "pending"), changePhoneInputPhone()),
    SupportRule(Rules(assignTarget ="tron", submitTime ="created"), changePhoneInputPhone()),
    SupportRule(Rules(assignTarget = "3rd", submitTime ="created"), changePhoneInputPhone()),
    SupportRule(Rules(assignTarget ="tron",submitTime ="confirmed", hasDelivered = false, msgType = "dropoff"), changePhoneCallDriver()),
    SupportRule(Rules(assignTarget ="tron",submitTime ="confirmed", hasDelivered = false, msgType = "other"), changePhoneInputPhone()),
    SupportRule(Rules(assignTarget ="3rd",submitTime ="confirmed", hasDelivered = false, hasUpdateAddress = true), changePhoneCallDriver() ),
    SupportRule(Rules(assignTarget ="3rd",submitTime ="confirmed", hasDelivered = false, hasUpdateAddress = false), changePhoneThirdShowText()),
    SupportRule(Rules(assignTarget ="restaurant", hasDelivered = false), changePhoneCallRestaurant())
)

/**
 * A single row that leaves every condition except hasDelivered at its default, so changing items
 * is only offered before delivery.
 */
fun changeItemRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(hasDelivered = false), changeItem())
)

/**
 * Takes the order because the confirmed-stage item prints a price computed from the order's fees.
 * The rows condition only on stage and delivery and never on assignTarget, so the item depends on
 * whether the order is pending, created or confirmed and undelivered.
 */
fun cancelOrderRule(order: Order): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(submitTime = "pending"), cancelOrderPending()),
    SupportRule(Rules(submitTime = "created"), cancelOrderBeforeConfirmed()),
    SupportRule(Rules(submitTime = "confirmed", hasDelivered = false), cancelOrderConfirmed(order))
)

/**
 * Only the pending row leads to the note input form. Every later row, for tron, 3rd or restaurant
 * targets, leads to addFoodNotesAfterPending, which offers a restaurant call instead of input.
 */
fun addFoodNotesRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(submitTime = "pending"), addFoodNotesPending()),
    SupportRule(Rules(assignTarget = "tron", submitTime = "created"), addFoodNotesAfterPending()),
    SupportRule(Rules(assignTarget = "3rd", submitTime = "created"), addFoodNotesAfterPending()),
    SupportRule(Rules(assignTarget = "tron", submitTime = "confirmed", hasDelivered = false), addFoodNotesAfterPending()),
    SupportRule(Rules(assignTarget = "3rd", submitTime = "confirmed", hasDelivered = false), addFoodNotesAfterPending()),
    SupportRule(Rules(assignTarget = "restaurant", submitTime = "created"), addFoodNotesAfterPending()),
    SupportRule(Rules(assignTarget = "restaurant", submitTime = "confirmed",  hasDelivered = false), addFoodNotesAfterPending())
)

/**
 * Has the same row layout as changeAddressRule. A courier-facing call is offered only for a
 * confirmed tron order with msgType dropoff, or for a confirmed 3rd order with hasUpdateAddress
 * true. The other created and tron confirmed cases get the no-courier input form.
 */
fun addDeliveryNotesRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(submitTime = "pending"), addDeliveryNotesNoCourier()),
    SupportRule(Rules(assignTarget ="tron", submitTime ="created"), addDeliveryNotesNoCourier()),
    SupportRule(Rules(assignTarget ="3rd", submitTime ="created"), addDeliveryNotesNoCourier()),
    SupportRule(Rules(assignTarget ="tron", submitTime ="confirmed", hasDelivered = false, msgType = "dropoff"), addDeliveryNotesHasCourier()),
    SupportRule(Rules(assignTarget ="tron", submitTime ="confirmed", hasDelivered = false, msgType = "other"), addDeliveryNotesNoCourier()),
    SupportRule(Rules(assignTarget ="3rd", submitTime ="confirmed", hasDelivered = false, hasUpdateAddress = true), addDeliveryNotesHasCourier()),
    SupportRule(Rules(assignTarget ="3rd", submitTime ="confirmed", hasDelivered = false, hasUpdateAddress = false), addDeliveryNotesThirdShowText()),
    SupportRule(Rules(assignTarget ="restaurant", hasDelivered = false), addDeliveryNotesCallRestaurant())
)

/**
 * Each of the next four topics has a single row requiring hasDelivered = true, so these complaint
 * forms only apply after delivery.
 */
fun missingOrderRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(hasDelivered = true), missingOrder())
)

/**
 * Applies only after delivery, through its single hasDelivered = true row.
 */
fun wrongOrderRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(hasDelivered = true), wrongOrder())
)

/**
 * Offered only for delivered orders.
 */
fun tastingBadRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(hasDelivered = true), tastingBad())
)

/**
 * Offered only for delivered orders.
 */
fun packagingIssueRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(hasDelivered = true), packagingIssue())
)

/**
 * Only tron and 3rd assignments get a row, so a restaurant-assigned order gets no late-arrival
 * item from this list.
 */
fun arrivedLateRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(assignTarget = "tron", hasDelivered = true), arrivedLate()),
    SupportRule(Rules(assignTarget = "3rd", hasDelivered = true), arrivedLate())
)

/**
 * The tron and 3rd rows need a delivered order. The third row passes "restaurant" as the first
 * positional argument of Rules and sets no other condition.
 */
fun neverArrivedRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(assignTarget = "tron", hasDelivered = true), neverArrived()),
    SupportRule(Rules(assignTarget = "3rd", hasDelivered = true), neverArrived())
    ,SupportRule(Rules("restaurant"), neverArrivedCallRest())
)

/**
 * As with arrivedLateRule, rows exist only for delivered tron and 3rd orders.
 */
fun driverProblemRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(assignTarget = "tron", hasDelivered = true), driverProblem()),
    SupportRule(Rules(assignTarget = "3rd", hasDelivered = true), driverProblem())
)

/**
 * Rules() is built with all arguments left at their defaults, so this row carries no explicit
 * condition.
 */
fun refundsRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(), refunds())
)

/**
 * The row carries no explicit condition, since every Rules argument keeps its default.
 */
fun helpWithSomethingElseRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(), somethingElse())
)

/**
 * Carries no explicit conditions: every Rules argument keeps its default.
 */
fun feedbackRule(): List<SupportRule> = listOf<SupportRule>(
    SupportRule(Rules(), feedback())
)

/**
 * Returns fifteen topic lists in a fixed order, starting with address, phone, items and cancel,
 * then notes, post-delivery complaints, and finally refunds and something else. The order argument
 * is forwarded only to cancelOrderRule. Feedback is not part of this list.
 */
fun allSupportList(order: Order): List<List<SupportRule>> = listOf(changeAddressRule(), changePhoneRule(), changeItemRule(), cancelOrderRule(order), addFoodNotesRule(), addDeliveryNotesRule(),
    missingOrderRule(), wrongOrderRule(), tastingBadRule(), packagingIssueRule(), arrivedLateRule(), neverArrivedRule(), driverProblemRule(), refundsRule(), helpWithSomethingElseRule())

/**
 * Holds the feedback topic apart from the order topics; it needs no order because its single row
 * has no conditions.
 */
fun otherSupportList(): List<List<SupportRule>> = listOf(feedbackRule())

// Change Address functions
fun changeAddressInputAddress() = SupportItem(
    type = changeAddressType,
    title = localized(R.string.support_change_address_title),
    button = localized(R.string.support_change_address_button),
    hasOnlyTime = true,
    autoInput = true,
    message = localized(R.string.support_change_address_content_alvanex)
)

/**
 * The call-driver variant has a static messageList and the hasCallDriver flag, but no button and
 * no autoInput, so no input form is set up for it.
 */
fun changeAddressCallDriver() = SupportItem(
    type = changeAddressType,
    title = localized(R.string.support_change_address_title),
    messageList = listOf(localized(R.string.support_change_address_call_driver_content)),
    hasCallDriver = true
)

/**
 * Used for restaurant-assigned, undelivered orders; it sets hasCallRestaurant instead of a button.
 */
fun changeAddressCallRestaurant() = SupportItem(
    type = changeAddressType,
    title = localized(R.string.support_change_address_title),
    messageList = listOf(localized(R.string.support_change_address_call_restaurant_content)),
    hasCallRestaurant = true
)

/**
 * Here hasCallAlvanex holds a localized label string rather than a boolean, and the message reuses
 * the same content_alvanex string that the input variant uses.
 */
fun changeAddressCallAlvanex() = SupportItem(
    type = changeAddressType,
    title = localized(R.string.support_change_address_title),
    messageList = listOf(localized(R.string.support_change_address_content_alvanex)),
    hasCallAlvanex = localized(R.string.call_support)
)

/**
 * Chosen for confirmed 3rd orders without an address update. It sets text only, with no call flag,
 * button or input.
 */
fun changeAddressThirdShowText() = SupportItem(
    type = changeAddressType,
    title = localized(R.string.support_change_address_title),
    messageList = listOf(localized(R.string.support_change_address_text))
)

// changePhone functions
fun changePhoneInputPhone() = SupportItem(
    type = changePhoneType,
    title = localized(R.string.support_change_phone_title),
    button = localized(R.string.support_change_phone_button),
    hasOnlyTime = true,
    autoInput = true,
    message = localized(R.string.support_change_phone_content_alvanex)
)

/**
 * Unlike changeAddressCallDriver, this item also sets goCallSupport alongside hasCallDriver.
 */
fun changePhoneCallDriver() = SupportItem(
    type = changePhoneType,
    title = localized(R.string.support_change_phone_title),
    messageList = listOf(localized(R.string.support_change_phone_content_call_driver)),
    hasCallDriver = true,
    goCallSupport = true
)

/**
 * Sets both hasCallRestaurant and goCallSupport; the address counterpart sets only the restaurant
 * call.
 */
fun changePhoneCallRestaurant() = SupportItem(
    type = changePhoneType,
    title = localized(R.string.support_change_phone_title),
    messageList = listOf(localized(R.string.support_change_phone_content_restaurant)),
    hasCallRestaurant = true,
    goCallSupport = true
)

/**
 * Text-only item for confirmed 3rd orders whose hasUpdateAddress is false.
 */
fun changePhoneThirdShowText() = SupportItem(
    type = changePhoneType,
    title = localized(R.string.support_change_phone_title),
    messageList = listOf(localized(R.string.support_change_phone_text))
)


// changeItem
fun changeItem() = SupportItem(
    type = changeOrderType,
    title = localized(R.string.support_change_order_change_items_title),
    messageList = listOf(localized(R.string.support_change_items_content)),
    goCancelOrder = localized(R.string.support_cancel_order_title)
)



// cancelOrder
fun cancelOrderPending() = SupportItem(
    type = cancelOrderType,
    title = localized(R.string.support_cancel_order_title),
    messageList = listOf(localized(R.string.support_cancel_order_content_pending)),
    hasOnlyTime = true,
    autoInput = true,
    cancelButton = localized(R.string.support_cancel_order_button)
)

/**
 * Has the same shape as cancelOrderPending, with the input form and cancel button; only the
 * message string for the created stage differs.
 */
fun cancelOrderBeforeConfirmed() = SupportItem(
    type = cancelOrderType,
    title = localized(R.string.support_cancel_order_title),
    messageList = listOf(localized(R.string.support_cancel_order_content_created)),
    hasOnlyTime = true,
    autoInput = true,
    cancelButton = localized(R.string.support_cancel_order_button)
)

/**
 * Adds the tip amount and the delivery fee, treating any missing piece as 0, and inserts the price
 * formatted for the restaurant's country into the confirmed-stage message. For example, a tip
 * amount of 300 and a delivery fee of 500 give a total of 800, which is passed to formatPrice.
 * With no fees at all, the total is 0.
 */
fun cancelOrderConfirmed(order: Order): SupportItem {
    // The tip is reached through nullable fees and tip objects, so a missing level yields 0
    // instead of failing.
    val tip = order.fees?.tip?.amount ?: 0
    // the confirmed-order message shows tip plus delivery fee
    val total = tip + (order.fees?.delivery ?: 0)
    // This is the only item whose message depends on order data. ResourcesUtil.getString is given
    // the formatted price as a format argument, while the other items use localized with no
    // arguments.
    return SupportItem(
    type = cancelOrderType,
    title = localized(R.string.support_cancel_order_title),
    messageList = listOf(ResourcesUtil.getString(R.string.support_cancel_order_content_confirmed, BaseMapper().formatPrice(total, order.restaurant?.address?.innerItemValue?.country))),
    hasOnlyTime = true,
    autoInput = true,
    cancelButton = localized(R.string.support_cancel_order_button)
    )
}

//addFoodNotes
fun addFoodNotesPending() = SupportItem(
    type = addFoodNotesType,
    title = localized(R.string.support_add_food_notes_title),
    messageList = listOf(localized(R.string.support_add_food_notes_content_pending)),
    button = localized(R.string.support_add_food_notes_button),
    hasOnlyTime = true,
    autoInput = true
)

/**
 * After the pending stage no note input is set; the item offers a restaurant call plus
 * goCallSupport.
 */
fun addFoodNotesAfterPending() = SupportItem(
    type = addFoodNotesType,
    title = localized(R.string.support_add_food_notes_title),
    messageList = listOf(localized(R.string.support_add_food_notes_content_after_pending)),
    hasCallRestaurant = true,
    goCallSupport = true
)

// addDeliveryNotes
fun addDeliveryNotesNoCourier() = SupportItem(
    type = addDeliveryNotesType,
    title = localized(R.string.support_add_delivery_notes_title),
    messageList = listOf(localized(R.string.support_add_delivery_notes_content_no_courier)),
    button = localized(R.string.support_add_delivery_notes_button),
    hasOnlyTime = true,
    autoInput = true
)

/**
 * Used when a courier is involved, meaning a tron dropoff or a 3rd order with an address update;
 * it offers a driver call and goCallSupport instead of the note form.
 */
fun addDeliveryNotesHasCourier() = SupportItem(
    type = addDeliveryNotesType,
    title = localized(R.string.support_add_delivery_notes_title),
    messageList = listOf(localized(R.string.support_add_delivery_notes_content_has_courier)),
    hasCallDriver = true,
    goCallSupport = true
)

/**
 * Applies to restaurant-assigned, undelivered orders, and sets both restaurant-call and
 * support-call flags.
 */
fun addDeliveryNotesCallRestaurant() = SupportItem(
    type = addDeliveryNotesType,
    title = localized(R.string.support_add_delivery_notes_title),
    messageList = listOf(localized(R.string.support_add_delivery_notes_content_restaurant)),
    hasCallRestaurant = true,
    goCallSupport = true
)

/**
 * Text-only item for confirmed 3rd orders whose hasUpdateAddress is false, matching the address
 * and phone topics.
 */
fun addDeliveryNotesThirdShowText() = SupportItem(
    type = addDeliveryNotesType,
    title = localized(R.string.support_add_delivery_notes_title),
    messageList = listOf(localized(R.string.support_add_delivery_notes_text))
)

// missingOrder
fun missingOrder() = SupportItem(
    type = missingOrderType,
    title = localized(R.string.support_missing_order_title),
    button = localized(R.string.support_missing_order_button),
    autoInput = true,
    hasChooseTitle = localized(R.string.support_missing_order_choose_title),
    hasChoose = true,
    hasRadioTitle = localized(R.string.support_processing_method_title),
    radioList  = listOf(localized(R.string.support_processing_method_refund), localized(R.string.support_processing_method_refund_order)
        , localized(R.string.support_processing_method_redelivery), localized(R.string.support_processing_method_other)),
    message = localized(R.string.support_missing_order_content),
    hasUploadTips = localized(R.string.support_missing_order_upload_placeholder),
    hasUploadTitle = localized(R.string.support_missing_order_upload_pics_title),
    hasUpload =  true
)

// wrongOrder
fun wrongOrder() = SupportItem(
    type = wrongOrderType,
    title = localized(R.string.support_wrong_order_title),
    button = localized(R.string.support_wrong_order_button),
    autoInput = true,
    hasChooseTitle = localized(R.string.support_wrong_order_choose_title),
    hasChoose = true,
    hasRadioTitle = localized(R.string.support_processing_method_title),
    radioList  = listOf(localized(R.string.support_processing_method_refund), localized(R.string.support_processing_method_refund_order)
        , localized(R.string.support_processing_method_redelivery), localized(R.string.support_processing_method_other)),
    message = localized(R.string.support_wrong_order_input_title),
    hasUploadTips = localized(R.string.support_wrong_order_upload_placeholder),
    hasUploadTitle = localized(R.string.support_wrong_order_upload_pics_title),
    hasUpload = true
)

// tastingBad
fun tastingBad() = SupportItem(
    type = tastingBadType,
    title = localized(R.string.support_tasting_bad_title),
    button = localized(R.string.support_tasting_bad_button),
    autoInput = true,
    hasChooseTitle = localized(R.string.support_tasting_bad_choose_title),
    hasChoose = true,
    hasRadioTitle = localized(R.string.support_processing_method_title),
    radioList  = listOf(localized(R.string.support_processing_method_refund), localized(R.string.support_processing_method_refund_order)
        , localized(R.string.support_processing_method_redelivery), localized(R.string.support_processing_method_other)),
    message = localized(R.string.support_tasting_bad_input_title),
    hasUploadTips = localized(R.string.support_tasting_bad_upload_placeholder),
    hasUploadTitle = localized(R.string.support_tasting_bad_upload_pics_title),
    hasUpload = true
)

// packagingIssue
fun packagingIssue() = SupportItem(
    type = packagingIssueType,
    title = localized(R.string.support_packaging_issue_title),
    button = localized(R.string.support_packaging_issue_button),
    autoInput = true,
    hasChooseTitle = localized(R.string.support_packaging_issue_choose_title),
    hasChoose = true,
    hasRadioTitle = localized(R.string.support_processing_method_title),
    radioList  = listOf(localized(R.string.support_processing_method_refund), localized(R.string.support_processing_method_refund_order)
        , localized(R.string.support_processing_method_redelivery), localized(R.string.support_processing_method_other)),
    message = localized(R.string.support_packaging_issue_input_title),
    hasUploadTips = localized(R.string.support_packaging_issue_upload_placeholder),
    hasUploadTitle = localized(R.string.support_packaging_issue_upload_pics_title),
    hasUpload = true
)

// arrivedLate
fun arrivedLate() = SupportItem(
    type = arrivedLateType,
    title = localized(R.string.support_arrived_late_title),
    messageList = listOf(localized(R.string.support_arrived_late_content)),
    button = localized(R.string.support_arrived_late_button),
    hasOnlyTime = true,
    autoInput = false,
    message = localized(R.string.support_arrived_late_input_title)
)

//neverArrived
fun neverArrived() = SupportItem(
    type = neverArrivedType,
    title = localized(R.string.support_never_arrived_title),
    messageList = listOf(localized(R.string.support_never_arrived_content)),
    button = localized(R.string.support_never_arrived_submit),
    hasOnlyTime = true,
    hasTitle = localized(R.string.support_never_arrived_input_title)
)

/**
 * Matched by the restaurant row of neverArrivedRule. It has no button or input, only the
 * restaurant call flag.
 */
fun neverArrivedCallRest() = SupportItem(
    type = neverArrivedType,
    title = localized(R.string.support_never_arrived_title),
    messageList = listOf(localized(R.string.support_never_arrived_restaurant)),
    hasCallRestaurant = true
)

// driverProblem
fun driverProblem() = SupportItem(
    type = driverProblemType,
    title = localized(R.string.support_problem_with_drivers_title),
    button = localized(R.string.support_problem_with_drivers_button),
    autoInput = true,
    inputPlaceholder = localized(R.string.support_problem_with_drivers_placeholder),
    hasChooseTitle = localized(R.string.support_problem_with_drivers_choose_title),
    hasChoose = true,
    hasChooseContent = listOf(localized(R.string.support_problem_with_drivers_bad_attitudes), localized(R.string.support_problem_with_drivers_nonresponse)
        , localized(R.string.support_problem_with_drivers_nonprofessional), localized(R.string.support_problem_with_drivers_poor_communication)),
    message = localized(R.string.support_problem_with_drivers_content)
)

/**
 * Combines an explanatory messageList with an input form: autoInput, a placeholder and a message,
 * submitted through the button.
 */
fun refunds() = SupportItem(
    type = refundType,
    title = localized(R.string.support_refund_time_title),
    messageList = listOf(localized(R.string.support_refund_time_content)),
    button = localized(R.string.support_refund_time_button),
    hasOnlyTime = true,
    autoInput = true,
    inputPlaceholder = localized(R.string.support_refund_time_placeholder),
    message = localized(R.string.support_refund_time_detail_content)
)

/**
 * A plain input form with a button and message. Its single rule has no conditions, so it is listed
 * for every order in allSupportList.
 */
fun somethingElse() = SupportItem(
    type = somethingElseType,
    title = localized(R.string.support_help_with_something_else_title),
    button = localized(R.string.support_help_with_something_else_button),
    hasOnlyTime = true,
    autoInput = true,
    message = localized(R.string.support_help_with_something_else_content)
)

/**
 * Has the same form shape as somethingElse, but it is reached through otherSupportList and not
 * through allSupportList.
 */
fun feedback() = SupportItem(
    type = feedbackType,
    title = localized(R.string.support_feedback_title),
    button = localized(R.string.support_feedback_button),
    hasOnlyTime = true,
    autoInput = true,
    message = localized(R.string.support_feedback_content)
)
