// Stand-in: a pre-AndroidX support-library type that the served SmartRefreshLayout 2.1.0 (built against the
// support library and not jetified) names in type checks. The app's views and activities are AndroidX, so no
// instance of it ever exists and those checks are false; it holds only the members the library names.
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }

    public void fling(int velocityY) {
    }
}
