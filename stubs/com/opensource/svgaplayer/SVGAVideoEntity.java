// Stand-in for the SVGA player's parsed animation (the real player is a renderer that is not
// served): it holds no frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
