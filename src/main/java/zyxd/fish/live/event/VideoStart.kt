package zyxd.fish.live.event

/** A call with the user changed state (5: missed). */
class VideoStart(val userId: String?, val state: Int)
