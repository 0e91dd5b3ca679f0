package com.callenia.baselibrary.helper;

/** The download queue and cache for SVGA animations, kept in their own folder. */
public class SvgaDownloadHelper extends VideoDownloadHelper {
    public SvgaDownloadHelper() {
        super("svga");
    }
}
