// Stand-in for the Gemius SDK (com.gemius.sdk), which is not on Maven Central: only the members
// the app calls.
package com.gemius.sdk;

public final class Config {
    public static String appName;
    public static String appVersion;

    public static void setAppInfo(String name, String version) {
        appName = name;
        appVersion = version;
    }
}
