package zyxd.fish.live.ui.activity

/** The user's own dynamics page, opened by the jump router (code 29). */
class DynamicSelfPage : TitledPage("我的动态")
