/*
 * Builds and shows a referral share sheet for the signed-in customer. checkAndShowActionSheet goes
 * through checkoutCustomer, which sends a missing customer to login; otherwise showActionSheet
 * builds the share strings up front. It then waits on referRewardAmount's asynchronous load to get
 * the formatted reward before building the sheet. Tapping a row shares to a WeChat chat or moment,
 * opens the system share, or copies text and shows an alert. Each text helper starts from a string
 * resource or a fixed default and swaps in the customer's localized server text when that text
 * localizes to non-null.
 */
package com.alvanex.app.view

import android.content.Context
import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatActivity
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.address.AddressCache
import com.alvanex.base.analytics.AnalyticsFacade
import com.alvanex.base.model.Customer
import com.alvanex.base.model.localize
import com.alvanex.base.model.mapper.BaseMapper
import com.alvanex.base.tools.IntentUtils
import com.alvanex.base.view.DialogFacade
import com.alvanex.monitor.firebase.FirebaseReferEvent
import com.alvanex.style.ResourcesUtil.getString
import com.alvanex.style.sheet.BaseBottomSheetFragment
import com.alvanex.tripartite.wechat.WeChatShare
import com.alvanex.tripartite.wechat.WeChatTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object ShareAlvanexUtil {

    /**
     * Loads the customer and the country in parallel, then passes the customer and
     * the formatted refer reward (1000 when the customer has none) to [block].
     * */
    fun referRewardAmount(block: (c: Customer?, priceStr: String) -> Unit) {
        // Runs on the main dispatcher, so the callback runs on the main thread where
        // showActionSheet creates and shows the fragment.
        GlobalScope.launch(Dispatchers.Main) {
            val customerDef = async(Dispatchers.IO) {
                CustomerCache.getCustomer()
            }
            val countryDef = async(Dispatchers.IO) {
                AddressCache.getCountrySuspend()
            }

            val mapper = BaseMapper()
            // Both loads were started before either await, so the total wait is the slower of the
            // two, not their sum.
            val customer = customerDef.await()
            val reward = customer?.refer?.reward ?: 1000
            val countryId = countryDef.await()
            val price = mapper.formatPrice(reward, countryId, null)
            block.invoke(customer, price)
        }
    }

    private fun checkoutCustomer(block: (c: Customer) -> Unit) {
        // A null customer only triggers login navigation, and block is not called.
        CustomerCache.liveCustomer { c: Customer? ->
            if (c == null) {
                FeaturePageRouter.navigateLogin()
            } else {
                block.invoke(c)
            }
        }
    }

    fun checkAndShowActionSheet(context: Context, onDetach: () -> Unit) {
        checkoutCustomer { c ->
            showActionSheet(c,context,onDetach)
        }
    }

    private fun showActionSheet(customer: Customer, context: Context, onDetach: () -> Unit) {
        // The share strings come from the customer given by checkoutCustomer and are fixed before
        // the reward is loaded.
        val shareLink = getShareLink(customer)
        val shareTitle = getShareTitle(customer)
        val shareDesc = getShareDesc(customer)
        val shareOtherMessage = getShareOtherMessage(customer)
        // The logo is decoded once here and reused by both WeChat targets.
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_logo)

        referRewardAmount { c, price ->
            val items = listOf(
                getString(R.string.refer_wechat),
                getString(R.string.refer_wechat_moment),
                getString(R.string.group_share_other),
                getString(R.string.refer_copy_title),
            )
            // The sheet heading uses the banner description text, which is built with the
            // formatted reward.
            val bannerTitle = getBannerDesc(customer, price)
            val sheet = BaseBottomSheetFragment.newInstance<String>(items, title = bannerTitle)
            sheet.onSheetDetach = {
                onDetach.invoke()
            }
            // Rows are matched by display text against the same resources used to build items, so
            // each check must use the same string as its list entry. The checks are independent
            // ifs, so if two resources had the same text, both actions would run.
            sheet.onItemTextClickListener = object : BaseBottomSheetFragment.OnItemTextClickListener {
                override fun onItemClick(text: String) {
                    if (getString(R.string.refer_wechat) == text) {
                        WeChatShare.shareStringToWx(
                            context,
                            shareLink,
                            shareTitle,
                            shareDesc,
                            bitmap,
                            WeChatTarget.SESSION
                        )
                        AnalyticsFacade.logEvent(FirebaseReferEvent("wechat"),"r_refer")
                    }
                    if (getString(R.string.refer_wechat_moment) == text) {
                        WeChatShare.shareStringToWx(
                            context,
                            shareLink,
                            shareTitle,
                            shareDesc,
                            bitmap,
                            WeChatTarget.TIMELINE
                        )
                        AnalyticsFacade.logEvent(FirebaseReferEvent("wechat-moment"),"r_refer")
                    }
                    if (getString(R.string.group_share_other) == text) {
                        // The system share gets the message and the link joined by one space.
                        val message = "$shareOtherMessage $shareLink"
                        IntentUtils.shareToOthers(context, message)
                    }
                    if (getString(R.string.refer_copy_title) == text) {
                        val copyText = getCopyText(customer)

                        IntentUtils.shareWithClip(context, copyText)
                        // A customer without a refer code puts an empty string into the alert.
                        val text = getString(R.string.refer_copy_alert, customer.refer?.code ?: "")
                        DialogFacade.showAlert(context, text)
                    }
                }
            }
            // With any other kind of Context, the sheet is built but never shown.
            if (context is AppCompatActivity) {
                sheet.show(context.supportFragmentManager, "share_friend")
            }

        }

    }

    private fun getShareLink(customer: Customer?): String {
        // The default link ends with the refer code, or with nothing when there is no code. A
        // server-provided share URL replaces it completely.
        var shareLink = "http://static.foodapp.example/refer/?code=${customer?.refer?.code ?: ""}"
        customer?.refer?.share?.url?.let {
            shareLink = it
        }
        return shareLink
    }

    private fun getShareTitle(customer: Customer?): String {
        var shareTitle = getString(R.string.refer_share_title)

        customer?.refer?.share?.title?.let { map ->
            map.localize()?.let { localize ->
                shareTitle = localize
            }
        }
        return shareTitle
    }

    private fun getShareDesc(customer: Customer?): String {
        // Without a localized server description, the fixed text is used.
        return customer?.refer?.share?.description?.localize() ?: "iOS · Android · FOODAPP.example"
    }

    private fun getShareOtherMessage(customer: Customer?): String {
        // The fallback is the resolved share title, not a separate resource, so the server title
        // can appear here when no message is set.
        var logUrl = getShareTitle(customer)
        customer?.refer?.share?.message?.let { map ->
            map.localize()?.let { localize ->
                logUrl = localize
            }
        }
        return logUrl
    }

    private fun getCopyText(customer: Customer?): String {
        // The default copy text puts the refer code, or an empty string, into the resource. A
        // localized server copy text replaces it completely.
        var copyText = getString(R.string.refer_copy_text, customer?.refer?.code ?: "")
        customer?.refer?.share?.copy?.let { map ->
            map.localize()?.let { localize ->
                copyText = localize
            }
        }
        return copyText
    }

    fun getBannerTitle(customer: Customer?, priceStr: String): String {
        // The default joins the two resources and the price with single spaces.
        var bannerTitle = "${getString(R.string.refer_friend)} ${getString(R.string.get)} $priceStr"
        customer?.refer?.banner?.title?.let { map ->
            map.localize()?.let { localize ->
                bannerTitle = localize
            }
        }
        return bannerTitle
    }

    private fun getBannerDesc(customer: Customer?, priceStr: String): String {
        // The refer_now resource is formatted with the price string from referRewardAmount.
        var bannerDesc = getString(R.string.refer_now, priceStr)
        customer?.refer?.banner?.descrpition?.let { map ->
            map.localize()?.let { localize ->
                bannerDesc = localize
            }
        }
        return bannerDesc
    }
}
