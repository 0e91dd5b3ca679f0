package zyxd.fish.live.mvp.model

import androidx.lifecycle.ViewModel
import com.callenia.baselibrary.bean.UserId
import com.callenia.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.disposables.CompositeDisposable
import zyxd.fish.live.api.ApiService
import zyxd.fish.live.data.CacheData
import zyxd.fish.live.request.RequestBack

/** The messages tab's settings from the server. */
class ConversationModel : ViewModel() {
    private val disposables = CompositeDisposable()

    fun switchImTab(back: RequestBack) {
        disposables.add(ApiService.api().switchImTab(UserId(CacheData.mUserId)).compose(SchedulerUtils.ioToMain()).subscribe({
            if (it.code == 0) back.onSuccess(it.data, it.msg, it.code, 0) else back.onFail(it.msg, it.code, 0)
        }, { back.onFail(it.message, -1, 0) }))
    }

    override fun onCleared() = disposables.clear()
}
