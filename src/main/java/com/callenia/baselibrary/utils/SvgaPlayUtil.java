package com.callenia.baselibrary.utils;

import com.opensource.svgaplayer.SVGAImageView;

/** Plays an SVGA animation, from a URL or from the app's assets, looping until stopped. */
public class SvgaPlayUtil {
    public static void playLoop(SVGAImageView view, String nameOrUrl) {
        if (view == null || nameOrUrl == null || nameOrUrl.isEmpty()) return;
        new SvgaPlayUtil2().playUrlLoop(view, nameOrUrl);
    }
}
