/*
 * Shares web pages, mini programs and drawable images to WeChat through a single IWXAPI client
 * held by this object. Each share method first checks that WeChat is installed, which lazily
 * creates the client, and shows a toast and stops if it is not. The method then registers APP_ID
 * and builds a WXMediaMessage wrapped in a SendMessageToWX.Req. Bitmaps passed in are compressed
 * to PNG thumbnails and recycled along the way, so callers must not reuse them.
 */
package com.alvanex.tripartite.wechat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.Gravity
import android.widget.Toast
import com.alvanex.style.ResourcesUtil
import com.alvanex.tripartite.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

object WeChatShare {

    const val APP_ID = "YOUR_WECHAT_APP_ID" //openWeiXinID

    const val MINI_PROGRAM_ID = "" //原始ID

    /**
     * The client is created once by whichever of isWeiXinAppInstall or registerToWeiXin runs
     * first, and is then shared by every share call.
     */
    private var wxApiClient: IWXAPI? = null
    /**
     * 分享网址到微信
     *
     * @param context    安卓上下文
     * @param webUrl     分享的目标网址地址
     * @param thumbImage 分享图标
     */
    fun shareStringToWx(context: Context, webUrl: String?, title: String?, content: String?
                        , thumbImage: Bitmap? = null, target: WeChatTarget = WeChatTarget.SESSION) {

        if (!isWeiXinAppInstall(context)) {
            showToast(context, R.string.error_wechat_notInstalled)
            return
        }

        registerToWeiXin(context)

        val webpageObject = WXWebpageObject()
        webpageObject.webpageUrl = webUrl

        val msg = WXMediaMessage(webpageObject).apply {
            this.title = title
            this.description = content
            thumbImage?.let { setThumbImage(it) }
        }

        val req = SendMessageToWX.Req().apply {
            transaction = ""
            // Each WeChatTarget maps to exactly one SendMessageToWX scene. The when is exhaustive,
            // so adding an enum value requires a branch here.
            when (target) {
                WeChatTarget.SESSION -> scene = SendMessageToWX.Req.WXSceneSession
                WeChatTarget.TIMELINE -> scene = SendMessageToWX.Req.WXSceneTimeline
                WeChatTarget.FAVORITE -> scene = SendMessageToWX.Req.WXSceneFavorite
                WeChatTarget.SPECIFIED_CONTACT -> scene = SendMessageToWX.Req.WXSceneSpecifiedContact
            }
            message = msg
        }
        // The client cannot be null at this point, because the install check above already created
        // it.
        wxApiClient?.sendReq(req)

    }

    fun shareMicroProgram(context: Context, title: String? = null, userName: String?
                          , path: String?, bitmap: Bitmap? = null) {

        if (!isWeiXinAppInstall(context)) {
            showToast(context, R.string.error_wechat_notInstalled)
            return
        }

        //注册微信分享客户端
        registerToWeiXin(context)
        //可选打开 开发版，体验版和正式版
        val miniProgramObj = WXMiniProgramObject().apply {
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            webpageUrl = "http://www.shop.example"
            this.userName = userName ?: ""
            this.path = path
        }
        val msg = WXMediaMessage(miniProgramObj).apply {
            this.title = title ?: ""
            description = ""
            // bmpToByteArray recycles this bitmap while encoding it, so the recycle after sendReq
            // acts on an already-recycled bitmap.
            bitmap?.apply {
                thumbData = bmpToByteArray(bitmap)
            }
        }

        val request = SendMessageToWX.Req().apply {
            transaction = ""
            scene = SendMessageToWX.Req.WXSceneSession
            message = msg
        }

        wxApiClient?.sendReq(request)
        bitmap?.recycle()
    }

    /**
     * 分享图片
     */
    fun sharePictureToWx(context: Context, drawableId: Int) {

        if (!isWeiXinAppInstall(context)) {
            showToast(context, R.string.error_wechat_notInstalled)
            return
        }

        registerToWeiXin(context)

        // The decoded picture backs the image object, and a 100x100 copy becomes the thumbnail;
        // the scaling ignores the aspect ratio.
        val picture = BitmapFactory.decodeResource(context.resources, drawableId)
        val msgImg = WXImageObject(picture)
        val msg = WXMediaMessage()
        msg.mediaObject = msgImg

        val thumbBmp = Bitmap.createScaledBitmap(picture, 100, 100, true)
        picture.recycle()
        msg.thumbData = bmpToByteArray(thumbBmp)

        val req = SendMessageToWX.Req().apply {
            transaction = ""
            message = msg
            scene = SendMessageToWX.Req.WXSceneSession
        }
        wxApiClient?.sendReq(req)
    }

    /**
     * 注册到微信
     */
    private fun registerToWeiXin(context: Context) {

        // Because the public methods call isWeiXinAppInstall first, the instance made there is
        // normally the one reused here. This branch only runs if registration comes first.
        if (wxApiClient == null) {
            wxApiClient = WXAPIFactory.createWXAPI(context, APP_ID, false)
        }
        // Registration is repeated on every share, not just when the client is created.
        wxApiClient?.registerApp(APP_ID)
    }


    /**
     * A single toast is kept so that repeated messages update it instead of stacking new toasts.
     */
    private var toast: Toast? = null

    /**
     * 检测是否安装微信
     */
    private fun isWeiXinAppInstall(context: Context): Boolean {
        if (wxApiClient == null) {
            wxApiClient = WXAPIFactory.createWXAPI(context, APP_ID)
        }
        return wxApiClient?.isWXAppInstalled ?: false
    }

    private fun bmpToByteArray(bmp: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        // The input bitmap is recycled here, so every caller hands over ownership of the bitmap it
        // passes in.
        bmp.recycle()
        val bytes = outputStream.toByteArray()
        try {
            outputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bytes
    }

    private fun showToast(context: Context, messageId: Int?) {
        // A null messageId shows nothing.
        messageId?.run {
            val msg = ResourcesUtil.getString(this)
            // On Android P a new Toast is built each time; other versions create one once and
            // afterwards only replace its text.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || toast == null) {
                toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            } else {
                toast?.setText(msg)
            }
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        }
    }
}
