// Stand-in for the Gemius SDK (com.gemius.sdk): only the members the app calls. Sent events are
// kept in SENT_EVENTS instead of going to the hit collector.
package com.gemius.sdk.audience;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseEvent {
    public enum EventType {
        FULL_PAGEVIEW,
    }

    public static final List<BaseEvent> SENT_EVENTS = new ArrayList<>();

    private EventType eventType;
    private final Map<String, String> extraParameters = new HashMap<>();

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void addExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public Map<String, String> getExtraParameters() {
        return extraParameters;
    }

    public void sendEvent() {
        synchronized (SENT_EVENTS) {
            SENT_EVENTS.add(this);
        }
    }
}
