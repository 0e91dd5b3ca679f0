package com.daltavia.widget.statusview

/** What a page shows: loading, its content, an empty list, or a failed request. */
enum class PageStatusEnum {
    LOADING, CONTENT, EMPTY, NETWORK_REQUEST_ERROR
}
