package zyxd.fish.live.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * A page of the app module: sets the layout the page names, registers the page's event handlers
 * (if it has any) for its lifetime, then runs initData, initView and start, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private boolean eventBusRegistered;

    protected abstract int attachLayoutRes();

    public abstract void initData();

    public abstract void initView();

    public abstract void start();

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(attachLayoutRes());
        try {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        } catch (EventBusException e) {
            // the page has no @Subscribe handlers
        }
        initData();
        initView();
        start();
    }

    @Override
    protected void onDestroy() {
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }
}
