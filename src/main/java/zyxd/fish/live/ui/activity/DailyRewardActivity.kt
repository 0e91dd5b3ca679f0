package zyxd.fish.live.ui.activity

/** The daily reward page, opened from the conversation list's red-packet entry. */
class DailyRewardActivity : TitledPage("每日奖励")
