package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.bean.SayHelloInfo
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.request.RequestBack

/** Greeting settings: the SVIP "do not disturb" switch. */
class FindPresenter {
    fun updateSayHello(info: SayHelloInfo, back: RequestBack) {
        ApiService.api().updateSayHello(info).compose(SchedulerUtils.ioToMain()).subscribe({
            if (it.code == 0) back.onSuccess(it.data, it.msg, it.code, 0) else back.onFail(it.msg, it.code, 0)
        }, { back.onFail(it.message, -1, 0) })
    }
}
