/*
 * Receives the intent WeChat sends back after a payment. It creates the WeChat API with the
 * configured app id and lets the API dispatch the intent to onReq or onResp. Both handlers are
 * empty here, so a subclass overrides onResp to read the result.
 */
package com.alvanex.tripartite.wechat

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvanex.tripartite.TripartiteSettings
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The activity WeChat opens with the result of a payment. It hands the intent to the WeChat SDK,
 * which calls onResp; subclasses act on the result.
 */
open class BaseWXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private lateinit var weChatApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the first handleIntent call; onNewIntent reuses it, so it depends on
        // onCreate having run.
        weChatApi = WXAPIFactory.createWXAPI(this, TripartiteSettings(this).wechatAppId)
        weChatApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the latest WeChat callback when the activity is reused.
        setIntent(intent)
        weChatApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
    }
}
