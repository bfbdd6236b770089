// Stand-in for the Gemius SDK (com.gemius.sdk): only the members the app calls.
package com.gemius.sdk.audience;

public class BaseConfig {
    private String hitCollectorHost;
    private String scriptIdentifier;

    public void setHitCollectorHost(String hitCollectorHost) {
        this.hitCollectorHost = hitCollectorHost;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }
}
