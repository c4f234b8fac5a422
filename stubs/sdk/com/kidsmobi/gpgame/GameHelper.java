/*
 * Only the callback type exists here; GameHelperApi calls it on sign-in.
 */
package com.kidsmobi.gpgame;

/**
 * Stand-in for the sign-in helper of the outside games-services SDK: only the listener type that
 * the game implements. GameHelperApi tells it how a sign-in ended.
 */
public final class GameHelper {
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
