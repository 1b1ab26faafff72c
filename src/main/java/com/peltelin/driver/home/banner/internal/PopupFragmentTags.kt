package com.peltelin.driver.home.banner.internal

/** 弹窗 Fragment 的 Tag */
private const val TAG_FRAGMENT = "PopupFragment"
