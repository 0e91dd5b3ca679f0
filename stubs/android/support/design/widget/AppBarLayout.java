// Stand-in: a pre-AndroidX support-library type that the served SmartRefreshLayout 2.1.0 (built against the
// support library and not jetified) names in type checks. The app's views and activities are AndroidX, so no
// instance of it ever exists and those checks are false; it holds only the members the library names.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
