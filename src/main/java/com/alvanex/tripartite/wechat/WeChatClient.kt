/*
 * Wraps a WeChat IWXAPI built for the given app id. The companion offers an install check that
 * reads the app id from TripartiteSettings, so no client needs to be constructed first.
 */
package com.alvanex.tripartite.wechat

import android.content.Context
import com.alvanex.tripartite.TripartiteSettings
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class WeChatClient(context: Context, appId: String?) {

    companion object {

        fun isAppInstall(context: Context): Boolean {
            val tripartiteSettings = TripartiteSettings(context)
            // A fresh API instance is created on every call and dropped once the check returns.
            val weChatApi = WXAPIFactory.createWXAPI(context, tripartiteSettings.wechatAppId)

            return weChatApi.isWXAppInstalled
        }
    }


    val weChatApi: IWXAPI = WXAPIFactory.createWXAPI(context, appId, true)

    val isWeiXinAppInstall: Boolean
        get() = weChatApi.isWXAppInstalled

}
