/*
 * Shows a banner's web page in a WebView and turns links tapped inside it into app actions.
 * onCreate reads the URL and the Banner from the intent, then attaches a chrome client that drives
 * the progress bar and a view client that intercepts every navigation. The view client reads each
 * link's query parameters. A title updates the header, a type starts a subscription or a WeChat
 * mini-program share, and a restaurantId opens that menu; any other link loads in place. Login
 * runs through a launcher registered at construction.
 */
package com.alvanex.app.features.bannerweb

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.webkit.WebViewClientCompat
import com.alvanex.app.R
import com.alvanex.app.data.kv.CustomerCache
import com.alvanex.app.databinding.ActivityBannerWebBinding
import com.alvanex.app.features.BaseWebActivity
import com.alvanex.app.features.FeaturePageRouter
import com.alvanex.app.features.login.LoginActivity
import com.alvanex.base.model.Banner
import com.alvanex.base.model.Restaurant
import com.alvanex.tripartite.wechat.WeChatShare

class BannerWebActivity : BaseWebActivity() {

    lateinit var binding: ActivityBannerWebBinding

    /**
     * Only RESULT_OK from login closes this page. A cancelled login leaves the banner open, and
     * the user must tap the link again to continue.
     */
    private val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBannerWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val url = intent.getStringExtra("banner_url")
        // The banner may be null. In that case a signed-in user tapping a vip link gets no
        // response.
        val banner = intent.getParcelableExtra<Banner>("banner_data")
        binding.wvBanner.apply {
            webViewClient = BannerWebViewClient(binding, banner, loginLauncher)
        }
        binding.wvBanner.apply {
            webChromeClient = BannerWebChromeClient(binding)
        }
        binding.wvBanner.apply {
            settings.apply {
                // Every load goes to the network, so edited banner pages never show a stale cached
                // copy.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            setBackgroundColor(Color.TRANSPARENT)
        }
        binding.wvBanner.loadUrl(url)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    class BannerWebChromeClient(private val binding: ActivityBannerWebBinding) :
            WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The progress bar follows each progress update and is hidden again in onPageFinished.
            binding.wpBanner.setWebProgress(newProgress)
        }
    }

    class BannerWebViewClient(
        private val binding: ActivityBannerWebBinding,
        private val banner: Banner?,
        private val loginLauncher: ActivityResultLauncher<Intent>
    ) : WebViewClientCompat() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url
            dispatchUrlLoading(view, url)
            // Returning true stops the WebView from ever navigating by itself. The only in-page
            // load is the fallback in dispatchUrlLoading.
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.wpBanner.hide()
        }

        // Routes the link by its query parameters: typed actions, restaurant menu, or plain load
        private fun dispatchUrlLoading(view: WebView, uri: Uri) {
            // The title is applied before the action checks, so action links can also rename the
            // header. For example, ?title=Offers&type=vip sets the header to "Offers" and then
            // handles the subscription.
            val title = uri.getQueryParameter("title")
            if (!title.isNullOrEmpty()) {
                binding.tvTitle.text = title
            }
            val type = uri.getQueryParameter("type")
            // A type takes priority over restaurantId. A link carrying both type=wechat and
            // restaurantId=7 only shares and never opens the menu.
            if (type != null) {
                handleUrlWithType(type, uri, view)
                return
            }
            val restaurantId = uri.getQueryParameter("restaurantId")
            if (restaurantId != null) {
                val searchText = uri.getQueryParameter("searchText")
                FeaturePageRouter.navigateMenu(Restaurant(restaurantId), searchText)
                return
            }
            view.loadUrl(uri.toString())
        }

        private fun handleUrlWithType(type: String, uri: Uri, view: WebView) {
            // Types are compared case-sensitively. An unrecognised type does nothing, and the
            // current page stays as it is.
            if (type == "vip") {
                handleSubscription(view)
            }
            if (type == "wechat") {
                val userName = uri.getQueryParameter("userName")
                // The share needs userName. Without it the tap does nothing, while a missing path
                // is passed on as null.
                if (userName != null) {
                    val path = uri.getQueryParameter("path")
                    val bitmap = BitmapFactory.decodeResource(
                        view.resources,
                        R.drawable.ic_logo_wechat_mini
                    )
                    WeChatShare.shareMicroProgram(view.context, null, userName, path, bitmap)
                }
            }
        }

        private fun handleSubscription(view: WebView) {
            // A customer with a null or empty id counts as signed out and is sent to login. A
            // signed-in user reaches the subscription page only if the banner carries a plan.
            CustomerCache.liveCustomer { customer ->
                if (customer?.id.isNullOrEmpty()) {
                    loginLauncher.launch(Intent(view.context, LoginActivity::class.java))
                } else {
                    val plan=banner?.data?.plan
                    if(plan!=null){
                        FeaturePageRouter.navigateSubscription(view.context, plan, true)
                    }
                }
            }
        }
    }
}
