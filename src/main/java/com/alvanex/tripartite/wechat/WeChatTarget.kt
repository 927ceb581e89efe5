/*
 * Chooses which WeChat scene shareStringToWx sends to; each value maps to one SendMessageToWX
 * scene.
 */
package com.alvanex.tripartite.wechat

enum class WeChatTarget{

    /**
     * 好友对话框
     */
    SESSION,

    /**
     * 朋友圈
     */
    TIMELINE,

    /**
     * 微信收藏
     */
    FAVORITE,

    /**
     * 联系人选择
     */
    SPECIFIED_CONTACT
}
