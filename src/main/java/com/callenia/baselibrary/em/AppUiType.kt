package com.callenia.baselibrary.em

/** The app's UI variants. */
enum class AppUiType {
    UI5, UI6, UI9, UI11
}
