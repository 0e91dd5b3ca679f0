package zyxd.fish.live.utils

import com.callenia.baselibrary.utils.ZyBaseAgent
import org.greenrobot.eventbus.EventBus
import zyxd.fish.live.event.TimeEvent

/** A one-second timer posting TimeEvent; each key counts the ticks since it was added. */
object TimerUtils {
    private val steps = HashMap<String, Int>()
    private var running = false
    private val tick = object : Runnable {
        override fun run() {
            steps.keys.forEach { steps[it] = steps.getValue(it) + 1 }
            EventBus.getDefault().post(TimeEvent())
            ZyBaseAgent.HANDLER.postDelayed(this, 1000)
        }
    }

    @JvmStatic
    fun startTimer() {
        if (running) return
        running = true
        ZyBaseAgent.HANDLER.postDelayed(tick, 1000)
    }

    @JvmStatic
    fun addTimerKey(key: String) {
        steps.putIfAbsent(key, 0)
    }

    @JvmStatic
    fun getTimerStep(key: String): Int = steps[key] ?: 0

    @JvmStatic
    fun cancelTimer() {
        running = false
        steps.clear()
        ZyBaseAgent.HANDLER.removeCallbacks(tick)
    }
}
