/*
 * Holds the signed-in account as one shared bean that the getters read. When the bean's id is 0,
 * userId refills the bean from CacheData and fires the account state manager's login callback.
 * resetAccount installs an empty bean, so a later userId read reloads it if the cache still has an
 * id.
 */
package com.daltavia.pins_account.helper

import com.callenia.baselibrary.utils.CacheData
import com.daltavia.pins_account.bean.AccountInfoBean
import com.daltavia.pins_common.manager.GlobalAppConfigManager

/**
 *  app账号
 **/
object AppAccountHelper {

    /**
     * Only resetAccount replaces this bean; handleLocalAccountInfo changes the existing instance
     * field by field.
     */
    var accountInfoBean: AccountInfoBean = AccountInfoBean()
        private set

    val userId: Long get() {
        var accountId: Long = accountInfoBean.userId
        // Example: the bean's id is 0 and the cached id is 42. The bean is refilled and 42 is
        // returned. If the cached id is 0, the bean stays empty and 0 is returned.
        if (accountId == 0L) {
            handleLocalAccountInfo("回收重启")
            accountId = CacheData.mUserId
        }
        return accountId
    }

    fun getUserName(): String {
        return accountInfoBean.userName
    }

    fun getUserAvatar(): String {
        return accountInfoBean.userAvatar
    }

    fun getUserSex(): Int {
        return accountInfoBean.sexType
    }

    fun isUserSelf(targetId: Long): Boolean {
        return accountInfoBean.userId == targetId
    }

    fun resetAccount() {
        accountInfoBean = AccountInfoBean()
    }

    /**
     *  处理本地化缓存账号数据
     **/
    private fun handleLocalAccountInfo(reason: String) {
        // A cached id of zero or less leaves the bean unchanged and skips the login callback.
        if (CacheData.mUserId > 0L) {
            val accountInfoBean = accountInfoBean
            accountInfoBean.userId = CacheData.mUserId
            accountInfoBean.token = CacheData.mToken
            accountInfoBean.userName = CacheData.mNick
            accountInfoBean.userAvatar = CacheData.mAvatar
            accountInfoBean.sexType = CacheData.mSex
            accountInfoBean.signature = CacheData.mSig
            accountInfoBean.ossServerPath = CacheData.mOssPath

            GlobalAppConfigManager.appConfig.accountStateManager?.onUserLogin(reason)
        }
    }


    /**
     * 是否女性
     */
    fun isFemale(sex: Int = getUserSex()) = sex == 0


    /**
     * A sex code of 0 is female and 1 is male, so any other code is neither.
     */
    fun isMale(sex: Int = getUserSex()) = 1 == sex

}
