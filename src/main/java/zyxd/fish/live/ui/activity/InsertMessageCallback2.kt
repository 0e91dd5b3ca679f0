/*
 * Logs whether a Tencent IM V2TIMMessage insert succeeded or failed, under tag ABSchatmsg22; it
 * behaves exactly like InsertMessageCallback3.
 */
package zyxd.fish.live.ui.activity

import android.util.Log

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class InsertMessageCallback2 : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(t: V2TIMMessage?) {
        Log.e("ABSchatmsg22","插入成功")
    }
    override fun onError(code: Int, desc: String?) {
        Log.e("ABSchatmsg22","插入失败")
    }
}
