// Replacement for the attribution SDK's start parameters (the SDK is not served).
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
    public String oaid;
}
