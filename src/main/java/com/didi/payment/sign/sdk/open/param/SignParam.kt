package com.didi.payment.sign.sdk.open.param

/** The agreement to sign: its payment channel and the scene it is signed in. */
class SignParam(val channelId: Int, val sceneId: Int)
