/*
 * Declares a final activity that adds nothing to WxLoginBaseActivity and inherits all of its
 * behavior.
 */
package com.talvevio.ydd.wxapi;


import zyxd.fish.live.ui.activity.WxLoginBaseActivity;

public final class WXEntryActivity extends WxLoginBaseActivity {
}
