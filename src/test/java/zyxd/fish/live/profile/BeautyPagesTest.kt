/*
 * Drives the two beauty-settings screens under Robolectric, using the TRTCCloud shared instance
 * and EffectsNative, whose checked keys, applied parameters and licence flag the assertions read.
 * Each test builds its page through an ActivityController and checks that pausing stops the camera
 * preview and resuming restarts it. It then moves SeekBars and taps tab and reset views, comparing
 * BeautyPrefs, CacheData and the beauty manager's levels. setUp destroys the shared engine and
 * resets EffectsNative before every test, so the preview flag, checked keys and applied parameters
 * start empty, and counts such as the two licence checks hold per test.
 */
package zyxd.fish.live.profile

import android.content.Intent
import android.os.Looper
import android.widget.SeekBar
import com.callenia.beauty.helper.BeautyHelper
import com.quavatro.inke.effects.EffectsNative
import com.tencent.trtc.TRTCCloud
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import zyxd.fish.live.R
import zyxd.fish.live.d.BeautyPrefs
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.ui.activity.BeautyActivity
import zyxd.fish.live.ui.activity.BeautyActivityMan

/** The beauty page with the face-effect engine (its licence refused), and the beauty page with the call SDK's manager. */
@RunWith(RobolectricTestRunner::class)
class BeautyPagesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value: setUp destroys the shared instance, so each read
     * fetches the instance current for this test.
     */
    private val engine get() = TRTCCloud.sharedInstance(app)

    @Before
    fun setUp() {
        TRTCCloud.destroySharedInstance()
        EffectsNative.reset()
    }

    @Test
    fun effectsPageOpensButTheRefusedLicenceKeepsFramesUnchanged() {
        val controller = Robolectric.buildActivity(BeautyActivity::class.java, Intent(app, BeautyActivity::class.java)).setup()
        val page = controller.get()
        assertEquals("美颜设置", page.findViewById<android.widget.TextView>(R.id.top_bar_title).text.toString())
        assertTrue(engine.isPreviewing)
        controller.pause()
        assertFalse("the camera rests while the page is in the background", engine.isPreviewing)
        controller.resume()
        assertTrue(engine.isPreviewing)

        // The camera's first frame builds the effect processor, whose licence check is refused.
        val shown = engine.captureFrame(8, 8, 7)!!
        assertEquals(listOf("YOUR_LICENSE_KEY_4"), EffectsNative.checkedKeys)
        assertFalse(EffectsNative.isLicensed())
        assertEquals("the frame is shown as captured", 7, shown.texture.textureId)

        // Levels are still kept, but none reaches the engine.
        page.findViewById<SeekBar>(R.id.white_rosy_process).progress = 30
        // A short real-time wait lets the new level be stored before BeautyPrefs is read.
        Thread.sleep(100)
        assertEquals(30, BeautyPrefs.white)
        assertEquals(emptyList<String>(), EffectsNative.appliedParams)

        // The helper for other screens meets the same refusal.
        val helper = BeautyHelper().apply { yingKeStart(); yingKeCreateGLResource(app, 8, 8) }
        assertEquals(5, helper.yingkeProcessTexture1(5, 8, 8, 0))
        assertEquals(2, EffectsNative.checkedKeys.size)
        helper.yingkeHalt()
    }

    @Test
    fun effectsTabsShowTheirOwnLevelAndResetRestoresThePresets() {
        // Levels stored before the page opens show which value the single SeekBar takes on each
        // tab: 20 on lin_xl and 70 on lin_et.
        BeautyPrefs.faceLittle = 20
        BeautyPrefs.forehead = 70
        val page = Robolectric.buildActivity(BeautyActivity::class.java, Intent(app, BeautyActivity::class.java)).setup().get()
        val bar = page.findViewById<SeekBar>(R.id.white_rosy_process)
        page.findViewById<android.view.View>(R.id.lin_xl).performClick()
        assertEquals(20, bar.progress)
        page.findViewById<android.view.View>(R.id.lin_et).performClick()
        assertEquals(70, bar.progress)
        // Switching tabs only reads levels, so faceLittle is still 20 after the bar has shown 70.
        assertEquals(20, BeautyPrefs.faceLittle)

        page.findViewById<android.view.View>(R.id.beauty_cz2).performClick()
        answerTipsDialog(page, confirm = true)
        // Reset, once confirmed in the tips dialog, writes the presets 60, 80, 34 and 60 back over
        // the levels changed here and the untouched ones alike.
        assertEquals(listOf(60, 80, 34, 60), listOf(BeautyPrefs.white, BeautyPrefs.smooth, BeautyPrefs.faceLittle, BeautyPrefs.forehead))
    }

    @Test
    fun callSdkPageAppliesTheLevelsToThePreview() {
        val controller = Robolectric.buildActivity(BeautyActivityMan::class.java, Intent(app, BeautyActivityMan::class.java)).setup()
        val page = controller.get()
        val bar = page.findViewById<SeekBar>(R.id.beauty_tencet_process)
        assertTrue(engine.isPreviewing)
        assertEquals(50, bar.progress)
        // The asserted pairs imply a scale of 0.09 per progress step: 50 gives 4.5, 80 gives 7.2
        // and 20 gives 1.8.
        assertEquals(4.5f, engine.beautyManager.beautyLevel)
        controller.pause()
        assertFalse("the camera rests while the page is in the background", engine.isPreviewing)
        controller.resume()
        assertTrue(engine.isPreviewing)

        bar.progress = 80
        assertEquals(7.2f, engine.beautyManager.beautyLevel, 0.001f)
        assertEquals(80, CacheData.beautyLevel)

        // lin_mb switches the bar to whitening, which shows 50; moving it leaves the saved beauty
        // level at 80, so each tab keeps its own value.
        page.findViewById<android.view.View>(R.id.lin_mb).performClick()
        assertEquals(50, bar.progress)
        bar.progress = 20
        assertEquals(1.8f, engine.beautyManager.whitenessLevel, 0.001f)
        assertEquals(80, CacheData.beautyLevel)

        page.findViewById<android.view.View>(R.id.beauty_reset_man).performClick()
        answerTipsDialog(page, confirm = true)
        // After reset all three manager levels are back at 4.5, the value for progress 50.
        assertEquals(listOf(4.5f, 4.5f, 4.5f), engine.beautyManager.run { listOf(beautyLevel, whitenessLevel, ruddyLevel) })

        // A call hung up just before leaving asks for the preview again a second later.
        EventBus.getDefault().post("postBeautyOpenPreview")
        page.findViewById<android.view.View>(R.id.top_bar_back).performClick()
        assertFalse(engine.isPreviewing)
        assertTrue(page.isFinishing)
        controller.pause().stop().destroy()
        // Advancing one second of looper time runs the delayed preview request posted by the
        // event; the page is already destroyed, so the preview must stay off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse("the closed page starts no camera", engine.isPreviewing)
    }
}
