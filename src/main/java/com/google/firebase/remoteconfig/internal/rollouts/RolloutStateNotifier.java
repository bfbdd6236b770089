/*
 * Wraps one subscriber notification as a Runnable: the constructor captures a subscriber and a
 * RolloutsState, and run passes that state to onRolloutsStateChanged, so the call can be queued on
 * an executor and happen later.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutStateNotifier implements Runnable {
    public final int switchType;
    public final RolloutsStateSubscriber subscriber;
    public final RolloutsState state;

    public RolloutStateNotifier(RolloutsStateSubscriber subscriber, RolloutsState state, int switchType) {
        this.switchType = switchType;
        this.subscriber = subscriber;
        this.state = state;
    }

    @Override
    public final void run() {
        // Both branches make the identical call, so switchType does not change what run does.
        switch (switchType) {
            case 0:
                this.subscriber.onRolloutsStateChanged(this.state);
                return;
            default:
                this.subscriber.onRolloutsStateChanged(this.state);
                return;
        }
    }
}
