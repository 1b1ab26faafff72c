/*
 * An OnBackgroundObserver that CasperInitHelper registers with BackgroundMonitor; it ignores the
 * activity stack and acts only when the background flag is false.
 */
package com.lorretro.libdynamic.casper.init

import android.util.SparseArray
import com.lorretro.libdynamic.utils.OnBackgroundObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BackgroundActivityObserver : OnBackgroundObserver {
    override fun onActivityChanged(stack: SparseArray<String>, background: Boolean) {
        // 回到前台时启动协程，当前不做任何操作
        if (!background) {
            GlobalScope.launch(Dispatchers.Main) {
            }
        }
    }
}
