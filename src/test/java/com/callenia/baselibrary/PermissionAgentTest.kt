/*
 * Checks PermissionAgent against Robolectric's permission shadows; the agent's callback receives 0
 * for refused and 1 for granted. request reports only after the activity receives the permission
 * result, checkRequest reports at once when the permission is already held, and checkPermission
 * reports immediately without asking the system. Each request uses a fresh activity, so the
 * request recorded by its shadow belongs to that call alone.
 */
package com.callenia.baselibrary

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.callenia.baselibrary.utils.KBaseAgent
import com.callenia.baselibrary.utils.PermissionAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionAgentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every case starts with the agent initialised on the test
     * application.
     */
    @Before
    fun setUp() = KBaseAgent.init(app)

    /**
     * A new activity each time keeps lastRequestedPermission from showing an earlier request.
     */
    private fun page() = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Asks for the camera on a fresh page; the system dialog answers with the user's choice. */
    private fun askCamera(userGrants: Boolean): List<Int> {
        val activity = page()
        val results = mutableListOf<Int>()
        PermissionAgent.request(activity, { results.add(it) }, CAMERA)
        assertEquals("nothing before the user answers", emptyList<Int>(), results)
        // The shadow records the permissions and request code the agent passed to the system; that
        // code is handed back below as the system would.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(CAMERA), asked.requestedPermissions.toList())
        // The grant goes into the application shadow before the result arrives, so any permission
        // check made while the answer is handled agrees with it.
        if (userGrants) shadowOf(app).grantPermissions(CAMERA)
        val answer = if (userGrants) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Calls the result method by hand with the recorded code, standing in for the user closing
        // the system dialog.
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf(CAMERA), intArrayOf(answer))
        // The report may be posted to the main looper rather than made inside the result call.
        shadowOf(Looper.getMainLooper()).idle()
        return results
    }

    @Test
    fun requestReportsTheUsersAnswerOnce() {
        // Refusal is asked first because the grant at the second call stays on the application;
        // the reverse order would leave the second call no refusal to see.
        assertEquals(listOf(0), askCamera(userGrants = false))
        assertEquals(listOf(1), askCamera(userGrants = true))

        // Granted already: 1 at once, and the system is not asked again.
        val activity = page()
        val results = mutableListOf<Int>()
        PermissionAgent.checkRequest(activity, { results.add(it) }, CAMERA)
        assertEquals(listOf(1), results)
        // Null proves checkRequest answered from the granted state and made no system request.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun checkPermissionReportsOneOnlyWhenAllAreGranted() {
        val activity = page()
        val results = mutableListOf<Int>()
        PermissionAgent.checkPermission(activity, { results.add(it) }, listOf(CAMERA))
        shadowOf(app).grantPermissions(CAMERA)
        PermissionAgent.checkPermission(activity, { results.add(it) }, listOf(CAMERA))
        // RECORD_AUDIO is never granted, so this list reports 0 although CAMERA is held; the first
        // call reports 0 because CAMERA is not granted yet.
        PermissionAgent.checkPermission(activity, { results.add(it) }, listOf(CAMERA, android.Manifest.permission.RECORD_AUDIO))
        assertEquals(listOf(0, 1, 0), results)
    }
}
