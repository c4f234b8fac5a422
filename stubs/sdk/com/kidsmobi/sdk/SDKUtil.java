/*
 * Store intents carry FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an
 * activity.
 */
package com.kidsmobi.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the outside promotion SDK. Rate and more games start the store's ACTION_VIEW
 * intent; the promote dialog is only counted. Each request prints one line.
 */
public final class SDKUtil {
    public static int promoteDialogRequests = 0;

    public static void rateMe(Context context) {
        openStore(context, "market://details?id=" + context.getPackageName());
    }

    public static void moreGame(Context context) {
        openStore(context, "market://search?q=pub:kidsmobi");
    }

    public static void sendShowPromoteDialogMessage() {
        System.out.println("SDKUtil: promote dialog");
        promoteDialogRequests++;
    }

    private static void openStore(Context context, String uri) {
        System.out.println("SDKUtil: store intent " + uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
