/*
 * Accepts only text that starts with a scheme and "://". It splits once at the first "?", splits
 * the query at "&", and splits each pair at its first "=". Values are not percent-decoded, and a
 * "#" fragment is not removed.
 */
package com.bravarex.pda.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Splits a URL into its address and query parameters.
 */
public class UrlUtil {

    public static class UrlEntity {
        /**
         * The URL before "?".
         */
        public String baseUrl;
        /**
         * The query parameters; null when there is no query.
         */
        public Map<String, String> params;
    }

    /**
     * Null when the text is not a URL (no "scheme://").
     */
    public static UrlEntity parse(String url) {
        if (url == null || !url.trim().matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.+")) {
            return null;
        }
        UrlEntity entity = new UrlEntity();
        String[] urlParts = url.trim().split("\\?", 2);
        entity.baseUrl = urlParts[0];
        if (urlParts.length == 1) {
            return entity;
        }
        entity.params = new HashMap<>();
        for (String param : urlParts[1].split("&")) {
            String[] keyValue = param.split("=", 2);
            // A repeated key keeps its last value. A trailing "?" with nothing after it yields one
            // entry with an empty key and an empty value.
            entity.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        return entity;
    }
}
