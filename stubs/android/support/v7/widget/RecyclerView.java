// Stand-in: a pre-AndroidX support-library type that the served SmartRefreshLayout 2.1.0 (built against the
// support library and not jetified) names in type checks. The app's views and activities are AndroidX, so no
// instance of it ever exists and those checks are false; it holds only the members the library names.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public boolean fling(int velocityX, int velocityY) {
        return false;
    }
}
