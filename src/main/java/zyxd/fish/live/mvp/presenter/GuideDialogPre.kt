/*
 * Turns numeric jump codes from guide dialogs and banners into navigation, sends click analytics
 * for the guide dialogs, and forwards guide-related network requests to a GuideDialogModel.
 * Navigation always starts from the activity on top when the call is made, not from a stored
 * reference. Each request method wraps the caller's callback in its own callback class before
 * handing it to the model. Family jumps use the caller's group id or the cached
 * CacheData.mFamilyGroupId; if both are empty, they first query the family id through getFamilyId.
 * onDestroy forwards to the model's onDestroy.
 */
package zyxd.fish.live.mvp.presenter

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.bean.AwardUserNewGuideReq
import com.callenia.baselibrary.bean.JumpInfo
import com.callenia.baselibrary.bean.TaskInfoRequest
import com.callenia.baselibrary.bean.WindowInfoReq
import com.callenia.baselibrary.bean.banner
import com.callenia.baselibrary.callback.CallbackInt
import com.callenia.baselibrary.callback.CallbackLong
import com.callenia.baselibrary.dialog.CommonWebDialog
import com.callenia.baselibrary.dialog.CommonWebHalfDialog
import com.callenia.baselibrary.extras.isNoEmpty
import com.callenia.baselibrary.extras.otherWise
import com.callenia.baselibrary.extras.yes
import com.callenia.baselibrary.trakerpoint.EventReportEm
import com.callenia.baselibrary.trakerpoint.ServerReportUtil
import com.callenia.baselibrary.utils.AppUtils
import com.callenia.baselibrary.utils.CacheData
import com.callenia.baselibrary.utils.CacheData3
import com.callenia.baselibrary.utils.PermissionAgent
import com.callenia.baselibrary.utils.ZyBaseAgent
import com.tencent.imsdk.conversation.ConversationDataHelper
import com.daltavia.frame.utils.ActivityUtils
import com.daltavia.pins_appconfig.helper.GlobalHtmlHelper
import com.daltavia.pins_common.helper.ChatRoomCommonHelper
import zyxd.fish.imnewlib.init.IMNAgent
import zyxd.fish.live.callback.CallBackAny
import zyxd.fish.live.manager.LoginManger
import zyxd.fish.live.page.MyDressShowPage
import zyxd.fish.live.mvp.model.GuideDialogModel
import zyxd.fish.live.ui.activity.DailyRewardActivity
import zyxd.fish.live.ui.activity.DynamicSelfPage
import zyxd.fish.live.ui.activity.FateAngelSetActivity
import zyxd.fish.live.ui.activity.LoveStoryHomeWeb
import zyxd.fish.live.ui.activity.SoundSignActivity
import zyxd.fish.live.ui.activity.VerifyCentrePage
import zyxd.fish.live.ui.activity.VipMemberCenterActivity
import zyxd.fish.live.utils.AppUtil
import zyxd.fish.live.utils.MFGT
import zyxd.fish.live.web.MyInComeActivity
import zyxd.fish.live.data.CacheData as LiveCacheData

class GuideDialogPre {
    /**
     * Created on first use; because onDestroy also touches it, calling onDestroy before any
     * request constructs a model only to destroy it.
     */
    private val model by lazy {
        GuideDialogModel()
    }
    /**
     * Used as the prefix of the source label passed to the web dialogs for jump types 27 and 28.
     */
    private val TAG: String = "GuideDialogPre_"

    /**
     * 跳转至家族主页或家族聊天，没有家族ID时先查询
     */
    private fun jumpFamilyHomeOrChat(
        activity: Activity?,
        groupId: String?,
        jumpCode: Int? = 41
    ) {
        // A null activity makes the whole jump a no-op.
        activity?.apply {
            // A non-empty groupId from the caller takes precedence; a null or empty one falls back
            // to the cached family group id.
            val familyGroupId = groupId.isNoEmpty().yes { groupId }.otherWise {
                CacheData.mFamilyGroupId
            }
            familyGroupId.isNoEmpty().yes {
                startJumpFamilyHomeOrChat(this, jumpCode, familyGroupId)
            }.otherWise {
                // Only a flag of 1 continues after the lookup. The cache is then read again: if it
                // is still empty, the family plaza list opens instead. For example, groupId ""
                // with an empty cache triggers the query, and flag 1 with the cache still empty
                // opens the plaza list.
                getFamilyId { jumpFlag ->
                    if (jumpFlag != 1) return@getFamilyId
                    CacheData.mFamilyGroupId.isNoEmpty().yes {
                        startJumpFamilyHomeOrChat(this, jumpCode, CacheData.mFamilyGroupId)
                    }.otherWise {
                        MFGT.gotoFamilyPlazaListFra(activity)
                    }
                }
            }
        }
    }

    private fun startJumpFamilyHomeOrChat(
        activity: Activity?,
        jumpCode: Int?,
        groupId: String?
    ) {
        activity?.apply {
            // Code 21 opens the family chat and 41 the family home; any other code does nothing.
            when (jumpCode) {
                21 -> MFGT.gotoFamilyChatActivityCheck(this, groupId!!, 0)
                41 -> MFGT.gotoFamilyHomeActivity(this, groupId)//跳转至家族主页
            }
        }
    }

    /**
     * banner 点击跳转
     */
    fun bannerJumpPage(bannerInfo: banner? = null, settingPre: UpdateUserSettingPre? = null) {
        // A null banner does nothing. jumpType 1 with an empty url also does nothing; every other
        // jumpType is routed through jumpPage by the banner's page code.
        bannerInfo?.apply {
            when (jumpType) {
                1 -> {
                    if (url.isNoEmpty()) {
                        // The url is passed only through CacheData3.shareLoveHomeUrl, not as a
                        // start argument, so it is set before the activity starts.
                        CacheData3.shareLoveHomeUrl = url!!
                        AppUtils.startActivity(ActivityUtils.getTopActivity(), LoveStoryHomeWeb::class.java, false)
                    }
                }

                else -> {
                    // Only page and url are forwarded. targetId therefore stays empty and info
                    // stays null, so types 12, 44 and 45 open nothing from a banner, and type 15
                    // opens a chat with an empty id.
                    jumpPage(page, url)
                }
            }
        }
    }

    /**
     * Maps a type code to a destination on the current top activity; if there is no top activity,
     * nothing happens. Codes with no branch here (14, 18, 19, 22 to 26, 37, and anything above 45
     * or below 0) are silently ignored.
     */
    fun jumpPage(
        type: Int = 0,
        url: String? = "",
        targetId: String? = "",
        settingPre: UpdateUserSettingPre? = null,
        info: JumpInfo? = null,
        subType: Int? = null,
        source: String? = null
    ) {
        ActivityUtils.getTopActivity()?.apply {
            when (type) {
                0 -> {
                    // An empty or null url opens no page.
                    if (url.isNoEmpty()) {
                        AppUtil.jumpToMyWebPage(this, url, "", false)
                    }
                }

                // A verifyType of 1 opens the real-person page; any other value starts
                // LoginManger's flow with code 3.
                1 -> {
                    (LiveCacheData.verifyType == 1).yes {
                        AppUtil.startRealPersonPage()
                    }.otherWise {
                        LoginManger.startActivity(
                            this,
                            3,
                            false
                        )
                    }
                }

                // The goToRealNameVerifyWoman path runs only when mSex is 0 and verifyType is 1.
                // Every other combination, for example mSex 0 with verifyType 2, takes
                // goToRealNameVerifyMan.
                2 -> {
                    (LiveCacheData.mSex == 0 && LiveCacheData.verifyType == 1).yes {
                        AppUtil.goToRealNameVerifyWoman(this, "",  "弹窗引导")
                    }.otherWise {
                        AppUtil.goToRealNameVerifyMan(this, "", "系统消息", false, "")
                    }
                }

                3 -> MFGT.gotoEditActivity(this, false)
                4 -> MFGT.gotoVideoCoverAt(this)
                5 -> AppUtils.startActivity(this, SoundSignActivity::class.java, false)
                6 -> {
                    // A supplied url overrides GlobalHtmlHelper.myRewardUrl. It is passed through
                    // CacheData.incomeUrl, so it is assigned before MyInComeActivity starts.
                    CacheData.incomeUrl = if (url.isNoEmpty()) url!! else GlobalHtmlHelper.myRewardUrl
                    AppUtils.startActivity(this, MyInComeActivity::class.java, false)
                }

                7 -> AppUtils.startActivity(this, FateAngelSetActivity::class.java, false)
                8 -> AppUtils.startActivity(this, VerifyCentrePage::class.java, false)
                9 -> MFGT.gotoEtcActivity("引导弹窗")
                10 -> MFGT.gotoDynamicTabFra(this)
                11 -> MFGT.gotoEditHelloAt(this)
                12 -> {
                    // targetId must be numeric text; an empty or non-numeric one (a banner's jump
                    // carries none) opens nothing. The current user's own id opens their own home
                    // page, and any other id opens that user's profile.
                    targetId?.toLongOrNull()?.let { userId ->
                        (userId != LiveCacheData.mUserId).yes {
                            MFGT.gotoUserInfoActivity(this, userId, "引导弹窗")
                        }.otherWise {
                            MFGT.goToPersonaHomePage3Own(this, userId)
                        }
                    }
                }

                // Codes 13 and 17 lead to the same page.
                13, 17 -> AppUtils.startActivity(this, DailyRewardActivity::class.java, false)
                // A null targetId is passed on as an empty string.
                15 -> IMNAgent.startChatActivity(
                    this,
                    targetId ?: "",
                    "",
                    "",
                    "引导弹窗"
                )//打开聊天界面

                16 -> {
                    val userDressUrl = GlobalHtmlHelper.userDressUrl
                    // A null or empty dress url falls back to the native MyDressShowPage;
                    // otherwise the url opens as a web page.
                    if (userDressUrl.isNullOrEmpty()) {
                        AppUtils.startActivity(
                            this,
                            MyDressShowPage::class.java,
                            false
                        )
                    } else {
                        AppUtils.jumpToMyWebPage(
                            this,
                            userDressUrl,
                            "",
                            false
                        )
                    }
                }

                20 -> {
                    MFGT.gotoFamilyPlazaActivity(this, "引导弹窗")
                }

                21, 41 -> {
                    // The type itself is passed as the jump code, so 21 ends in the family chat
                    // and 41 in the family home.
                    jumpFamilyHomeOrChat(this, targetId, type)
                }

                27, 28 -> {
                    // A null url is treated as empty, and an empty url shows no dialog.
                    var webUrl = url ?: ""
                    if (webUrl.isNoEmpty()) {
                        //27 需要在链接后拼接用户ID
                        if (type == 27) {
                            // The user id is appended as plain text: a url ending in "id=" with
                            // mUserId 1001 becomes one ending in "id=1001". This happens before
                            // the screenType check below.
                            webUrl += LiveCacheData.mUserId
                        }
                        // Both dialogs need supportFragmentManager, so a top activity that is not
                        // a FragmentActivity shows nothing.
                        if (this is FragmentActivity) {
                            // This is a substring match, so "&screenType=1" anywhere in the url,
                            // including inside "&screenType=12", selects the half-screen dialog.
                            // Both dialogs are shown under the same fragment tag.
                            if(webUrl.contains("&screenType=1")){
                                val dialogFragment = CommonWebHalfDialog.newInstance(webUrl,"$TAG" + "通用跳转")
                                dialogFragment.show(supportFragmentManager, "CommonWebDialog")
                            }else{
                                val dialogFragment = CommonWebDialog.newInstance(webUrl,"$TAG" + "通用跳转")
                                dialogFragment.show(supportFragmentManager, "CommonWebDialog")
                            }
                        }
                    }
                }

                29 -> AppUtils.startActivity(this, DynamicSelfPage::class.java, false)
                30 -> {
                    // Starts LoginManger's flow with code 1.
                    LoginManger.startActivity(this, 1, false)
                }

                31 -> {//我的相册
                    MFGT.gotoMyAlbumActivity(this)
                }

                32 -> {
                    //开启定位权限
                    MFGT.gotoOpenLocation(this, CallbackInt { _ ->
                        //回调定位权限
                        settingPre?.reportLocation(this)
                    })
                }

                33 -> {
                    //开启系统推送
                    MFGT.gotoSystemPushSetting(this)
                }

                34 -> {
                    //开启存储权限
                    PermissionAgent.requestPermissionDesc(
                        this as FragmentActivity,
                        null,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }

                35 -> {
                    MFGT.gotoVisualSettingActivity(this)
                }

                36 -> {// 消息界面
                    MFGT.gotoMessageTabFra(this)
                }

                38 -> {//家族广场列表
                    MFGT.gotoFamilyPlazaListFra(this)
                }

                39 -> {//派对列表
                    MFGT.gotoDatingListFra(this)
                }

                40 -> {
                    MFGT.gotoLiveListFra(this)
                }

                42 -> {
                    // The chat is opened on the activity that ZyBaseAgent returns, not on the top
                    // activity. If that activity is null or there is no first user conversation,
                    // nothing opens; otherwise the conversation's user id, nickname and face url
                    // are passed on.
                    ZyBaseAgent.getActivity<FragmentActivity>()?.let { chatActivity ->
                        ConversationDataHelper.getFirstUserConversation()?.apply {
                            IMNAgent.startChatActivity(
                                chatActivity,
                                c2cUserID,
                                c2cNickname,
                                c2cFaceUrl,
                                "引导弹窗"
                            )
                        }
                    }
                }

                43->{
                    //VIP会员中心
                    AppUtils.startActivity(this, VipMemberCenterActivity::class.java, false)
                }

                44 -> {
                    // 进入语音房
                    info?.apply {
                        // A null or blank source is replaced by a fixed label.
                        val finalSource = source?.takeIf { it.isNotBlank() } ?: "未知来源事件跳转"
                        // A positive voiceRoomId wins, then the roomId of voiceRoomVo, else 0. For
                        // example, voiceRoomId 0 with a voiceRoomVo whose roomId is 88 gives 88. A
                        // null subType is sent as 0.
                        val roomId = when {
                            voiceRoomId > 0 -> voiceRoomId
                            voiceRoomVo != null -> voiceRoomVo!!.roomId
                            else -> 0L
                        }
                        ChatRoomCommonHelper.jumpToChatRoom(roomId, subType ?: 0, finalSource)
                    }
                }

                45 -> {
                    info?.let {
                        // Uses info.targetId, not the targetId parameter; a null info opens
                        // nothing, and a null source defaults to "通用跳转".
                        ChatRoomCommonHelper.openChatRoomUserInfoDialog(
                            it.targetId,
                            source ?: "通用跳转"
                        )
                    }
                }

            }
        }
    }

    /**
     * 上报引导弹窗关闭按钮和跳转按钮的点击
     * pageType 1、2、3 对应不同页面的弹窗，4 和 5 共用同一组事件
     */
    fun reportGuideDialogClick(isCloseClick: Boolean = false, pageType: Int = 0) {
        // Each click sends two events, the pv event first and then the uv event. pageType 0 (the
        // default) and any value outside 1 to 5 send nothing.
        when (pageType) {
            1 -> {
                if (isCloseClick) {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltlbPage_jymjPOP_guanbiBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltlbPage_jymjPOP_guanbiBT_uv.eventID)
                } else {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltlbPage_jymjPOP_chakanjiaoyoumijiBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltlbPage_jymjPOP_chakanjiaoyoumijiBT_uv.eventID)
                }
            }

            2 -> {
                if (isCloseClick) {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_jiazujPOP_guanbiBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_jiazujPOP_guanbiBT_uv.eventID)
                } else {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_jiazujPOP_qukankanBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_jiazujPOP_qukankanBT_uv.eventID)
                }
            }

            3 -> {
                if (isCloseClick) {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltxqyPage_jymjPOP_guanbiBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltxqyPage_jymjPOP_guanbiBT_uv.eventID)
                } else {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltxqyPage_jymjPOP_chakanjiaoyoumijiBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_ltxqyPage_jymjPOP_chakanjiaoyoumijiBT_uv.eventID)
                }
            }

            4, 5 -> {
                if (isCloseClick) {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_tjxtsPOP_guanbiBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_tjxtsPOP_guanbiBT_uv.eventID)
                } else {
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_tjxtsPOP_qutijiangBT_pv.eventID)
                    ServerReportUtil.instance.setReportEvent(EventReportEm.click_tjxtsPOP_qutijiangBT_uv.eventID)
                }
            }
        }
    }

    /**
     * Wraps the caller's callback in RewardCashRedPackageCallback, so the result reaches
     * intCallback only through that wrapper.
     */
    fun rewardCashRedPackage(userId: Long, intCallback: CallbackInt?) {
        //领取现金红包
        model.rewardCashRedPackage(userId, RewardCashRedPackageCallback(intCallback))
    }

    /**
     * The WeChat code is forwarded unchanged, with the result routed through BindWeiChatCallback.
     */
    fun bindWeiChat(wxCode: String, anyCallback: CallBackAny?) {
        //绑定微信
        model.bindWeiChat(wxCode, BindWeiChatCallback(anyCallback))
    }

    fun getWindowInfo(
        activity: Activity?,
        windowType: Int,
        intCallback: CallbackInt?,
        longCallback: CallbackLong?
    ) {
        // A null activity, or one that is not a FragmentActivity, answers 0 at once without
        // sending a request, and longCallback is never called in that case.
        if (activity == null) {
            intCallback?.onBack(0)
            return
        }
        if (activity !is FragmentActivity) {
            intCallback?.onBack(0)
            return
        }
        // The request is keyed by the cached user id and the window type. Both callbacks, the
        // window type and the activity go to GetWindowInfoCallback, which handles the response.
        val windowInfoReq = WindowInfoReq(LiveCacheData.mUserId, windowType)
        model.getWindowInfo(
            windowInfoReq,
            GetWindowInfoCallback(intCallback, longCallback, windowType, activity)
        )
    }

    fun awardUserNewGuide(guideType: Int, intCallback: CallbackInt?) {
        //新手引导奖励
        val req = AwardUserNewGuideReq(LiveCacheData.mUserId, guideType)
        // The reward request pairs the cached user id with guideType; the result reaches
        // intCallback through AwardUserNewGuideCallback.
        model.awardUserNewGuide(req, AwardUserNewGuideCallback(intCallback))
    }

    fun getNewUserTaskTipsWindow(anyCallback: CallBackAny?) {
        //新手任务提示弹窗
        model.getNewUserTaskTipsWindow(NewUserTaskTipsWindowCallback(anyCallback))
    }

    //新手任务上报
    fun sendTaskResult(req: TaskInfoRequest, anyCallback: CallBackAny?) {
        // The request object is forwarded exactly as the caller built it.
        model.sendTaskResult(req, SendTaskResultCallback(anyCallback))
    }

    /**
     * 获取家族ID
     */
    fun getFamilyId(intCallback: CallbackInt? = null) {
        // The family id is fetched through the c2c common-info request. The default null callback
        // makes this a fire-and-forget lookup, while jumpFamilyHomeOrChat passes a callback and
        // waits for its flag.
        model.getC2cCommonInfo(
            FamilyIdCallback(intCallback)
        )
    }

    fun onDestroy() {
        // Call this when the owner is torn down; later requests would reuse the same model
        // instance.
        model.onDestroy()
    }


}
