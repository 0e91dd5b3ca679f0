package com.talvevio.ydd.wxapi;

import c.l_2;

import zyxd.fish.live.ui.activity.WxLoginBaseActivity;

/**
 * Empty subclass. WeChat login callbacks reach it by this exact package and class name.
 */
@l_2
public final class WXEntryActivity extends WxLoginBaseActivity {
}
