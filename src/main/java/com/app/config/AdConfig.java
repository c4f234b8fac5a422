/*
 * Supplies fixed identifiers and remote configuration values for ads and a leaderboard. The three
 * URL getters fetch online parameters through MobclickAgent, using the context given to the
 * constructor. getUmengVlaue takes its own context and key instead. An instance must be built with
 * a context before the URL getters are used.
 */
package com.app.config;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class AdConfig {
    public static String configUrlKey = "config_url";
    public static String firstUrlKey = "first_url";
    public static String exitUrlKey = "exit_url";
    /**
     * Public and non-final, so other code can reassign it; getLevelId returns whatever value it
     * holds at the time of the call.
     */
    public static String leaderboardId = "YOUR_LEADERBOARD_ID";
    Context context;

    public AdConfig(Context context) {
        this.context = context;
    }

    public final String getAdmobBId() {
        return "YOUR_ADMOB_BANNER_ID";
    }

    public final String getAdmobIId() {
        return "YOUR_ADMOB_INTERSTITIAL_ID";
    }

    /**
     * Returns null for every index, so callers must cope with a null result.
     */
    public final String getImaginecnDataDefUrl(int index) {
        return null;
    }

    public final String getInmobiBId() {
        return "";
    }

    public final String getLevelId() {
        return leaderboardId;
    }

    public final boolean getOpenAd() {
        return true;
    }

    public final String getUmengDataConfigUrl() {
        return MobclickAgent.getConfigParams(this.context, configUrlKey);
    }

    public final String getUmengDataExitUrl() {
        return MobclickAgent.getConfigParams(this.context, exitUrlKey);
    }

    public final String getUmengDataFirstUrl() {
        return MobclickAgent.getConfigParams(this.context, firstUrlKey);
    }

    public final String getUmengVlaue(Context context, String key) {
        return MobclickAgent.getConfigParams(context, key);
    }

    public final void sendEventMessage(Context context, String key, String str1) {
    }

    public final void updateData(Context context) {
    }
}
