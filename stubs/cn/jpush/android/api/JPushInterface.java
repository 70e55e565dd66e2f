/*
 * Alias and tag calls here only set static fields; the real JPush client sends them to its service
 * and reports the outcome later.
 */
package cn.jpush.android.api;

// Stand-in for the JPush Android client's JPushInterface (cn.jpush.android.api). There is no push
// service here: the calls are accepted and the alias and tags are kept in static fields a test can
// read. Messages are delivered by broadcasting to receiver.MyReceiver as the push service would.

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static boolean debugMode;
    public static boolean initialized;
    /** The alias last set, null once deleted. */
    public static String alias;
    /** The tags last set, empty once cleaned. */
    public static final Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.clear();
        tags.addAll(newTags);
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }
}
