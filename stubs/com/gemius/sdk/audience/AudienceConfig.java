// Stand-in for the Gemius SDK (com.gemius.sdk): only the members the app calls.
package com.gemius.sdk.audience;

public class AudienceConfig extends BaseConfig {
    private static final AudienceConfig SINGLETON = new AudienceConfig();

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }
}
