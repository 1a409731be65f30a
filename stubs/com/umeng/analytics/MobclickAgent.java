// Stand-in for Umeng analytics' MobclickAgent (no registry here serves it); the service is not rebuilt.
package com.umeng.analytics;

public class MobclickAgent {

    /**
     * Does nothing here, unlike Umeng, which toggles crash capture.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
