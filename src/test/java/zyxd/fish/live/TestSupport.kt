package zyxd.fish.live

import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds: the app's requests answer on other threads. */
fun waitUntil(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}
