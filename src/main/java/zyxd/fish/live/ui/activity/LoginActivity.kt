package zyxd.fish.live.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The older sign-in screen; logout does not leave it. Nothing in this build opens it. */
class LoginActivity : AppCompatActivity()
