package com.didi.casper.hummermodule

import com.didi.casper.core.base.util.CasperUtil
import com.didi.hummer.Hummer
import com.didi.hummer.HummerConfig
import com.didi.hummer.trace.HummerTracer
import kotlinx.coroutines.CoroutineScope

// Initialises Hummer with the Casper tracer under the Casper namespace.
internal val casperNamespaceSetup: suspend CoroutineScope.() -> Unit = {
    Hummer.init(CasperUtil.getContext(),
            HummerConfig.Builder()
                    .tracker(HummerTracer("Casper", "1.0.0"))
                    .namespace("CasperNamespace")
                    .build()
    )
}
