package com.daltavia.pins_common.router.service

import com.tencent.imsdk.v2.V2TIMConversation
import com.daltavia.pins_common.bean.BasicsImUserInfo

/**
 * 会话模块对外服务
 */
interface IConversationService {

    /**
     * 获取最后一条消息内容
     */
    fun getLastMessage(conversation: V2TIMConversation) : String

    /*
    * callBack  返回会话备注名
    * */
    fun getRemarkName(userIds :List<String>, callBack: (Map<String,BasicsImUserInfo>) -> Unit)

    /*
    * callBack  返回最后一条消息内容
    * */
    fun getLastImMsg(userIds :List<String>, callBack:  (Map<String,BasicsImUserInfo>) -> Unit)
}
