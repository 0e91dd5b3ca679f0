/*
 * Keeps one static, weakly held play icon, so at most one voice animation runs at a time. Starting
 * a new animation first stops the previous one and gives that icon back its stop picture.
 */
package zyxd.fish.imnewlib.chatpage.manager;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/** The play animation of the one voice message playing. */
public class IMNChatPlayVoiceManager {
    /**
     * Held weakly so the icon of a discarded row can be garbage-collected; after that,
     * recycleAnimation finds nothing to restore.
     */
    private static WeakReference<ImageView> playing;
    private static int stopDrawable;

    /** Plays the animation on the icon until recycleAnimation, which leaves the stop picture. */
    public static void showPlayAnimation(ImageView icon, int animDrawable, int stopRes) {
        // This must run before stopDrawable is replaced. It restores the previous icon with the
        // previous stop picture, and swapping the order would give that icon the new one.
        recycleAnimation();
        if (icon == null) return;
        playing = new WeakReference<>(icon);
        stopDrawable = stopRes;
        icon.setImageResource(animDrawable);
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof AnimationDrawable) ((AnimationDrawable) drawable).start();
    }

    public static void recycleAnimation() {
        ImageView icon = playing == null ? null : playing.get();
        // Cleared before the null check, so a second call, or one made after the icon was
        // collected, does nothing.
        playing = null;
        if (icon == null) return;
        Drawable drawable = icon.getDrawable();
        if (drawable instanceof AnimationDrawable) ((AnimationDrawable) drawable).stop();
        icon.setImageResource(stopDrawable);
    }
}
