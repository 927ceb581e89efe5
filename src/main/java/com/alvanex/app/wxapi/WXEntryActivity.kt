/*
 * Receives WeChat's callbacks for this app. onCreate passes the launching intent to the WeChat
 * SDK, which dispatches to onReq for requests coming from WeChat or to onResp for results of auth
 * or share calls. The activity then finishes at once. Both callbacks only write to the log, so no
 * other screen learns the outcome.
 */
package com.alvanex.app.wxapi

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import com.alvanex.tripartite.wechat.WeChatShare

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    private val TAG = "WXEntry"

    companion object {
        /**
         * Minimum version for wechat timeline share
         */
        private const val TIMELINE_SUPPORTED_VERSION = 0x21020001
    }

    /**
     * Hands WeChat's intent to the SDK, which calls onReq or onResp, and closes this empty screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WeChatShare.APP_ID).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {
        // Request types other than these three are ignored without logging.
        when (req.type) {
            ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX -> Log.i(TAG, "get message")
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> Log.i(TAG, "show message")
            ConstantsAPI.COMMAND_LAUNCH_BY_WX -> Log.i(TAG, "launch by wx")
            else -> {
            }
        }
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast relies on the SDK delivering a SendAuth.Resp whenever the type is
            // COMMAND_SENDAUTH.
            val temp: SendAuth.Resp = resp as SendAuth.Resp
            Log.i(TAG, "send auth code = ${temp.code}")
        }
        val result: String
        // Any errCode other than success, user cancel or auth denied is logged as unknown.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> result = "err code success"
            BaseResp.ErrCode.ERR_USER_CANCEL -> result = "err code cancel"
            BaseResp.ErrCode.ERR_AUTH_DENIED -> result = "err code deny"
            else -> result = "err code unknown"
        }
        Log.i(TAG, "wx share resp result = $result")
    }
}
