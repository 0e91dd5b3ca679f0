package zyxd.fish.live.ui.activity

/** The fate-angel settings page, opened by the jump router (code 7) and the chat's tip links. */
class FateAngelSetActivity : TitledPage("缘分天使")
