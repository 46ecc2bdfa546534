package com.galtario.wayanggolekasepsunandar889.AdNetwork;

import b.r.e_2;
import b.r.f_2;
import b.r.j;
import b.r.o;

public class AppOpenManager_LifecycleAdapter implements e_2 {
    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    /**
     * Only ON_START reaches onStart, and calls with onAny are ignored. When a logger is passed,
     * onStart runs only if logger.a accepts it.
     */
    @Override
    public void callMethods(j owner, f_2.a_2 event, boolean onAny, o logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == f_2.a_2.ON_START) {
            if (!hasLogger || logger.a("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
    }
}
