package zyxd.fish.live

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/** The program's start: sets up what the app's parts expect of their Application. */
class App : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
