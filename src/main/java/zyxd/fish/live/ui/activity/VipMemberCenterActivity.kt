package zyxd.fish.live.ui.activity

/** The VIP member centre, opened by the jump router (code 43) and the chat's VIP prompt. */
class VipMemberCenterActivity : TitledPage("VIP会员中心")
