package com.callenia.baselibrary.utils.http

import com.callenia.baselibrary.bean.GiftListInfo
import com.callenia.baselibrary.bean.HttpResult
import com.callenia.baselibrary.bean.ImQuestionRequest
import com.callenia.baselibrary.bean.LiveAct
import com.callenia.baselibrary.bean.QuickTipsRequest
import com.callenia.baselibrary.bean.SendGift
import com.callenia.baselibrary.bean.emoteHotImgList
import com.callenia.baselibrary.bean.emoteSearchReq
import com.callenia.baselibrary.bean.impageinfo
import com.callenia.baselibrary.bean.sendImMessageRequest
import com.callenia.baselibrary.bean.sendImMessageRequestYIDUN
import com.google.gson.JsonElement
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The chat page's server requests. */
interface ChatApiService {
    /** The peer's page info. */
    @POST("chat/pageInfo")
    fun getChatPageBaseInfo(@Body request: QuickTipsRequest): Observable<HttpResult<impageinfo>>

    /** Reports a message before it is sent: the server charges for it and answers with the intimacy. */
    @POST("chat/sendImMessage")
    fun sendImMessage(@Body request: sendImMessageRequest): Observable<HttpResult<LiveAct>>

    @POST("chat/sendImMessageV2")
    fun sendImMessageV2ByYiDun(@Body request: sendImMessageRequestYIDUN): Observable<HttpResult<JsonElement>>

    /** GIF suggestions for a typed keyword. */
    @POST("chat/emoteSearch")
    fun getemoteSearch(@Body request: emoteSearchReq): Observable<HttpResult<emoteHotImgList>>

    @POST("chat/giftList")
    fun giftList(@Body request: QuickTipsRequest): Observable<HttpResult<GiftListInfo>>

    @POST("chat/sendGift")
    fun sendGift(@Body request: SendGift): Observable<HttpResult<LiveAct>>

    @POST("chat/sendQuestion")
    fun sendQuestion(@Body request: ImQuestionRequest): Observable<HttpResult<JsonElement>>

    /** Agrees to the peer's guard invite: the two are bound and the peer is told. */
    @POST("chat/guardAgree")
    fun guardAgree(@Body request: QuickTipsRequest): Observable<HttpResult<JsonElement>>

    @POST("chat/guardRefuse")
    fun guardRefuse(@Body request: QuickTipsRequest): Observable<HttpResult<JsonElement>>
}
