package com.daltavia.module_fate.event

/** The server changed one of the user's verification states. */
class RefreshUserAllAuthStatusEvent
