package com.callenia.baselibrary.utils

import android.app.Application
import android.content.Context

/** The base library's hold on the Application, set up by the app's start. */
class KBaseAgent {
    companion object {
        private lateinit var application: Application

        fun init(app: Application) {
            application = app
        }

        fun getContext(): Context = application

        fun getApplication(): Application = application
    }
}
