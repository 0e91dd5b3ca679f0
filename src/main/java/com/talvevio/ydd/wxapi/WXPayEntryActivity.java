package com.talvevio.ydd.wxapi;

import c.l_2;

import zyxd.fish.live.ui.activity.WxPayBaseActivity;

/**
 * Empty subclass. WeChat pay results reach it by this exact package and class name.
 */
@l_2
public final class WXPayEntryActivity extends WxPayBaseActivity {
}
