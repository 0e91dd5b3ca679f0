/*
 * Declares a final activity that adds nothing to WxPayBaseActivity and inherits all of its
 * behavior.
 */
package com.talvevio.ydd.wxapi;


import zyxd.fish.live.ui.activity.WxPayBaseActivity;

public final class WXPayEntryActivity extends WxPayBaseActivity {
}
