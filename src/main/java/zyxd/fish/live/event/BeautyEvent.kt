package zyxd.fish.live.event

/** Posted when the user confirms resetting the beauty settings: the beauty pages go back to their presets. */
class BeautyEvent
