package com.daltavia.pins_appconfig.bean

/** The H5 pages the server offers this user: menu entries by key. */
data class HtmlInfoBean(val menus: Map<String, String>? = null)
