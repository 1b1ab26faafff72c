/*
 * DiPushCenter.start keeps only providers of this type; the subclasses here cast msg to ByteArray.
 */
package com.didi.sdk.foundation.push.didi.listener.base

/** A push listener that handles a message's bytes. */
abstract class AbsDiPushListener : DiPushListener {
    abstract fun handleMsg(msg: Any)
}
