package com.callenia.baselibrary.utils;

/** Which corners a rounded image rounds. */
public enum GlideEnum {
    ALL
}
