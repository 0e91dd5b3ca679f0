package com.callenia.baselibrary.em

/** The kind of page that plays full-screen floats. */
enum class FloatScreenTypeEnum { HOME, LIVE, CHAT }

/** Which tab a fragment sits in. */
enum class FragTag { HOME, LIVE, MESSAGE }
