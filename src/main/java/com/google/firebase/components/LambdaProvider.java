/*
 * Returns a value chosen by the selector a. With 0 it returns an immutable empty Set, with 1 null,
 * and with 2 a new single-thread ScheduledExecutorService. With 3 and 4 it returns whatever
 * GaugeManager.c() and GaugeManager.b() return. With any other value it returns null after reading
 * RemoteConfigComponent.j.
 */
package com.google.firebase.components;

import com.google.android.gms.common.util.Clock;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class LambdaProvider implements Provider {
    public final int a;

    public LambdaProvider(int n) {
        this.a = n;
    }

    @Override
    public final Object get() {
        int n = this.a;
        // Nothing assigns this variable again, so case 1 always returns null.
        ScheduledExecutorService object = null;
        switch (n) {
            default: {
                Clock clock = RemoteConfigComponent.j;
                return null;
            }
            case 4: {
                return GaugeManager.b();
            }
            case 3: {
                return GaugeManager.c();
            }
            case 2: {
                // Each call with selector 2 creates a separate executor, and shutting it down is
                // left to whoever receives it.
                return Executors.newSingleThreadScheduledExecutor();
            }
            case 1: {
                return object;
            }
            case 0: 
        }
        return Collections.emptySet();
    }
}
