package com.didi.sdk.foundation.permission.model

/** The camera checker. */
class CameraPermission : AbsPermission()
