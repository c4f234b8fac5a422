/*
 * Preferences are read afresh on every call, so newly written values apply at once.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Replacement for the analytics SDK's online-parameter call, which the served versions dropped.
 * It answers from the locally cached online parameters, the app's SharedPreferences file
 * ONLINE_CONFIG; a key never cached reads "".
 */
public final class MobclickAgent {
    public static final String ONLINE_CONFIG = "mobclick_online_config";

    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences(ONLINE_CONFIG, Context.MODE_PRIVATE).getString(key, "");
    }
}
