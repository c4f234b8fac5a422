/*
 * Holds one global flag, enabled, which starts true.
 */
package com.game.input;

public final class Settings {
    public static boolean enabled = true;
    public Settings() {
    }
}
