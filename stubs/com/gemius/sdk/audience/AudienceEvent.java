// Stand-in for the Gemius SDK (com.gemius.sdk): only the members the app calls.
package com.gemius.sdk.audience;

import android.content.Context;

public class AudienceEvent extends BaseEvent {
    public AudienceEvent(Context context) {
    }
}
