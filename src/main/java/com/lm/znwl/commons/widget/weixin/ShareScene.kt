package com.lm.znwl.commons.widget.weixin

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 分享场景
 */
object ShareScene {
    /** 分享到聊天界面 */
    const val SESSION = SendMessageToWX.Req.WXSceneSession

    /** 分享到朋友圈 */
    const val TIMELINE = SendMessageToWX.Req.WXSceneTimeline
}
