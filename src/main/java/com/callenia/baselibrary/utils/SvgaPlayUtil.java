package com.callenia.baselibrary.utils;

import com.opensource.svgaplayer.SVGAImageView;

/** Plays an SVGA animation from its URL, looping until stopped; a name without a URL plays nothing. */
public class SvgaPlayUtil {
    public static void playLoop(SVGAImageView view, String nameOrUrl) {
        if (view == null || nameOrUrl == null || !nameOrUrl.startsWith("http")) return;
        new SvgaPlayUtil2().playUrlLoop(view, nameOrUrl);
    }
}
