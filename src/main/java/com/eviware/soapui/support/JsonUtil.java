package com.eviware.soapui.support;

/**
 * Small helpers for JSON texts.
 */
public class JsonUtil {

    /**
     * Whether the text looks like a JSON object or array (as opposed to YAML or XML).
     */
    public static boolean seemsToBeJson(String content) {
        if (content == null) {
            return false;
        }
        String text = content.trim();
        return text.startsWith("{") || text.startsWith("[");
    }
}
