/*
 * Persists per-level progress in a private SharedPreferences file. Every value is stored as a
 * Base64-encoded string under a key built from the level number and a suffix. All methods are
 * static but work through the single instance, so init must be called with a context before any
 * read or write. Reads return a default when the key is missing or the stored text does not parse
 * as an integer, and each write commits at once.
 */
package com.app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Process;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public final class SaveData {
    private static SaveData instance;
    private static String TAG = "GAME SAVE";
    private static boolean unlockAll = false;
    private static String globalKey = "g_1";
    public static String pointKey1 = "p_1";
    public static String pointKey2 = "p_2";
    public static String pointKey3 = "p_3";
    public static String pointsKey = "ps_1";
    private String openValue = "open";
    private String unlockSuffix = "_l";
    private String bestScoreSuffix = "_bc";
    private String scoreSuffix = "_c";
    private String starSuffix = "_s";
    private String boosterSuffix = "_b";
    private String currentLevelKey = "_p";
    /**
     * One editor is kept for the life of the instance and reused for every write.
     */
    private Editor editor;
    private SharedPreferences prefs;

    private SaveData(Context context) {
        if (context == null) {
            Log.e(TAG, "Context is null.");
            Process.killProcess(Process.myPid());
        }

        this.prefs = context.getSharedPreferences("game_save_data", Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public static int getCurrentLevel() {
        // Defaults to 1 when nothing is saved or the stored value cannot be parsed.
        int num = 1;
        String value = readRaw(instance.currentLevelKey);
        if (!TextUtils.isEmpty(value)) {
            try {
                num = Integer.parseInt(decodeBase64(value));
            } catch (Exception er) {
            }
        }

        return num;
    }

    private static String readRaw(String key) {
        return instance.prefs.getString(key, "");
    }

    public static void saveLevelResult(int level, int score) {
        // The best-score key is written only when the new score is strictly higher, while the
        // last-score key is always overwritten. For example, level 3 with a best of 500 and a
        // score of 400 leaves 3_bc at 500 and sets 3_c to 400.
        int bs = getBestScore(level);
        if (score > bs) {
            System.out.println("ssss level : " + level + " bs : " + bs + " ls :" + score);
            writeEncoded(String.valueOf(level) + instance.bestScoreSuffix, String.valueOf(score));
        }

        writeEncoded(String.valueOf(level) + instance.scoreSuffix, String.valueOf(score));
        System.out.println("ssss level : " + level + " bs : " + score);
    }

    public static void init(Context context) {
        // Replaces any earlier instance; the new one opens the same file, so saved values carry
        // over.
        instance = new SaveData(context);
    }

    // Values are stored Base64-encoded.
    private static void writeEncoded(String key, String str) {
        // commit() writes synchronously before returning.
        instance.editor.putString(key, Base64.encodeToString(str.getBytes(), Base64.DEFAULT)).commit();
    }

    public static boolean isLevelUnlocked(int level) {
        // Level 1 is always open. Any other level counts as unlocked when a non-empty value is
        // stored under its key, such as 4_l for level 4, whatever that value decodes to.
        return unlockAll ||
                level == 1 ||
                !TextUtils.isEmpty(readRaw(String.valueOf(level) + instance.unlockSuffix));
    }

    private static String decodeBase64(String str) {
        return new String(Base64.decode(str, Base64.DEFAULT));
    }

    public static void unlockLevel(int level) {
        writeEncoded(String.valueOf(level) + instance.unlockSuffix, instance.openValue);
    }

    public static void saveStars(int level, int star) {
        // The key is the level number followed by _s, such as 2_s; getStars builds the same key.
        writeEncoded(level + instance.starSuffix, String.valueOf(star));
    }

    public static void saveCurrentLevel(int level) {
        writeEncoded(instance.currentLevelKey, String.valueOf(level));
    }

    public static int getBestScore(int level) {
        // Starts at 0 when no best score exists, so any positive first score becomes the best in
        // saveLevelResult.
        int num = 0;
        String value = readRaw(String.valueOf(level) + instance.bestScoreSuffix);
        if (!TextUtils.isEmpty(value)) {
            try {
                num = Integer.parseInt(decodeBase64(value));
            } catch (Exception er) {
            }
        }

        return num;
    }

    public static int getScore(int level) {
        int num = 0;
        String value = readRaw(String.valueOf(level) + instance.scoreSuffix);
        if (!TextUtils.isEmpty(value)) {
            try {
                num = Integer.parseInt(decodeBase64(value));
            } catch (Exception er) {
            }
        }

        return num;
    }

    public static int getStars(int level) {
        int num = 0;
        String value = readRaw(level + instance.starSuffix);
        if (!TextUtils.isEmpty(value)) {
            try {
                num = Integer.parseInt(decodeBase64(value));
            } catch (Exception er) {
            }
        }

        return num;
    }
}
