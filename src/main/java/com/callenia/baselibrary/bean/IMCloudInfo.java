package com.callenia.baselibrary.bean;

/** The cloud-side custom body a custom message carries. */
public class IMCloudInfo {
}
