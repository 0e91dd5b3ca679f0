// Stand-in for the SVGA player's cache naming (the real player is a renderer that is not served):
// the cache key of a URL is the MD5 of it in hex, as the real one makes it.
package com.opensource.svgaplayer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SVGACache {
    public static final SVGACache INSTANCE = new SVGACache();

    private SVGACache() {
    }

    public String buildCacheKey(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
