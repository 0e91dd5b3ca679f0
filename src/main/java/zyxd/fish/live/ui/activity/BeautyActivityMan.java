/*
 * Shows the local camera preview and lets the user tune three beauty levels (beauty, whiteness,
 * ruddy) with one shared seek bar. Three tab rows set beautyType to 1, 2 or 3, which picks the
 * level the bar edits. Each bar change goes through beautySetting, which stores the value in
 * CacheData, moves the bar and pushes the converted level to the TRTC beauty manager.
 * setBeautyManager applies all three stored levels at once, at start and after a reset. The
 * preview starts in initView and onResume, stops in onPause and on leaving, and a
 * "postBeautyOpenPreview" string event restarts it a second later if the page is still in front.
 */
package zyxd.fish.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.callback.EventType;
import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.event.BeautyEvent;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.DialogHelper;
import zyxd.fish.live.utils.MSeekBar;

public final class BeautyActivityMan extends BaseActivity {
    /**
     * The level the shared seek bar edits: 1 is beauty, 2 is whiteness, 3 is ruddy. beautySetting
     * does nothing for any other value.
     */
    private int beautyType = 1;
    /**
     * The dialog is built on the first reset click and reused after that.
     */
    private final Lazy dialogHelperLazy = LazyKt.lazy(() -> new DialogHelper());
    private final Lazy trtCloudLazy;

    public BeautyActivityMan() {
        // Resolved on the first getTrtCloud call. Every later call returns the same instance from
        // the lazy holder.
        trtCloudLazy = LazyKt.lazy(() -> TRTCCloud.sharedInstance(this));
    }

    public final int getBeautyType() {
        return this.beautyType;
    }

    public final void setBeautyType(int beautyType) {
        this.beautyType = beautyType;
    }

    private final DialogHelper getDialogHelper() {
        return (DialogHelper) this.dialogHelperLazy.getValue();
    }

    private final TRTCCloud getTrtCloud() {
        return (TRTCCloud) this.trtCloudLazy.getValue();
    }

    @Override
    public void initView() {
        // The title back arrow goes through onTitleBack, which stops the preview and finishes the
        // page.
        AppUtil.initBackView(this, "美颜设置", 0, true, listener -> onTitleBack(this, listener));
        // Pushes all three cached levels to the engine before the preview starts, so the preview
        // opens with the saved look.
        setBeautyManager();
        // The beauty tab is the starting tab. The seek bar listener is attached after the next
        // call, so this first setting does not go through onProgressChanged.
        this.beautyType = 1;
        beautySetting(1, CacheData.INSTANCE.getBeautyLevel());
        ((MSeekBar) findViewById(R.id.beauty_tencet_process)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogUtil.logWendy("腾讯美颜进度条参数：" + progress);
                // One bar serves all three tabs, so the current beautyType decides which level
                // this progress is written to.
                beautySetting(getBeautyType(), progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        ((TextView) findViewById(R.id.beauty_reset_man)).setOnClickListener(view -> {
			// The reset label only opens the confirm dialog.
			onResetClick(this, view);
		}
);
        ((LinearLayout) findViewById(R.id.lin_my)).setOnClickListener(view -> {
			// Each tab row switches the edited level and the highlight.
			onBeautyTabClick(this, view);
		}
);
        ((LinearLayout) findViewById(R.id.lin_mb)).setOnClickListener(view -> {
			onWhitenessTabClick(this, view);
		}
);
        ((LinearLayout) findViewById(R.id.lin_hr)).setOnClickListener(view -> {
			onRuddyTabClick(this, view);
		}
);
        // Starts the local preview into the pusher view. In the TRTC API the true flag selects the
        // front camera.
        TRTCCloud trtCloud = getTrtCloud();
        if (trtCloud != null) {
            trtCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view));
        }
    }

    // Stores the level of the given beauty type and applies it to the local preview.
    private final void beautySetting(int type, int process) {
		TXBeautyManager beautyManager;
        // One branch per type, each with the same four steps on a different level. For example,
        // type 2 with progress 70 stores whitenessLevel 70, moves the bar to 70 and calls
        // setWhitenessLevel with AppUtil.getBeautyLevel(70) as a float.
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    CacheData.INSTANCE.setRuddyLevel(process);
                    ((MSeekBar) findViewById(R.id.beauty_tencet_process)).setProgress(process);
                    TRTCCloud trtCloud = getTrtCloud();
                    // If the engine or its beauty manager is null, only the engine call is
                    // skipped. The cached value and the bar still change, and setBeautyManager
                    // applies the cached value on its next run.
                    if (!(trtCloud == null || (beautyManager = trtCloud.getBeautyManager()) == null)) {
                        beautyManager.setRuddyLevel(AppUtil.getBeautyLevel(process).floatValue());
                    }
                    LogUtil.logWendy("腾讯红润参数：" + process);
                }
            } else {
                CacheData.INSTANCE.setWhitenessLevel(process);
                ((MSeekBar) findViewById(R.id.beauty_tencet_process)).setProgress(process);
                TRTCCloud trtCloud2 = getTrtCloud();
                if (!(trtCloud2 == null || (beautyManager = trtCloud2.getBeautyManager()) == null)) {
                    beautyManager.setWhitenessLevel(AppUtil.getBeautyLevel(process).floatValue());
                }
                LogUtil.logWendy("腾讯美白参数：" + process);
            }
        } else {
            CacheData.INSTANCE.setBeautyLevel(process);
            ((MSeekBar) findViewById(R.id.beauty_tencet_process)).setProgress(process);
            TRTCCloud trtCloud3 = getTrtCloud();
            if (!(trtCloud3 == null || (beautyManager = trtCloud3.getBeautyManager()) == null)) {
                beautyManager.setBeautyLevel(AppUtil.getBeautyLevel(process).floatValue());
            }
            LogUtil.logWendy("腾讯美颜参数：" + process);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBeautyReset(BeautyEvent event) {
        // Kotlin-style null guard: a null event throws here instead of reaching the reset.
        Intrinsics.checkNotNullParameter(event, "event");
        LogUtil.logWendy("腾讯美颜：重置美颜");
        beautyReset();
    }

    private final void beautyReset() {
        // All three levels go back to 50, not just the one on the current tab.
        CacheData.INSTANCE.setBeautyLevel(50);
        CacheData.INSTANCE.setWhitenessLevel(50);
        CacheData.INSTANCE.setRuddyLevel(50);
        // Sends the three new values to the engine. The following call then moves the bar to 50
        // for the current tab and applies that level once more.
        setBeautyManager();
        beautySetting(this.beautyType, 50);
    }

    private final void setBeautyManager() {
        // Reads all three cached values first, then applies each one with its own null checks on
        // the engine and its beauty manager.
        int beautyLevel = CacheData.INSTANCE.getBeautyLevel();
        int whitenessLevel = CacheData.INSTANCE.getWhitenessLevel();
        int ruddyLevel = CacheData.INSTANCE.getRuddyLevel();
        TRTCCloud trtCloud = getTrtCloud();
        TXBeautyManager beautyManager = null;
        if (trtCloud != null) {
            TXBeautyManager beautyManager2 = trtCloud.getBeautyManager();
            if (beautyManager2 != null) {
                beautyManager2.setBeautyLevel(AppUtil.getBeautyLevel(beautyLevel).floatValue());
            }
        }
        TRTCCloud trtCloud2 = getTrtCloud();
        if (trtCloud2 != null) {
            TXBeautyManager beautyManager3 = trtCloud2.getBeautyManager();
            if (beautyManager3 != null) {
                beautyManager3.setWhitenessLevel(AppUtil.getBeautyLevel(whitenessLevel).floatValue());
            }
        }
        TRTCCloud trtCloud3 = getTrtCloud();
        if (trtCloud3 != null) {
            // The ruddy level is set only through the manager from this third lookup. The variable
            // stays null when the engine is null, and then the call is skipped.
            beautyManager = trtCloud3.getBeautyManager();
        }
        if (beautyManager != null) {
            beautyManager.setRuddyLevel(AppUtil.getBeautyLevel(ruddyLevel).floatValue());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the preview after the default back handling has run.
        recycleBeauty();
    }

    private final void recycleBeauty() {
        LogUtil.logLogic("腾讯美颜设置销毁");
        TRTCCloud trtCloud = getTrtCloud();
        if (trtCloud != null) {
            // Releases the camera preview of the shared engine before the page closes.
            trtCloud.stopLocalPreview();
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the preview that onPause stopped, using the same view and camera flag as
        // initView.
        TRTCCloud trtCloud = getTrtCloud();
        if (trtCloud != null) {
            trtCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine is shared, so the preview runs only while this page is in front; onResume
        // starts it again.
        TRTCCloud trtCloud = getTrtCloud();
        if (trtCloud != null) {
            trtCloud.stopLocalPreview();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void BeautyPreview(String event) {
        // Non-null guard in the Kotlin style, as in onBeautyReset.
        Intrinsics.checkNotNullParameter(event, "event");
        // EventBus hands every String event to this method. Only this exact text acts; all others
        // are ignored.
        if (Intrinsics.areEqual(event, "postBeautyOpenPreview")) {
            LogUtil.d("美颜设置页--自己挂断后加载视频幕布--TRTCCloudStop");
            // Posts the restart with a 1000 ms delay on the shared main handler. restartPreview
            // checks the page state when the delay ends, not when the event arrives.
            ZyBaseAgent.HANDLER.postDelayed(() -> {
				restartPreview(this);
			}
, 1000L);
        }
    }

	private static void onTitleBack(BeautyActivityMan activity, EventType listener) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Stops the preview and finishes, the same path the system back press ends with.
        activity.recycleBeauty();
	}
    private static void onResetClick(BeautyActivityMan activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only opens the dialog. The levels change when the reset event reaches onBeautyReset.
        activity.getDialogHelper().show(activity);
    }
    /**
     * Sets the type before moving the bar, so any progress callback from the move is written to
     * the new tab's level. The selected tab gets the image ending in 2 and the 6e3af9 text color.
     * The other two get the plain image and white text.
     */
    private static void onBeautyTabClick(BeautyActivityMan activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setBeautyType(1);
        ((MSeekBar) activity.findViewById(R.id.beauty_tencet_process)).setProgress(CacheData.INSTANCE.getBeautyLevel());
        ImageView imageView = (ImageView) activity.findViewById(R.id.beauty_bg1);
        Intrinsics.checkNotNullExpressionValue(imageView, "beauty_bg1");
        imageView.setImageResource(R.mipmap.beauty_ic_mp2);
        ImageView imageView2 = (ImageView) activity.findViewById(R.id.beauty_bg2);
        Intrinsics.checkNotNullExpressionValue(imageView2, "beauty_bg2");
        imageView2.setImageResource(R.mipmap.beauty_ic_mb);
        ImageView imageView3 = (ImageView) activity.findViewById(R.id.beauty_bg3);
        Intrinsics.checkNotNullExpressionValue(imageView3, "beauty_bg3");
        imageView3.setImageResource(R.mipmap.beauty_ic_mp);
        TextView textView = (TextView) activity.findViewById(R.id.beauty_text1);
        Intrinsics.checkNotNullExpressionValue(textView, "beauty_text1");
        textView.setTextColor(activity.getResources().getColor(R.color.color_6e3af9_app));
        TextView textView2 = (TextView) activity.findViewById(R.id.beauty_text2);
        Intrinsics.checkNotNullExpressionValue(textView2, "beauty_text2");
        textView2.setTextColor(activity.getResources().getColor(R.color.color_ffffff_app));
        TextView textView3 = (TextView) activity.findViewById(R.id.beauty_text3);
        Intrinsics.checkNotNullExpressionValue(textView3, "beauty_text3");
        textView3.setTextColor(activity.getResources().getColor(R.color.color_ffffff_app));
    }
    /**
     * Same steps as the beauty tab, with type 2, the cached whiteness level and the second slot
     * highlighted.
     */
    private static void onWhitenessTabClick(BeautyActivityMan activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setBeautyType(2);
        ((MSeekBar) activity.findViewById(R.id.beauty_tencet_process)).setProgress(CacheData.INSTANCE.getWhitenessLevel());
        ImageView imageView = (ImageView) activity.findViewById(R.id.beauty_bg1);
        Intrinsics.checkNotNullExpressionValue(imageView, "beauty_bg1");
        imageView.setImageResource(R.mipmap.beauty_ic_mp);
        ImageView imageView2 = (ImageView) activity.findViewById(R.id.beauty_bg2);
        Intrinsics.checkNotNullExpressionValue(imageView2, "beauty_bg2");
        imageView2.setImageResource(R.mipmap.beauty_ic_mb2);
        ImageView imageView3 = (ImageView) activity.findViewById(R.id.beauty_bg3);
        Intrinsics.checkNotNullExpressionValue(imageView3, "beauty_bg3");
        imageView3.setImageResource(R.mipmap.beauty_ic_mp);
        TextView textView = (TextView) activity.findViewById(R.id.beauty_text1);
        Intrinsics.checkNotNullExpressionValue(textView, "beauty_text1");
        textView.setTextColor(activity.getResources().getColor(R.color.color_ffffff_app));
        TextView textView2 = (TextView) activity.findViewById(R.id.beauty_text2);
        Intrinsics.checkNotNullExpressionValue(textView2, "beauty_text2");
        textView2.setTextColor(activity.getResources().getColor(R.color.color_6e3af9_app));
        TextView textView3 = (TextView) activity.findViewById(R.id.beauty_text3);
        Intrinsics.checkNotNullExpressionValue(textView3, "beauty_text3");
        textView3.setTextColor(activity.getResources().getColor(R.color.color_ffffff_app));
    }
    /**
     * Same steps as the beauty tab, with type 3, the cached ruddy level and the third slot
     * highlighted.
     */
    private static void onRuddyTabClick(BeautyActivityMan activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.setBeautyType(3);
        ((MSeekBar) activity.findViewById(R.id.beauty_tencet_process)).setProgress(CacheData.INSTANCE.getRuddyLevel());
        ImageView imageView = (ImageView) activity.findViewById(R.id.beauty_bg1);
        Intrinsics.checkNotNullExpressionValue(imageView, "beauty_bg1");
        imageView.setImageResource(R.mipmap.beauty_ic_mp);
        ImageView imageView2 = (ImageView) activity.findViewById(R.id.beauty_bg2);
        Intrinsics.checkNotNullExpressionValue(imageView2, "beauty_bg2");
        imageView2.setImageResource(R.mipmap.beauty_ic_mb);
        ImageView imageView3 = (ImageView) activity.findViewById(R.id.beauty_bg3);
        Intrinsics.checkNotNullExpressionValue(imageView3, "beauty_bg3");
        imageView3.setImageResource(R.mipmap.beauty_ic_mp2);
        TextView textView = (TextView) activity.findViewById(R.id.beauty_text1);
        Intrinsics.checkNotNullExpressionValue(textView, "beauty_text1");
        textView.setTextColor(activity.getResources().getColor(R.color.color_ffffff_app));
        TextView textView2 = (TextView) activity.findViewById(R.id.beauty_text2);
        Intrinsics.checkNotNullExpressionValue(textView2, "beauty_text2");
        textView2.setTextColor(activity.getResources().getColor(R.color.color_ffffff_app));
        TextView textView3 = (TextView) activity.findViewById(R.id.beauty_text3);
        Intrinsics.checkNotNullExpressionValue(textView3, "beauty_text3");
        textView3.setTextColor(activity.getResources().getColor(R.color.color_6e3af9_app));
    }
    private static void restartPreview(BeautyActivityMan activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        TRTCCloud trtCloud = activity.getTrtCloud();
        // The RESUMED check stops a restart on a page that is paused or finished. Paused means
        // onPause stopped the preview, and onResume starts it again later.
        if (trtCloud != null && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // This is the same start call as onResume. It runs from the handler, so it starts
            // nothing once the page has left the front (finished or in the background).
            trtCloud.startLocalPreview(true, (TXCloudVideoView) activity.findViewById(R.id.pusher_tx_cloud_view));
        }
	}

    /**
     * Empty: views are looked up with findViewById each time, so there is no cache to clear.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Layout holding the preview view, the seek bar, the three tab rows and the reset label.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.beauty_layout_two;
    }

    /**
     * Left empty; all setup runs in initView.
     */
    @Override
    public void initData() {
    }

    /**
     * Left empty; the preview is started from initView and onResume.
     */
    @Override
    public void start() {
    }
}
