/*
 * Holds the event keys used for tracking, as compile-time constants in one object. Since they are
 * const val, each value is inlined where it is used, so changing a string only takes effect in
 * code that is recompiled. Most values spell out their own constant name, but not all:
 * NEWUSER_REGISTER is newUser_register, click_Thumbs_upBT_InMomentsTab carries a hyphen that an
 * identifier cannot hold, and the three SVIP HP_Male options send InSVIPBox_InHP keys. Anything
 * matching keys must go by the string, not the name. THREE_MINUTES is the one numeric entry.
 */
package zyxd.fish.live.trakerpoint

/**
 * 打点常量
 */
object DotConstant {

    /**
     * 完成男性信息新增
     * 用户体验流程
     */
    const val FILL_NICKNAME_AND_AGE = "FILL_NICKNAME_AND_AGE"

    /**
     * Has no doc comment of its own. As with the key above, the value equals the name, but only
     * the string is what gets reported.
     */
    const val FILL_GENDER = "FILL_GENDER"

    /**
     * Another undocumented key whose value matches its name. Renaming the constant leaves the
     * reported key unchanged, and editing the string changes it for every caller.
     */
    const val UPLOAD_AVATAR_AND_JUMP = "UPLOAD_AVATAR_AND_JUMP"

    /**
     * 成功提交审核充值7天自动派单
     */
    const val SuccessApplyQualityNextWeek = "SuccessApplyQualityNextWeek"

    /**
     * 60 秒内拉起充值页
     * 道
     */
    const val DAOT = "DAOT"

    /**
     * Despite the name, this holds only a key string and no duration; any stay time would have to
     * be measured elsewhere. THREE_MINUTES, further down, is 3 * 60 * 1000 = 180000 milliseconds,
     * worked out as an Int and then widened to Long.
     */
    const val HOMEPAGE_STAY_TIME = "HOMEPAGE_STAY_TIME"

    /**
     * Same shape as HOMEPAGE_STAY_TIME: a key string with no time value attached.
     */
    const val NEWSPAGE_STAY_TIME = "NEWSPAGE_STAY_TIME"

    /**
     * 充值页点击支付
     */
    const val PLACE_ORDER = "PLACE_ORDER"


    /**
     * 发起视频电话人数
     */
    const val MAKE_VIDEO_CALL_PEOPLE_NUM = "MAKE_VIDEO_CALL_PEOPLE_NUM"

    /**
     * 发起语音通话人数
     */
    const val MAKE_VOICE_CALL_PEOPLE_NUM = "MAKE_VOICE_CALL_PEOPLE_NUM"


    /**
     * 发送文字信息人数
     */
    const val SEND_MESSAGE_PEOPLE_NUM = "SEND_MESSAGE_PEOPLE_NUM"

    /**
     * 激活设备数
     */
    const val ACTIVATE_DEVICE_NUM = "ACTIVATE_DEVICE_NUM"

    /**
     * 充值成功
     */
    const val RECHARGE_SUCCESS = "RECHARGE_SUCCESS"

    /**
     * 充值页面展示
     */
    const val RECHARGE_PAGE = "RECHARGE_PAGE"

    /**
     * 点击新资讯列表
     */
    const val CLICK_NEWS_LIST = "CLICK_NEWS_LIST"

    /**
     * 点击新资讯Tab
     */
    const val CLICK_NEWS_TAB = "CLICK_NEWS_TAB"

    /**
     * 首页点击封面
     */
    const val CLICK_HOMEPAGE_COVER = "CLICK_HOMEPAGE_COVER"

    /**
     * 首页点击喜欢按钮
     */
    const val CLICK_HOMEPAGE_LIKEBT = "CLICK_HOMEPAGE_LIKEBT"

    /**
     * 首页打开默认TAB
     */
    const val HOMEPAGE_DEFAULT_TAB = "HOMEPAGE_DEFAULT_TAB"

    /**
     * 新用户注册
     */
    const val NEWUSER_REGISTER = "newUser_register"

    /**
     * 老用户登录
     */
    const val OLDUSER_LOGIN = "oldUser_login"

    /**
     * 三分钟回调时间
     */
    const val THREE_MINUTES = (3 * 60 * 1000).toLong()

    /**
     * 我的页面点击线上
     */
    const val click_OnTV = "click_OnTV"

    /**
     * 我的页面迷你展示悬浮框位置
     */
    const val click_FloatingScreen = "click_FloatingScreen"

    /**
     * 启动页面展示
     */
    const val click_SplashScreen =  "click_SplashScreen"

    /**
     * 启动页面点击跳转
     */
    const val click_SplashScreen_JumpBT =  "click_SplashScreen_JumpBT"


    /**
     * 首页轮播图展示
     */
    const val click_Banner =  "click_Banner"


    /**
     * 签到弹框展示
      */
    const val click_SignInBT_VIP =  "click_SignInBT_VIP"

    /**
     * 签到弹框展示
     */
    const val click_SignInBT_SVIP =  "click_SignInBT_SVIP"

    /**
     * 签到弹框展示
     */
    const val click_SignInBT =  "click_SignInBT"

    /**
     * 点击关闭按钮
     */
    const val click_Close_InSignInBox =  "click_Close_InSignInBox"

    /**
     * 热搜榜页面，点击梦想转文字
     */
    const val click_TranstextBT =  "click_TranstextBT"

    /**
     * 个人中心，点击专属客服弹框，点击限时特惠活动入口
     */
    const val click_ActiveBoxBT =  "click_ActiveBoxBT"

    /**
     *  点击关闭专属客服限时特惠弹框
     */
    const val click_ActiveBox_CloseBT =  "click_ActiveBox_CloseBT"

    /**
     * 点击不再弹出专属客服限时特惠弹框
     */
    const val click_ActiveBox_NoLongerPopUp =  "click_ActiveBox_NoLongerPopUp"

    /**
     * 点击福利界面，开通VIP入口
     */
    const val click_OpenVIPBT_InHP =  "click_OpenVIPBT_InHP"

    /**
     * VIP特权弹框，点击开通VIP入口
     */
    const val click_BecomeVIPBT_InVIPBox_InHP =  "click_BecomeVIPBT_InVIPBox_InHP"

    /**
     * VIP特权弹框，点击开通vip原价
     */
    const val click_30daysOptions_InVIPBox_InHP =  "click_30daysOptions_InVIPBox_InHP"

    /**
     * VIP特权弹框，点击开通vip折扣价
     */
    const val click_60daysOptions_InVIPBox_InHP =  "click_60daysOptions_InVIPBox_InHP"

    /**
     * VIP特权弹框，点击开通vip连续价格
     */
    const val click_180daysOptions_InVIPBox_InHP =  "click_180daysOptions_InVIPBox_InHP"

    /**
     * VIP特权弹框，点击开通vip支付宝
     */
    const val click_AliPay_InVIPBox_InHP =  "click_AliPay_InVIPBox_InHP"

    /**
     * VIP特权弹框，点击开通vip微信
     */
    const val click_Wechat_InVIPBox_InHP =  "click_Wechat_InVIPBox_InHP"

    /**
     * VIP特权弹框，点击开通vip服务协议
     */
    const val click_VIPServiceAgreement_InVIPBox_InHP =  "click_VIPServiceAgreement_InVIPBox_InHP"

    /**
     * VIP特权弹框，点击开通vip更多
     */
    const val click_MoreBT_InHP =  "click_MoreBT_InHP"

    /**
     * VIP特权弹框，点击开通vip稍后处理
     */
    const val click_ThinkBT_InHP =  "click_ThinkBT_InHP"

    /**
     * VIP 会员中心页面，点击开通VIP
     */
    const val click_BecomeVIPBT_InVIPPage =  "click_BecomeVIPBT_InVIPPage"

    /**
     * VIP 会员中心页面，点击续费VIP
     */
    const val click_RenewVIPBT_InVIPPage =  "click_RenewVIPBT_InVIPPage"

    /**
     * VIP 会员中心页面，点击更多
     */
    const val click_MoreBT_InVIPPage =  "click_MoreBT_InVIPPage"

    /**
     * VIP 会员中心页面开通vip
     */
    const val click_BecomeVIPBT_InVIPBox_InVIPPage =  "click_BecomeVIPBT_InVIPBox_InVIPPage"

    /**
     * VIP 会员中心页面开通vip，原价
     */
    const val click_30daysOptions_InVIPBox_InVIPPage = "click_30daysOptions_InVIPBox_InVIPPage"

    /**
     * VIP 会员中心页面开通vip，折扣价
     */
    const val click_60daysOptions_InVIPBox_InVIPPage = "click_60daysOptions_InVIPBox_InVIPPage"

    /**
     * VIP 会员中心页面开通vip连续打包
     */
    const val click_180daysOptions_InVIPBox_InVIPPage = "click_180daysOptions_InVIPBox_InVIPPage"

    /**
     * VIP 会员中心页面开通vip支付宝
     */
    const val click_AliPay_InVIPBox_InVIPPage = "click_AliPay_InVIPBox_InVIPPage"

    /**
     * VIP 会员中心页面开通vip微信
     */
    const val click_Wechat_InVIPBox_InVIPPage = "click_Wechat_InVIPBox_InVIPPage"

    /**
     * VIP 会员中心页面开通vip服务协议
     */
    const val click_VIPServiceAgreement_InVIPBox_InVIPPage = "click_VIPServiceAgreement_InVIPBox_InVIPPage"

    /**
     * 勿扰模式气泡，点击开通SVIP
     */
    const val click_OpenSVIP_InDonotDisturbModeBubble =  "click_OpenSVIP_InDonotDisturbModeBubble"

    /**
     * SVIP特权弹框，点击开通SVIP原价
     */
    const val click_30daysOptions_InSVIPPage_HP_Male =  "click_30daysOptions_InSVIPBox_InHP"

    /**
     * SVIP特权弹框，点击开通SVIP折扣价
     */
    const val click_60daysOptions_InSVIPPage_HP_Male =  "click_60daysOptions_InSVIPBox_InHP"

    /**
     * SVIP特权弹框，点击开通SVIP连续价格
     */
    const val click_180daysOptions_InSVIPPage_HP_Male =  "click_180daysOptions_InSVIPBox_InHP"

    /**
     * SVIP特权弹框，点击开通SVIP
     */
    const val click_BecameSVIPBT_InSVIPPage_HP_Male =  "click_BecameSVIPBT_InSVIPPage_HP_Male"

    /**
     * 首页,男打开VIP，再开通VIP原价
     */
    const val click_30daysOptions_InVIPPage_HP_Male =  "click_30daysOptions_InVIPPage_HP_Male"

    /**
     * 首页,男打开VIP，再开通VIP折扣价
     */
    const val click_60daysOptions_InVIPPage_HP_Male =  "click_60daysOptions_InVIPPage_HP_Male"

    /**
     * 首页,男打开VIP，再开通VIP连续价格
     */
    const val click_180daysOptions_InVIPPage_HP_Male =  "click_180daysOptions_InVIPPage_HP_Male"

    /**
     * 首页,男打开VIP，再开通VIP
     */
    const val click_BecameVIPBT_InVIPPage_HP_Male =  "click_BecameVIPBT_InVIPPage_HP_Male"

    /**
     * 首页,女打开VIP，再开通VIP
     */
    const val click_BecameVIPBT_InVIPPage_HP_Female =  "click_BecameVIPBT_InVIPPage_HP_Female"

    /**
     * 我的页面,男VIP
     */
    const val click_VIP_InMyPage_Male =  "click_VIP_InMyPage_Male"

    /**
     * 我的页面,男打开VIP，再开通VIP原价
     */
    const val click_30daysOptions_InVIPPage_MyPage_Male =  "click_30daysOptions_InVIPPage_MyPage_Male"

    /**
     * 我的页面,男打开VIP，再开通VIP折扣价
     */
    const val click_60daysOptions_InVIPPage_MyPage_Male =  "click_60daysOptions_InVIPPage_MyPage_Male"


    /**
     * 我的页面,男打开VIP，男再开通VIP连续价格
     */
    const val click_180daysOptions_InVIPPage_MyPage_Male =  "click_180daysOptions_InVIPPage_MyPage_Male"


    /**
     * 我的页面,男打开VIP，再开通VIP
     */
    const val click_BecameVIPBT_InVIPPage_MyPage_Male =  "click_BecameVIPBT_InVIPPage_MyPage_Male"

    /**
     * 我的页面,男打开VIP，再开通SVIP原价
     */
    const val click_30daysOptions_InSVIPPage_MyPage_Male =  "click_30daysOptions_InSVIPPage_MyPage_Male"

    /**
     * 我的页面,男打开VIP，再开通SVIP折扣价
     */
    const val click_60daysOptions_InSVIPPage_MyPage_Male =  "click_60daysOptions_InSVIPPage_MyPage_Male"

    /**
     * 我的页面,男打开VIP，再开通SVIP连续价格
     */
    const val click_180daysOptions_InSVIPPage_MyPage_Male =  "click_180daysOptions_InSVIPPage_MyPage_Male"

    /**
     * 我的页面,男打开VIP，再开通SVIP
     */
    const val click_BecameSVIPBT_InSVIPPage_MyPage_Male =  "click_BecameSVIPBT_InSVIPPage_MyPage_Male"

    /**
     * 我的页面，男点击收费设置菜单
     */
    const val click_ChargeSetting_InMyPage_Male =  "click_ChargeSetting_InMyPage_Male"

    /**
     * 我的页面，男点击设置联系方式
     */
    const val click_SetContactDetails_InMyPage_Male =  "click_SetContactDetails_InMyPage_Male"

    /**
     * 我的页面，男点击设置微信号
     */
    const val click_SaveWevhat_InSetContactDetails_Male =  "click_SaveWevhat_InSetContactDetails_Male"

    /**
     * 我的页面，男点击设置微信号，保存微信号
     */
    const val click_SuccessSaveWevhat_InSetContactDetails_Male =  "click_SuccessSaveWevhat_InSetContactDetails_Male"

    /**
     * 我的页面，男进入设置联系方式提交电话号码
     */
    const val click_SubmitPhoneNum_InSetContactDetails_Male =  "click_SubmitPhoneNum_InSetContactDetails_Male"

    /**
     * 我的页面，男进入设置联系方式提交电话号码，成功
     */
    const val click_SuccessSubmitPhoneNum_InSetContactDetails_Male =  "click_SuccessSubmitPhoneNum_InSetContactDetails_Male"

    /**
     * 我的页面，女点击VIP
     */
    const val click_VIP_InMyPage_Female =  "click_VIP_InMyPage_Female"

    /**
     * 我的页面,女打开VIP，再开通VIP
     */
    const val click_BecameVIPBT_InVIPPage_MyPage_Female =  "click_BecameVIPBT_InVIPPage_MyPage_Female"

    /**
     * 我的页面,女打开VIP，再开通SVIP
     */
    const val click_BecameSVIPBT_InSVIPPage_MyPage_Female =  "click_BecameSVIPBT_InSVIPPage_MyPage_Female"

    /**
     * 女点击设置联系方式
     */
    const val click_SetContactDetails_InMyPage_Female =  "click_SetContactDetails_InMyPage_Female"

    /**
     * 我的页面，女点击设置微信号
     */
    const val click_SaveWevhat_InSetContactDetails_Female =  "click_SaveWevhat_InSetContactDetails_Female"

    /**
     * 我的页面，女点击设置微信号，保存微信号
     */
    const val click_SuccessSaveWevhat_InSetContactDetails_Female =  "click_SuccessSaveWevhat_InSetContactDetails_Female"

    /**
     * 我的页面，女进入设置联系方式提交电话号码，成功
     */
    const val click_SuccessPhoneNum_InSetContactDetails_Female =  "click_SuccessPhoneNum_InSetContactDetails_Female"

    /**
     * VIP成功页面，点击投诉
     */
    const val click_ComplaintsBT_InVIPPage_InMyPage =  "click_ComplaintsBT_InVIPPage_InMyPage"

    /**
     * VIP赠送券，点击去使用
     */
    const val click_TopUpBT_InTopUpBoxOfContactDetails =  "click_TopUpBT_InTopUpBoxOfContactDetails"

    /**
     * VIP赠送券，点击去使用
     */
    const val click_ViewNowBT_InViewBoxOfContactDetails =  "click_ViewNowBT_InViewBoxOfContactDetails"

    /**
     * 通话记录页，女点击视频通话
     */
    const val click_VedioCall_Female_InCallRecordsPage =  "click_VedioCall_Female_InCallRecordsPage"

    /**
     * 通话记录页，男点击视频通话
     */
    const val click_VedioCall_Male_InCallRecordsPage =  "click_VedioCall_Male_InCallRecordsPage"

    /**
     * 在立即查看窗口，点击复制
     */
    const val click_CopyContactDetails_InViewBox_InHP =  "click_CopyContactDetails_InViewBox_InHP"

    /**
     * 在立即查看窗口，点击兑换与服务协议
     */
    const val click_ExchangeContactDetailsServiceAgreement_InViewBox =  "click_ExchangeContactDetailsServiceAgreement_InViewBox"

    /**
     * 在开通VIP窗口，点击兑换与服务协议
     */
    const val click_ExchangeContactDetailsServiceAgreement_InTopUpBox =  "click_ExchangeContactDetailsServiceAgreement_InTopUpBox"

    /**
     * 在男用户详情页的联系方式，点击查看
     */
    const val click_ViewContactDetails_InHP =  "click_ViewContactDetails_InHP"

    /**
     * 在男用户详情页的联系方式，点击复制
     */
    const val click_CopyContactDetails_ExchangeContactDetails_InMsgPage =  "click_CopyContactDetails_ExchangeContactDetails_InMsgPage"

    /**
     * 在男用户详情页的联系方式，点击同意交换
     */
    const val click_AgreeExchange_ExchangeContactDetails_InMsgPage =  "click_AgreeExchange_ExchangeContactDetails_InMsgPage"

    /**
     * 在男用户详情页的联系方式，点击查看按钮
     */
    const val click_ViewContactDetailsBT_ExchangeContactDetails_InMsgPage =  "click_ViewContactDetailsBT_ExchangeContactDetails_InMsgPage"

    /**
     * 收费秀设置-联系方式，点击输入框
     */
    const val click_ContactDetailsChargeSetting_InChargeSetting_Female =  "click_ContactDetailsChargeSetting_InChargeSetting_Female"

    /**
     * 收费秀设置-联系方式，男点击输入框
     */
    const val click_ContactDetailsChargeSetting_InChargeSetting_Male =  "click_ContactDetailsChargeSetting_InChargeSetting_Male"

    /**
     * 在收费设置页，点击已悉知
     */
    const val click_GotItBT_InChargeSettingsPage =  "click_GotItBT_InChargeSettingsPage"

    /**
     * 我的页面－编辑资料－文字/语音/视频个性签名，点击编辑
     */
    const val click_EditBT_InMainStateHP =  "click_EditBT_InMainStateHP"

    /**
     * 我的页面－编辑信息，点击完成
     */
    const val click_FinishBT_InCompleteMaterial =  "click_FinishBT_InCompleteMaterial"

    /**
     * 我的页面－编辑信息，点击添加照片
     */
    const val click_AddPhotoAlbumBT_InMainStateHP =  "click_AddPhotoAlbumBT_InMainStateHP"

    /**
     * 我的页面－编辑信息，点击语音个性签名
     */
    const val click_RecordVoiceSignatureBT_InMainStateHP =  "click_RecordVoiceSignatureBT_InMainStateHP"

    /**
     * 我的页面－编辑信息，点击录制视频封面
     */
    const val click_RecordVideoCoverBT_InMainStateHP =  "click_RecordVideoCoverBT_InMainStateHP"

    /**
     * 如何引导男性编辑资料，点击编辑资料
     */
    const val click_InviteFill_InSheNotFillBox =  "click_InviteFill_InSheNotFillBox"

    /**
     * 如何引导男性编辑资料，点击编辑资料
     */
    const val click_GoToFill_InMyselfNotFillBox =  "click_GoToFill_InMyselfNotFillBox"

    /**
     * 如何引导男性编辑资料，点击编辑资料
     */
    const val click_MoreInfoBT_InMainStateHP =  "click_MoreInfoBT_InMainStateHP"

    /**
     * 红娘助手_bind –点击前往填写输入手机号
     */
    const val click_GoToFill_InInviteFill_InMsgPage =  "click_GoToFill_InInviteFill_InMsgPage"

    /**
     * 红娘助手 –点击已悉知
     */
    const val click_HappyAccept_inNewcomerPack =  "click_HappyAccept_inNewcomerPack"

    /**
     * 新人礼包 –点击关闭
     */
    const val click_Close_inNewcomerPack =  "click_Close_inNewcomerPack"

    /**
     * 红娘助手 –点击立即填写
     */
    const val click_NextBT_InHP =  "click_NextBT_InHP"

    /**
     * 红娘助手 –点击下次再说
     */
    const val click_PreviousBT_InHP =  "click_PreviousBT_InHP"

    /**
     * 绑定手机号 –点击完成
     */
    const val click_FinishBT_InBindPhone =  "click_FinishBT_InBindPhone"

    /**
     * 如何引导男性编辑资料，点击添加更多照片
     */
    const val click_AddMonmentBT_InMainStateHP =  "click_AddMonmentBT_InMainStateHP"

    /**
     * 打招呼页，点击打招呼（女）
     */
    const val click_SayHiBT_Female_InBrowsePage =  "click_SayHiBT_Female_InBrowsePage"

    /**
     * 打招呼页，点击打招呼（男）
     */
    const val click_SayHiBT_Male_InBrowsePage =  "click_SayHiBT_Male_InBrowsePage"

    /**
     * 图片按压语音钮
     */
    const val click_HoldToSpeakBT_InMsgPage =  "click_HoldToSpeakBT_InMsgPage"

    /**
     * 图片选择发送语音称呼
     */
    const val click_ChooseVoiceSalutationBT_InMsgPage =  "click_ChooseVoiceSalutationBT_InMsgPage"

    /**
     * 图片录制和发送语音猜猜
     */
    const val click_RecordVoiceSalutationBT_InMsgPage =  "click_RecordVoiceSalutationBT_InMsgPage"

    /**
     * 首页，点击动态Tab
     */
    const val click_MomentsTab =  "click_MomentsTab"

    /**
     * 动态Tab，点击视频（我关注的／热门／同城／最新）
     */
    const val click_Video_InMomentsTab =  "click_Video_InMomentsTab"

    /**
     * 动态Tab，点击图片（我关注的／热门／同城／最新）
     */
    const val click_Picture_InMomentsTab =  "click_Picture_InMomentsTab"

    /**
     * 首页，点击和ta聊天（在关注Tab内）Ta是指动态博主
     */
    const val click_PrivateChatBT_InMomentsTab =  "click_PrivateChatBT_InMomentsTab"

    /**
     * 首页，点击某个动态博主，进入他的页面，点击和ta聊天
     */
    const val click_PrivateChatBT_InHisMomentsList =  "click_PrivateChatBT_InHisMomentsList"

    /**
     * 首页，点击点赞
     */
    const val click_LikeBT_InMomentsTab =  "click_LikeBT_InMomentsTab"

    /**
     * 首页，点击点赞
     */
    const val click_Thumbs_upBT_InMomentsTab =  "click_Thumbs-upBT_InMomentsTab"

    /**
     * 动态Tab，点击用户信息
     */
    const val click_UserInfo_InMomentsTab =  "click_UserInfo_InMomentsTab"

    /**
     * 首页，点击点赞
     */
    const val click_Thumbs_upBT_InHisMomentsList =  "click_Thumbs-upBT_InHisMomentsList"

    /**
     * 首页，点击收藏
     */
    const val click_LikeTab_InMomentsTab =  "click_LikeTab_InMomentsTab"

    /**
     * 首页，点击发布圈子
     */
    const val click_SquareTab_InMomentsTab =  "click_SquareTab_InMomentsTab"

    /**
     * 首页，点击发布动态（视频通道）
     */
    const val click_SendMoments_InMomentsTab =  "click_SendMoments_InMomentsTab"

    /**
     * 首页，点击动态互动者的头像
     */
    const val click_InteractiveNotice_InMomentsTab =  "click_InteractiveNotice_InMomentsTab"

    /**
     * 记录邀请男性填写资料后，男性的各阶段数据
     * 发送一张包含消息盒子和HiCP的截屏
     */
    const val click_HiAssistant_InMsgListPage =  "click_HiAssistant_InMsgListPage"

    /**
     * 记录邀请男性填写资料后，男性的各阶段数据
     * 发送一张包含消息盒子和HiCP的截屏
     */
    const val click_HiAssistant_InOnlineNotificationPage =  "click_HiAssistant_InOnlineNotificationPage"

    /**
     * 在321问题总是，引导并测试关闭勿扰模式
     * 点击消息页-点击关闭消息盒子。
     */
    const val click_DonotDisturbMode_InMsgListPage =  "click_DonotDisturbMode_InMsgListPage"

    /**
     * 在321问题总是，引导并测试关闭勿扰模式
     * 在弹框内，点击确认
     */
    const val click_SureBT_InDonotDisturbModeBox =  "click_SureBT_InDonotDisturbModeBox"

    /**
     * 在321问题总是，引导并测试关闭勿扰模式
     * 在弹框内，点击取消
     */
    const val click_CancelBT_InDonotDisturbModeBox =  "click_CancelBT_InDonotDisturbModeBox"

    /**
     * 在321问题总是，引导并测试关闭勿扰模式
     * 进入休眠状态
     */
    const val click_OperatingPosition_InMsgPage =  "click_OperatingPosition_InMsgPage"

    /**
     * 首页,女打开SVIP，再开通SVIP
     */
    const val click_BecameSVIPBT_InSVIPPage_HP_Female = "click_BecameSVIPBT_InSVIPPage_HP_Female"

    /**
     * 女进入设置联系方式提交电话号码
     */
    const val click_SubmitPhoneNum_InSetContactDetails_Female = "click_SubmitPhoneNum_InSetContactDetails_Female"


}
