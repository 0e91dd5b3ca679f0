package zyxd.fish.live.ui.activity

/** The verification centre, opened by the jump router (code 8), the chat's tip links and the router service. */
class VerifyCentrePage : TitledPage("认证中心")
