package zyxd.fish.live.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The beauty pages' level slider, 0 to 100. */
public class MSeekBar extends SeekBar {
    public MSeekBar(Context context) {
        this(context, null);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }
}
