/*
 * Initialises the component framework: the config and listener go into static fields of
 * ComponentHolder, then the report manager and activity stack are set up with the config's
 * context.
 */
package com.didi.greatwall.frame.component;

import com.didi.greatwall.frame.component.act.ActivityStack;
import com.didi.greatwall.frame.report.ReportManager;
import com.didi.greatwall.protocol.ComponentListener;

public class ComponentBootstrap {
    public ComponentBootstrap() {
    }

    public static void init(InitConfig config, final ComponentListener callback) {
        com.didi.greatwall.frame.component.holder.ComponentHolder.config = config;
        com.didi.greatwall.frame.component.holder.ComponentHolder.listener = callback;
        ReportManager.getInstance().init(config.getContext(), config);
        ActivityStack.init(config.getContext());
    }

}
