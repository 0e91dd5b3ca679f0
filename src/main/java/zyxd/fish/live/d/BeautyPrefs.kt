package zyxd.fish.live.d

import com.daltavia.frame.utils.MMKVUtils

/** The face-effect levels of the beauty page, 0 to 100, kept across starts; the defaults are the reset presets. */
object BeautyPrefs {
    var white: Int by level(60)
    var smooth: Int by level(80)
    var faceThin: Int by level(45)
    var eyeEnlarge: Int by level(40)
    var faceLittle: Int by level(34)
    var faceNarrow: Int by level(12)
    var forehead: Int by level(60)
    var noseThin: Int by level(30)
    var mouth: Int by level(60)
    var chin: Int by level(60)
    var cheek: Int by level(0)
    var jaw: Int by level(0)

    private fun level(defaultValue: Int) = MMKVUtils.stored(defaultValue, "beauty_")
}
