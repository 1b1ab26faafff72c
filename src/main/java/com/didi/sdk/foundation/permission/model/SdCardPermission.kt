package com.didi.sdk.foundation.permission.model

/** The storage checker. */
class SdCardPermission : AbsPermission()
