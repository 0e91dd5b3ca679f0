package zyxd.fish.live.ui.activity

/** The main page's presenter; the page may be gone (null). */
class HomePagePresenter(val page: HomePage?)
