package zyxd.fish.live.mvp.contract

import com.callenia.baselibrary.bean.TaskInfoResponds

interface DailyRewardContract {
    /** A page that shows the reward a task gave. */
    interface SimpleView {
        fun sendTaskRewardSuccess(taskInfoResponds: TaskInfoResponds)
    }
}

/** A page told when the user's settings were saved. */
interface UpdateUserSettingView {
    fun updateUserSettingBack()
}
