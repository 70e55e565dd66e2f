/*
 * Forwards alias and tag requests to JPush with the application context. The calls return at once,
 * and the outcome arrives later in JPush's callback, matched by seq. Each method acts only on the
 * actions it supports: AliasAction ignores 4, TagsAction ignores 3, and both ignore any other
 * value.
 */
package com.bravarex.pda.utils.jpushutils;

import com.bravarex.pda.utils.Utils;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push alias and tags of this device. seq identifies the request in the push callbacks;
 * action 2 = set, 3 = delete, 4 = clean.
 */
public class TagandAliasUtil {

    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;
    private static final int ACTION_CLEAN = 4;

    public static void AliasAction(String alias, int seq, int action) {
        if (action == ACTION_SET) {
            JPushInterface.setAlias(Utils.getContext(), seq, alias);
        } else if (action == ACTION_DELETE) {
            JPushInterface.deleteAlias(Utils.getContext(), seq);
        }
    }

    public static void TagsAction(Set<String> tags, int seq, int action) {
        if (action == ACTION_SET) {
            JPushInterface.setTags(Utils.getContext(), seq, tags);
        } else if (action == ACTION_CLEAN) {
            JPushInterface.cleanTags(Utils.getContext(), seq);
        }
    }
}
