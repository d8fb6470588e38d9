package com.mimedor.mktapp.base

/** The name some view models give the office screens' base activity. */
typealias BaseActivity = constant.BaseActivity
