/*
 * All state is static and nothing here resets it, so the sign-in flag, scores and counts last for
 * the whole run.
 */
package com.kidsmobi.gpgame;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside games-services SDK (sign-in and leaderboard). It reaches no server: a
 * sign-in always succeeds at once and tells the listener; submitted scores and leaderboard
 * requests are recorded and printed, one line each.
 */
public final class GameHelperApi {
    public static boolean signedIn = false;
    public static final List<Integer> submittedScores = new ArrayList<Integer>();
    public static int leaderboardRequests = 0;
    private static GameHelper.GameHelperListener listener;

    public static void setGameHelperListener(GameHelper.GameHelperListener gameHelperListener) {
        listener = gameHelperListener;
    }

    public static boolean isSignedIn() {
        return signedIn;
    }

    public static void beginUserInitiatedSignIn() {
        System.out.println("GameHelperApi: sign in");
        signedIn = true;
        if (listener != null) {
            listener.onSignInSucceeded();
        }
    }

    public static void submitLeaderboardDefaultByInt(int score) {
        System.out.println("GameHelperApi: submit score " + score);
        submittedScores.add(score);
    }

    public static void showLeaderboardById() {
        System.out.println("GameHelperApi: show leaderboard");
        leaderboardRequests++;
    }
}
