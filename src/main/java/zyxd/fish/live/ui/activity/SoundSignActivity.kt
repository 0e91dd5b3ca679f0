package zyxd.fish.live.ui.activity

/** The voice-signature page, opened by the jump router (code 5) and the chat's tip links. */
class SoundSignActivity : TitledPage("语音签名")
