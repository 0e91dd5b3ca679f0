// Stand-in for the SVGA player's parsed animation (the real player is a renderer that is not
// served): it holds no frames, only where it was read from.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }
}
