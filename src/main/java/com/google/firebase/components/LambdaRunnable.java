/*
 * Runs one of three actions picked by the selector n, with p as the target and o as the argument.
 * With 0 it installs the Provider o into the OptionalProvider p and passes it to the handler held
 * in p's field a. With 1 it adds the Provider o to the LazySet p's collection a while b is null,
 * and otherwise adds o.get() to b. With any other value it calls a(o) on the EventHandler key of
 * the Map.Entry p.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class LambdaRunnable implements Runnable {
    public final int n;
    public final Object p;
    public final Object o;

    public LambdaRunnable(Object object, Object object2, int n) {
        this.n = n;
        this.p = object;
        this.o = object2;
    }

    @Override
    public final void run() {
        int n = this.n;
        Object object = this.p;
        switch (n) {
            default: {
                ((EventHandler)((Map.Entry)object).getKey()).a((Event)this.o);
                return;
            }
            case 1: {
                object = (LazySet)object;
                Provider object2 = (Provider)this.o;
                // Locking the set makes the null test on b and the following add one step, so
                // another thread locking the same set cannot change b in between.
                synchronized (object) {
                    if (((LazySet)object).b == null) {
                        ((LazySet)object).a.add(object2);
                        return;
                    }
                    ((LazySet)object).b.add(object2.get());
                }
                return;
            }
            case 0: 
        }
        OptionalProvider optionalProvider = (OptionalProvider)object;
        Provider provider = (Provider)this.o;
        // The first successful run replaces b with the provider, so a second run on the same
        // OptionalProvider reaches the IllegalStateException below.
        if (optionalProvider.b == OptionalProvider.d) {
            object = null;
            // Reading a, clearing it and setting b all happen under one lock, so only one caller
            // takes the stored handler.
            synchronized (optionalProvider) {
                object = optionalProvider.a;
                optionalProvider.a = null;
                optionalProvider.b = provider;
            }
            ((Deferred.DeferredHandler)object).i(provider);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }
}
