package com.daltavia.module_fate.constant

object FateMMKVConstant {
    /** Where the fate list of tab [tabId] is saved. */
    fun getFateListKey(tabId: Int): String = "fate_user_list_$tabId"
}
