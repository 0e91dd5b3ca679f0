package com.callenia.baselibrary.bean;

/** The custom tips text a custom message carries. */
public class TipsInfoDataV3 {
}
