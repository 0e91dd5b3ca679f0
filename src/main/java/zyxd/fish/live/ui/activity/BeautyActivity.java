/*
 * Lets the user tune twelve face and skin effect levels with one shared slider, save each level in
 * BeautyPrefs, and see the result on a live camera preview. Clicking a tab sets type and loads
 * that effect's stored level into the slider. Slider changes go through beauty, which saves the
 * level and calls beautyWhite, smooth or reshape. Each of these builds a JSON string and posts it
 * to the render thread, where the current processor applies it. The engine's frame listener builds
 * the processor on the first frame after a setup request, pushes every stored level again, and
 * then swaps each frame's output texture for the processed one. The preview starts in initView and
 * onResume and stops in onPause; a BeautyEvent resets all levels to fixed defaults.
 */
package zyxd.fish.live.ui.activity;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import com.callenia.baselibrary.base.IView;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.quavatro.ikcvcamera.IKCVTextureCustomProcess;
import com.quavatro.ikcvcamera.gles.IKCVGLThread;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.live.R;
import zyxd.fish.live.base.BaseActivity;
import zyxd.fish.live.d.BeautyPrefs;
import zyxd.fish.live.event.BeautyEvent;
import zyxd.fish.live.utils.DialogHelper;
import zyxd.fish.live.utils.AppUtil;
import zyxd.fish.live.utils.MSeekBar;

/**
 * Three paths share state: UI handlers, runnables on the render thread, and the engine's frame
 * callbacks. The processor field, needsGLSetup and textureheight connect them. The getters and
 * setters below are how the callbacks and runnables reach that state.
 */
public final class BeautyActivity extends BaseActivity implements IView {
    /**
     * The thread that runs effect updates posted by runOnRenderThread. It is created and started
     * in initView, and halted and cleared in recycle or onDestroy.
     */
    private IKCVGLThread _glThread;
    /**
     * Null until a frame arrives while needsGLSetup is true. The apply helpers read it when their
     * runnable runs, so a level posted while it is null is dropped; it comes back only through the
     * push after setup. recycle sets it to null.
     */
    private IKCVTextureCustomProcess mCustomProcess;
    /**
     * Holds the engine's shared instance. recycle sets it to null. initTRTCCloud fetches the
     * shared instance again if it finds the field null.
     */
    private TRTCCloud mTrtcCloud;
    /**
     * Starts true. onGLContextCreated and a frame-height change also set it true. The next frame
     * that sees it true builds a new processor and clears it.
     */
    private boolean needsGLSetup = true;
    private int textureOutputID;
    /**
     * Frame height the processor's GL resources were built for; the setup pass overwrites it with
     * the real frame height. A frame of any other height causes a teardown and a rebuild. A value
     * of zero or less turns the height check off.
     */
    private int textureheight = 1256;
    /**
     * Selected tab, from 1 to 12; it picks the branch in beauty. It starts at 1 because initView
     * fills the slider with the whitening level, the one type 1 controls.
     */
    private int type = 1;
    /**
     * DialogHelperFactory.INSTANCE is called on the first getMDialogHelper call only; both reset
     * controls then show the same DialogHelper instance.
     */
    private final Lazy mDialogHelper = LazyKt.lazy(DialogHelperFactory.INSTANCE);
    /**
     * Effect keys that reshape writes, indexed by its i argument from 0 to 9. beauty and the setup
     * pass both use fixed indexes; for example, index 7 means "reshape_facenarrow". Reordering
     * this array would send slider levels to the wrong effect. An index outside 0..9 throws
     * ArrayIndexOutOfBoundsException, which reshape's JSONException catch does not cover.
     */
    private String[] reshape = {"reshape_facethin", "reshape_eyeenlarge", "reshape_forehead", "reshape_nosethin", "reshape_mouth", "reshape_facelittle", "reshape_chin", "reshape_facenarrow", "reshape_cheek", "reshape_jaw"};

    public final IKCVTextureCustomProcess getMCustomProcess() {
        return this.mCustomProcess;
    }

    /**
     * Called by the frame listener during setup; the apply helpers read the new value the next
     * time they run.
     */
    public final void setMCustomProcess(IKCVTextureCustomProcess iKCVTextureCustomProcess) {
        this.mCustomProcess = iKCVTextureCustomProcess;
    }

    public final boolean getNeedsGLSetup() {
        return this.needsGLSetup;
    }

    /**
     * Written by the frame callbacks: true to ask for a rebuild, false once the processor exists.
     */
    public final void setNeedsGLSetup(boolean z) {
        this.needsGLSetup = z;
    }

    public final int getTextureOutputID() {
        return this.textureOutputID;
    }

    public final void setTextureOutputID(int i) {
        this.textureOutputID = i;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int i) {
        this.type = i;
    }

    public final int getTextureheight() {
        return this.textureheight;
    }

    /**
     * Set from the frame height during setup; the per-frame check compares later frames against
     * this value.
     */
    public final void setTextureheight(int i) {
        this.textureheight = i;
    }

    @Override
    protected void onDestroy() {
        // Base-class teardown runs first, then this screen's own render thread and listener are
        // released.
        super.onDestroy();
        // However the screen goes, its render thread stops and the shared engine drops this
        // screen's frame listener; onPause has already stopped the preview.
        if (this._glThread != null) {
            // halt is called before interrupt, the same order recycle uses.
            this._glThread.halt();
            this._glThread.interrupt();
            this._glThread = null;
        }
        // The shared instance is fetched again because recycle may already have set mTrtcCloud to
        // null. The same two leading arguments that initView registered with are passed, with a
        // null listener.
        TRTCCloud.sharedInstance(this).setLocalVideoProcessListener(2, 3, null);
    }

    @Override
    public void onBackPressed() {
        // The base class handles the back press first; recycle then resets state, stops the
        // preview and calls finish.
        super.onBackPressed();
        recycle();
    }

    /**
     * Teardown used by the system back key and the title-bar back view. It returns type,
     * textureheight and textureOutputID to their starting values, stops the render thread and the
     * preview, and finishes the screen.
     */
    private final void recycle() {
        LogUtil.logLogic("美颜设置销毁");
        this.textureOutputID = 0;
        this.type = 1;
        this.textureheight = 1256;
        IKCVGLThread iKCVGLThread = this._glThread;
        if (iKCVGLThread != null) {
            if (iKCVGLThread != null) {
                iKCVGLThread.halt();
            }
            // _glThread is set to null inside the try, after interrupt. If interrupt throws, the
            // field keeps the halted thread, and onDestroy halts and interrupts it again.
            try {
                IKCVGLThread iKCVGLThread2 = this._glThread;
                if (iKCVGLThread2 != null) {
                    iKCVGLThread2.interrupt();
                }
                this._glThread = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With the processor set to null, any apply runnable still queued finds nothing to apply
        // to and returns.
        this.mCustomProcess = null;
        TRTCCloud tRTCCloud = this.mTrtcCloud;
        if (tRTCCloud != null) {
            Intrinsics.checkNotNull(tRTCCloud);
            // The preview stops before the field is cleared, so no reference to a running preview
            // is lost. A later initTRTCCloud would fetch the shared instance again.
            tRTCCloud.stopLocalPreview();
            this.mTrtcCloud = null;
        }
        finish();
    }

    /**
     * The first call runs the lazy factory; every later call returns the same DialogHelper.
     */
    private final DialogHelper getMDialogHelper() {
        return (DialogHelper) this.mDialogHelper.getValue();
    }

    @Override
    public  void initView() {
        // The title-bar back action runs recycle instead of a plain finish, so the render thread
        // and preview are shut down as well.
        AppUtil.initBackView(this,"美颜设置",0, true,  v -> {
           recycle();
        });
        // A render thread and an engine reference are created only if missing. The thread is then
        // started before any slider change can post work to it.
        if (_glThread == null) {
            _glThread = new IKCVGLThread();
        }
        if (mTrtcCloud == null) {
            mTrtcCloud = TRTCCloud.sharedInstance(this);
        }
        // This local copy hides the field of the same name; both refer to the same thread object.
        IKCVGLThread _glThread = this._glThread;
        if (_glThread != null) {
            _glThread.start();
        }
        ((ImageView) findViewById(R.id.beauty_cz1)).setOnClickListener(v -> getMDialogHelper().show(this));

        ((TextView) findViewById(R.id.beauty_cz2)).setOnClickListener(v -> getMDialogHelper().show(this));

        // Type starts at 1, so the slider first shows the stored whitening level. The listener is
        // attached later in initView, so this first setProgress saves nothing and posts nothing.
        MSeekBar mSeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
        mSeekBar.setProgress(BeautyPrefs.INSTANCE.getWhite());

        
        ((LinearLayout) findViewById(R.id.lin_mb)).setOnClickListener(v -> {
            // Every tab handler follows the same pattern. It sets type first, then loads the
            // stored level into the slider. The listener is already attached, so if the level
            // differs from the slider's current position, onProgressChanged calls beauty with the
            // new type. That writes the same value back and posts it again. Reversing these two
            // steps would save the level under the previous tab's key.
            setType(1);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getWhite());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb2);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_mp)).setOnClickListener(v -> {
            // Type 2 is smoothing: the slider loads getSmooth, and beauty sends changes to smooth.
            // Only this tab's icon uses its "2" variant, and only its label gets #5B1EFF; all
            // other labels turn white.
            setType(2);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getSmooth());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp2);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_sl)).setOnClickListener(v -> {
            // Type 3 maps to the faceThin preference and to reshape index 0, "reshape_facethin".
            setType(3);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getFaceThin());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl2);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_dy)).setOnClickListener(v -> {
            // Type 4 maps to eyeEnlarge and to reshape index 1, "reshape_eyeenlarge".
            setType(4);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getEyeEnlarge());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy2);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_xl)).setOnClickListener(v -> {
            // Type 5 maps to faceLittle and to reshape index 5, "reshape_facelittle". From here
            // on, tab order and array order differ.
            setType(5);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getFaceLittle());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl2);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_zl)).setOnClickListener(v -> {
            // Type 6 maps to faceNarrow and to reshape index 7, "reshape_facenarrow".
            setType(6);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getFaceNarrow());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl2);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_et)).setOnClickListener(v -> {
            // Type 7 maps to forehead and to reshape index 2, "reshape_forehead".
            setType(7);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getForehead());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et2);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_sb)).setOnClickListener(v -> {
            // Type 8 maps to noseThin and to reshape index 3, "reshape_nosethin".
            setType(8);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getNoseThin());
            
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb2);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_zx)).setOnClickListener(v -> {
            // Type 9 maps to mouth and to reshape index 4, "reshape_mouth".
            setType(9);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getMouth());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx2);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        } );
        
        ((LinearLayout) findViewById(R.id.lin_xb)).setOnClickListener(v -> {
            // Type 10 maps to chin and to reshape index 6, "reshape_chin".
            setType(10);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getChin());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb2);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        ((LinearLayout) findViewById(R.id.lin_seg)).setOnClickListener(v -> {
            // Type 11 maps to cheek and to reshape index 8, "reshape_cheek".
            setType(11);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getCheek());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg2);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#5B1EFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#FFFFFF"));
        });
        
        
        ((LinearLayout) findViewById(R.id.lin_sxeg)).setOnClickListener(v -> {
            // Type 12 maps to jaw and to reshape index 9, "reshape_jaw".
            setType(12);
            MSeekBar mp_SeekBar = (MSeekBar)findViewById(R.id.white_rosy_process);
            mp_SeekBar.setProgress(BeautyPrefs.INSTANCE.getJaw());
            
            ((ImageView) findViewById(R.id.re_bg1)).setImageResource(R.mipmap.beauty_ic_mb);
            ((ImageView) findViewById(R.id.re_bg2)).setImageResource(R.mipmap.beauty_ic_mp);
            ((ImageView) findViewById(R.id.re_bg3)).setImageResource(R.mipmap.beauty_ic_sl);
            ((ImageView) findViewById(R.id.re_bg4)).setImageResource(R.mipmap.beauty_ic_dy);
            ((ImageView) findViewById(R.id.re_bg5)).setImageResource(R.mipmap.beauty_ic_xl);
            ((ImageView) findViewById(R.id.re_bg6)).setImageResource(R.mipmap.beauty_ic_zl);
            ((ImageView) findViewById(R.id.re_bg7)).setImageResource(R.mipmap.beauty_ic_et);
            ((ImageView) findViewById(R.id.re_bg8)).setImageResource(R.mipmap.beauty_ic_sb);
            ((ImageView) findViewById(R.id.re_bg9)).setImageResource(R.mipmap.beauty_ic_zx);
            ((ImageView) findViewById(R.id.re_bg10)).setImageResource(R.mipmap.beauty_ic_xb);
            ((ImageView) findViewById(R.id.re_bg11)).setImageResource(R.mipmap.beauty_ic_seg);
            ((ImageView) findViewById(R.id.re_bg12)).setImageResource(R.mipmap.beauty_ic_sxeg2);
            
            ((TextView) findViewById(R.id.beauty_text1)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text2)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text3)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text4)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text5)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text6)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text7)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text8)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text9)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text10)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text11)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView) findViewById(R.id.beauty_text12)).setTextColor(Color.parseColor("#5B1EFF"));
        });
        
        ((MSeekBar)findViewById(R.id.white_rosy_process)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // This runs for user drags and for setProgress calls from the tab handlers alike,
            // since the fromUser flag is ignored. Android calls it only when the progress actually
            // changes.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // The raw progress is passed on. For example, type 4 at progress 40 saves
                // eyeEnlarge as 40 and posts "reshape_eyeenlarge" at 0.4.
                beauty(getType(), i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener is registered on the instance held in the field. onDestroy removes it
        // through the shared instance, using the same two leading arguments.
        TRTCCloud tRTCCloud = this.mTrtcCloud;
        if (tRTCCloud != null) {
            tRTCCloud.setLocalVideoProcessListener(2, 3, new TRTCCloudListener.TRTCVideoFrameListener() {
                @Override
                public void onGLContextCreated() {
                    // Nothing is built here; the next frame sees the flag and builds the
                    // processor.
                    BeautyActivity.this.setNeedsGLSetup(true);
                    Log.e("videocaiji2", "初始化");
                }

                @Override
                public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame srcFrame, TRTCCloudDef.TRTCVideoFrame dstFrame) {
                    // A null frame throws at once, before any state is touched.
                    Intrinsics.checkNotNullParameter(srcFrame, "trtcVideoFrame");
                    Intrinsics.checkNotNullParameter(dstFrame, "trtcVideoFrame1");
                    // Setup runs at most once per request, because the flag is cleared inside this
                    // block.
                    if (BeautyActivity.this.getNeedsGLSetup()) {
                        // The height is recorded before createGLResource, so resources match this
                        // frame, and the check at the end of this method then accepts the frame.
                        BeautyActivity.this.setTextureheight(srcFrame.height);
                        Log.e("videocaiji2", "初始化:纹理id=" + srcFrame.texture.textureId);
                        Log.e("videocaiji2", "初始化111" + srcFrame.width + "  " + srcFrame.height);
                        // Each setup makes a new processor and replaces the field; posted apply
                        // runnables pick up the new one.
                        BeautyActivity.this.setMCustomProcess(new IKCVTextureCustomProcess(BeautyActivity.this));
                        IKCVTextureCustomProcess mCustomProcess = BeautyActivity.this.getMCustomProcess();
                        if (mCustomProcess != null) {
                            // Width comes from the frame, and height from the field that was just
                            // set from that same frame.
                            mCustomProcess.createGLResource(srcFrame.width, BeautyActivity.this.getTextureheight());
                        }
                        // The flag is cleared before the effects are pushed. The pushes only queue
                        // work on the render thread and apply later, once the processor is in
                        // place.
                        BeautyActivity.this.setNeedsGLSetup(false);
                        BeautyActivity.this.beautyWhite(true, ((double) BeautyPrefs.INSTANCE.getWhite()) * 0.01);
                        BeautyActivity.this.smooth(true, ((double) BeautyPrefs.INSTANCE.getSmooth()) * 0.01);
                        // Params posted before the processor existed were dropped by the null
                        // check in the apply helpers. Every effect is pushed again right after
                        // creation. All levels use stored percentages times 0.01, so 45
                        // becomes 0.45.
                        BeautyActivity.this.reshape(true, 0, ((double) BeautyPrefs.INSTANCE.getFaceThin()) * 0.01);
                        BeautyActivity.this.reshape(true, 1, ((double) BeautyPrefs.INSTANCE.getEyeEnlarge()) * 0.01);
                        BeautyActivity.this.reshape(true, 2, ((double) BeautyPrefs.INSTANCE.getForehead()) * 0.01);
                        BeautyActivity.this.reshape(true, 3, ((double) BeautyPrefs.INSTANCE.getNoseThin()) * 0.01);
                        BeautyActivity.this.reshape(true, 4, ((double) BeautyPrefs.INSTANCE.getMouth()) * 0.01);
                        BeautyActivity.this.reshape(true, 5, ((double) BeautyPrefs.INSTANCE.getFaceLittle()) * 0.01);
                        BeautyActivity.this.reshape(true, 6, ((double) BeautyPrefs.INSTANCE.getChin()) * 0.01);
                        BeautyActivity.this.reshape(true, 7, ((double) BeautyPrefs.INSTANCE.getFaceNarrow()) * 0.01);
                        BeautyActivity.this.reshape(true, 8, ((double) BeautyPrefs.INSTANCE.getCheek()) * 0.01);
                        BeautyActivity.this.reshape(true, 9, ((double) BeautyPrefs.INSTANCE.getJaw()) * 0.01);
                    }
                    // A frame is processed when its height matches the recorded one, or when the
                    // recorded height is zero or less. For example, a recorded height of 720 and a
                    // 720 frame pass straight to processing.
                    if (BeautyActivity.this.getTextureheight() <= 0 || srcFrame.height == BeautyActivity.this.getTextureheight()) {
                        IKCVTextureCustomProcess mCustomProcess2 = BeautyActivity.this.getMCustomProcess();
                        if (mCustomProcess2 == null) {
                            // No processor yet: dstFrame is left unchanged.
                            return 0;
                        }
                        // Output uses the processor's texture, drawn from the input frame's texture
                        // id, width and height.
                        dstFrame.texture.textureId = mCustomProcess2.processTexture1(srcFrame.texture.textureId, srcFrame.width, srcFrame.height, 90);
                        return 0;
                    }
                    // Frame height changed: release GL resources and set up again on the next frame
                    IKCVTextureCustomProcess mCustomProcess3 = BeautyActivity.this.getMCustomProcess();
                    // On a height change, resources are released and this frame's output texture
                    // is left as it is. The next frame finds needsGLSetup true and rebuilds at the new
                    // height. For example, frames at 1280 then 720: the first 720 frame tears
                    // down, and the second rebuilds at 720 and is processed.
                    if (mCustomProcess3 != null) {
                        mCustomProcess3.destroyGLResource();
                    }
                    Log.e("videocaiji2", "初始化2222222");
                    BeautyActivity.this.setNeedsGLSetup(true);
                    return 0;
                }

                @Override
                public void onGLContextDestory() {
                    // Only GL resources are released here. mCustomProcess stays set and needsGLSetup is
                    // left as is; onGLContextCreated raises needsGLSetup for the next context.
                    IKCVTextureCustomProcess mCustomProcess = BeautyActivity.this.getMCustomProcess();
                    if (mCustomProcess != null) {
                        mCustomProcess.destroyGLResource();
                    }
                    Log.e("videocaiji2", "销毁2");
                }
            });
        }
        // The preview starts only after the frame listener is registered, so the first frames
        // already pass through it.
        initTRTCCloud();
    }

    /**
     * Work is queued on the render thread. Once recycle or onDestroy has cleared the thread, the
     * runnable is dropped with no error.
     */
    public final void runOnRenderThread(Runnable runnable) {
        IKCVGLThread iKCVGLThread = this._glThread;
        if (iKCVGLThread != null) {
            iKCVGLThread.runOnRenderThread(runnable);
        }
    }

    public final String[] getReshape() {
        return this.reshape;
    }

    /**
     * A replacement array must keep ten keys in the same order, because beauty and the setup pass
     * address keys by fixed index.
     */
    public final void setReshape(String[] strArr) {
        Intrinsics.checkNotNullParameter(strArr, "<set-?>");
        this.reshape = strArr;
    }

    /**
     * Builds one JSON object with resource_path, temp_path and a single effect key, then posts it.
     * For example, i=3 and d=0.3 give "reshape_nosethin":0.3. When z is false the level is the
     * integer 0. If external storage is unavailable, the missing path is appended as the text
     * "null" by StringBuilder.
     */
    public final void reshape(boolean z, int i, double d) {
        File externalFilesDir = getApplicationContext().getExternalFilesDir(null);
        StringBuilder append = new StringBuilder().append(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
        String str = File.separator;
        // The directory path is built again on each call; the same value goes in both path keys.
        final String sb = append.append(str).append("handdetect").toString();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("resource_path", sb);
            jSONObject.put("temp_path", sb);
            // The Object cast keeps the branches from being unboxed to a common double, so false
            // writes integer 0 instead of 0.0. JSONObject.put throws JSONException for NaN or
            // infinite levels; then nothing is posted.
            jSONObject.put(this.reshape[i], z ? (Object) Double.valueOf(d) : Integer.valueOf(0));
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObj.toString()");
            // Only the finished string crosses to the render thread; the JSON object itself is not
            // shared.
            runOnRenderThread(new Runnable() {
                public final void run() {
                    BeautyActivity.applyReshapeParams(BeautyActivity.this, jSONObject2);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the render thread. It reads the processor when it runs, not when it was posted. The
     * three apply helpers pass identical arguments apart from the string; the JSON keys select the
     * effect.
     */
    private static final void applyReshapeParams(BeautyActivity beautyActivity, String str) {
        Intrinsics.checkNotNullParameter(beautyActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$strParam");
        IKCVTextureCustomProcess mCustomProcess = beautyActivity.getMCustomProcess();
        if (mCustomProcess != null) {
            mCustomProcess.applyParams(4003, true, str);
        }
    }

    /**
     * Same construction as reshape, with the fixed key "beauty_white"; for example, a stored 60 is
     * sent as 0.6.
     */
    public final void beautyWhite(boolean z, double d) {
        File externalFilesDir = getApplicationContext().getExternalFilesDir(null);
        StringBuilder append = new StringBuilder().append(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
        String str = File.separator;
        final String sb = append.append(str).append("handdetect").toString();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("resource_path", sb);
            jSONObject.put("temp_path", sb);
            jSONObject.put("beauty_white", z ? (Object) Double.valueOf(d) : Integer.valueOf(0));
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObj.toString()");
            runOnRenderThread(new Runnable() {
                public final void run() {
                    BeautyActivity.applyBeautyWhiteParams(BeautyActivity.this, jSONObject2);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same render-thread step as applyReshapeParams, for whitening strings.
     */
    private static final void applyBeautyWhiteParams(BeautyActivity beautyActivity, String str) {
        Intrinsics.checkNotNullParameter(beautyActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$strParam");
        IKCVTextureCustomProcess mCustomProcess = beautyActivity.getMCustomProcess();
        if (mCustomProcess != null) {
            mCustomProcess.applyParams(4003, true, str);
        }
    }

    /**
     * Same construction as reshape, with the fixed key "beauty_smooth"; for example, progress 80
     * is sent as 0.8.
     */
    public final void smooth(boolean z, double d) {
        File externalFilesDir = getApplicationContext().getExternalFilesDir(null);
        StringBuilder append = new StringBuilder().append(externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
        String str = File.separator;
        final String sb = append.append(str).append("handdetect").toString();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("resource_path", sb);
            jSONObject.put("temp_path", sb);
            jSONObject.put("beauty_smooth", z ? (Object) Double.valueOf(d) : Integer.valueOf(0));
            String jSONObject2 = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject2, "jsonObj.toString()");
            runOnRenderThread(new Runnable() {
                public final void run() {
                    BeautyActivity.applySmoothParams(BeautyActivity.this, jSONObject2);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same render-thread step as applyReshapeParams, for smoothing strings.
     */
    private static final void applySmoothParams(BeautyActivity beautyActivity, String str) {
        Intrinsics.checkNotNullParameter(beautyActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$strParam");
        IKCVTextureCustomProcess mCustomProcess = beautyActivity.getMCustomProcess();
        if (mCustomProcess != null) {
            mCustomProcess.applyParams(4003, true, str);
        }
    }

    /**
     * Any BeautyEvent, delivered on the main thread, overwrites all twelve stored levels with
     * fixed defaults, then posts each one. If no processor exists yet, the posts are dropped; the
     * next setup pushes the same values from preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onBeautyReset(BeautyEvent beautyEvent) {
        Intrinsics.checkNotNullParameter(beautyEvent, "event");
        BeautyPrefs.INSTANCE.setWhite(60);
        BeautyPrefs.INSTANCE.setSmooth(80);
        BeautyPrefs.INSTANCE.setFaceThin(45);
        BeautyPrefs.INSTANCE.setEyeEnlarge(40);
        BeautyPrefs.INSTANCE.setFaceLittle(34);
        BeautyPrefs.INSTANCE.setFaceNarrow(12);
        BeautyPrefs.INSTANCE.setForehead(60);
        BeautyPrefs.INSTANCE.setNoseThin(30);
        BeautyPrefs.INSTANCE.setMouth(60);
        BeautyPrefs.INSTANCE.setChin(60);
        BeautyPrefs.INSTANCE.setCheek(0);
        BeautyPrefs.INSTANCE.setJaw(0);
        // Each level is read back from preferences, not taken from the literals above, so the
        // posted values always match what was stored.
        beautyWhite(true, ((double) BeautyPrefs.INSTANCE.getWhite()) * 0.01);
        smooth(true, ((double) BeautyPrefs.INSTANCE.getSmooth()) * 0.01);
        reshape(true, 0, ((double) BeautyPrefs.INSTANCE.getFaceThin()) * 0.01);
        reshape(true, 1, ((double) BeautyPrefs.INSTANCE.getEyeEnlarge()) * 0.01);
        reshape(true, 2, ((double) BeautyPrefs.INSTANCE.getForehead()) * 0.01);
        reshape(true, 3, ((double) BeautyPrefs.INSTANCE.getNoseThin()) * 0.01);
        reshape(true, 4, ((double) BeautyPrefs.INSTANCE.getMouth()) * 0.01);
        reshape(true, 5, ((double) BeautyPrefs.INSTANCE.getFaceLittle()) * 0.01);
        reshape(true, 6, ((double) BeautyPrefs.INSTANCE.getChin()) * 0.01);
        reshape(true, 7, ((double) BeautyPrefs.INSTANCE.getFaceNarrow()) * 0.01);
        reshape(true, 8, ((double) BeautyPrefs.INSTANCE.getCheek()) * 0.01);
        reshape(true, 9, ((double) BeautyPrefs.INSTANCE.getJaw()) * 0.01);
    }

    /**
     * Saves the level under the preference for the given type, then posts it as a fraction. Types
     * outside 1..12 do nothing. For example, type 6 with 12 saves faceNarrow as 12 and posts
     * reshape index 7, "reshape_facenarrow", at 0.12. The reshape index does not follow the type
     * number.
     */
    public void beauty(int i, int i2) {
        if (i == 1) {
            BeautyPrefs.INSTANCE.setWhite(i2);
            beautyWhite(true, ((double) i2) * 0.01);
        } else if (i == 2) {
            BeautyPrefs.INSTANCE.setSmooth(i2);
            smooth(true, ((double) i2) * 0.01);
        } else if (i == 3) {
            BeautyPrefs.INSTANCE.setFaceThin(i2);
            reshape(true, 0, ((double) i2) * 0.01);
        } else if (i == 4) {
            BeautyPrefs.INSTANCE.setEyeEnlarge(i2);
            reshape(true, 1, ((double) i2) * 0.01);
        } else if (i == 5) {
            BeautyPrefs.INSTANCE.setFaceLittle(i2);
            reshape(true, 5, ((double) i2) * 0.01);
        } else if (i == 6) {
            BeautyPrefs.INSTANCE.setFaceNarrow(i2);
            reshape(true, 7, ((double) i2) * 0.01);
        } else if (i == 7) {
            BeautyPrefs.INSTANCE.setForehead(i2);
            reshape(true, 2, ((double) i2) * 0.01);
        } else if (i == 8) {
            BeautyPrefs.INSTANCE.setNoseThin(i2);
            reshape(true, 3, ((double) i2) * 0.01);
        } else if (i == 9) {
            BeautyPrefs.INSTANCE.setMouth(i2);
            reshape(true, 4, ((double) i2) * 0.01);
        } else if (i == 10) {
            BeautyPrefs.INSTANCE.setChin(i2);
            reshape(true, 6, ((double) i2) * 0.01);
        } else if (i == 11) {
            BeautyPrefs.INSTANCE.setCheek(i2);
            reshape(true, 8, ((double) i2) * 0.01);
        } else if (i == 12) {
            BeautyPrefs.INSTANCE.setJaw(i2);
            reshape(true, 9, ((double) i2) * 0.01);
        }
    }

    @Override
    protected void onResume() {
        // Restarts the preview that onPause stopped.
        super.onResume();
        initTRTCCloud();
    }

    /**
     * The engine is shared, so the preview runs only while the screen is in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.mTrtcCloud != null) {
            this.mTrtcCloud.stopLocalPreview();
        }
    }

    /**
     * If the field still holds the engine, its preview restarts in the screen's video view. If
     * recycle set it to null, the shared instance is fetched again before starting.
     */
    private final void initTRTCCloud() {
        if (this.mTrtcCloud != null) {
            TRTCCloud tRTCCloud = this.mTrtcCloud;
            if (tRTCCloud != null) {
                tRTCCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view));
                return;
            }
            return;
        }
        this.mTrtcCloud = TRTCCloud.sharedInstance(this);
        TRTCCloud tRTCCloud2 = this.mTrtcCloud;
        if (tRTCCloud2 != null) {
            tRTCCloud2.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view));
        }
    }

    /**
     * String events are ignored unless they equal "postBeautyOpenPreview". That one reopens the
     * preview after a 1000 ms delay, if the screen is still in front then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void BeautyPreview(String str) {
        Intrinsics.checkNotNullParameter(str, "event");
        if (!Intrinsics.areEqual(str, "postBeautyOpenPreview")) {
            return;
        }
        LogUtil.d("美颜设置页--自己挂断后加载视频幕布--TRTCCloudStop");
        // The resumed-state check runs when the delayed runnable fires, not when it is posted.
        ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
            public final void run() {
                if (BeautyActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    BeautyActivity.this.initTRTCCloud();
                }
            }
        }, 1000L);
    }

    @Override
    protected int attachLayoutRes() {
        // The layout must contain every view id looked up in this class.
        return R.layout.dialog_live_beauty2;
    }

    /**
     * The IView loading and error hooks do nothing here; this screen shows no loading or error
     * state.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int i, int i2, String str) {
        // A null message throws at once; a non-null one is ignored.
        Intrinsics.checkNotNullParameter(str, "msg");
    }

    /**
     * initData and start do nothing; all setup happens in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void start() {
    }

    /**
     * No view cache is kept; views are looked up with findViewById each time they are needed.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
