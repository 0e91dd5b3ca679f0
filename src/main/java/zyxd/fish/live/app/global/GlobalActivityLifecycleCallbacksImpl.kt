/*
 * Implements the application's activity lifecycle callbacks: it logs every lifecycle step under
 * one tag and tells PageManager when an activity is created, resumed and stopped. On each resume
 * it also records Constants.pageVisitTime and passes the activity now in front to the chat room
 * service, which handles its minimized view.
 */
package zyxd.fish.live.app.global

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.callenia.baselibrary.manager.PageManager
import com.callenia.baselibrary.utils.Constants
import com.callenia.baselibrary.utils.LogUtil
import com.therouter.TheRouter
import com.daltavia.pins_common.router.service.IChatRoomService

class GlobalActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // PageManager hears only about create, resume and stop; pause and destroy are logged but
        // not passed on.
        PageManager.onCreate(activity)
        LogUtil.d("GlobalAppConfigModule", "onActivityCreated   :" + activity.javaClass.name + " TaskId = "+activity.taskId)
    }

    override fun onActivityStarted(activity: Activity) {
        LogUtil.d("GlobalAppConfigModule", "onActivityStarted   :" + activity.javaClass.name)
    }

    override fun onActivityResumed(activity: Activity) {
        PageManager.onResume(activity)
        // Overwritten on every resume, so it holds the time, in epoch milliseconds, when the most
        // recent activity came to the front.
        Constants.pageVisitTime = System.currentTimeMillis()
        LogUtil.d("GlobalAppConfigModule", "onActivityResumed   :" + activity.javaClass.name)
        // When TheRouter returns null for IChatRoomService, this step is skipped and the resume
        // goes on without it.
        TheRouter.get(IChatRoomService::class.java)?.handleChatRoomMinimizeView(activity, "GlobalActivityLifecycle")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtil.d("GlobalAppConfigModule", "onActivityPaused    :" + activity.javaClass.name)
    }

    override fun onActivityStopped(activity: Activity) {
        // Logged after PageManager is updated, so the log line comes after any work PageManager
        // does on stop.
        PageManager.onStop(activity)

        LogUtil.d("GlobalAppConfigModule", "onActivityStopped   :" + activity.javaClass.name)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        LogUtil.d("GlobalAppConfigModule", "onSaveInstanceState :" + activity.javaClass.name)
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtil.d("GlobalAppConfigModule", "onActivityDested :" + activity.javaClass.name)
    }
}
