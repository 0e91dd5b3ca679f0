/*
 * Lists the click event ids sent to the server; each constant's eventID is the exact text of its
 * own name.
 */
package com.callenia.baselibrary.trakerpoint

/** Click events reported to the server; [eventID] is what the server counts. */
enum class EventReportEm(val eventID: String) {
    /**
     * Constants come in eight pairs that differ only in the _pv or _uv ending; editing an eventID
     * string changes what the server receives, while renaming the constant alone does not.
     */
    click_ltlbPage_jymjPOP_guanbiBT_pv("click_ltlbPage_jymjPOP_guanbiBT_pv"),
    click_ltlbPage_jymjPOP_guanbiBT_uv("click_ltlbPage_jymjPOP_guanbiBT_uv"),
    click_ltlbPage_jymjPOP_chakanjiaoyoumijiBT_pv("click_ltlbPage_jymjPOP_chakanjiaoyoumijiBT_pv"),
    click_ltlbPage_jymjPOP_chakanjiaoyoumijiBT_uv("click_ltlbPage_jymjPOP_chakanjiaoyoumijiBT_uv"),
    click_jiazujPOP_guanbiBT_pv("click_jiazujPOP_guanbiBT_pv"),
    click_jiazujPOP_guanbiBT_uv("click_jiazujPOP_guanbiBT_uv"),
    click_jiazujPOP_qukankanBT_pv("click_jiazujPOP_qukankanBT_pv"),
    click_jiazujPOP_qukankanBT_uv("click_jiazujPOP_qukankanBT_uv"),
    click_ltxqyPage_jymjPOP_guanbiBT_pv("click_ltxqyPage_jymjPOP_guanbiBT_pv"),
    click_ltxqyPage_jymjPOP_guanbiBT_uv("click_ltxqyPage_jymjPOP_guanbiBT_uv"),
    click_ltxqyPage_jymjPOP_chakanjiaoyoumijiBT_pv("click_ltxqyPage_jymjPOP_chakanjiaoyoumijiBT_pv"),
    click_ltxqyPage_jymjPOP_chakanjiaoyoumijiBT_uv("click_ltxqyPage_jymjPOP_chakanjiaoyoumijiBT_uv"),
    click_tjxtsPOP_guanbiBT_pv("click_tjxtsPOP_guanbiBT_pv"),
    click_tjxtsPOP_guanbiBT_uv("click_tjxtsPOP_guanbiBT_uv"),
    click_tjxtsPOP_qutijiangBT_pv("click_tjxtsPOP_qutijiangBT_pv"),
    /**
     * A new event means a new constant whose string matches its name, as every entry here does.
     */
    click_tjxtsPOP_qutijiangBT_uv("click_tjxtsPOP_qutijiangBT_uv"),
}
