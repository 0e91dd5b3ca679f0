// Stand-in for the IM SDK that keeps its state in memory in this process (see ImStandIn).
package com.tencent.imsdk.v2;

/** Settings passed to initSDK; the stand-in keeps none. */
public class V2TIMSDKConfig {
}
