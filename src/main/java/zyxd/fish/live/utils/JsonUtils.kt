package zyxd.fish.live.utils

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, cls: Class<T>): T = gson.fromJson(json, cls)
}
