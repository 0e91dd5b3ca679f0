package zyxd.fish.live.event

/** Posted on the EventBus after a request failed. */
class NetWorkError
