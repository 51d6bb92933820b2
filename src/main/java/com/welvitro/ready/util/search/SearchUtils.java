/*
 * Builds captions for components that render HTML, wrapping each case-insensitive occurrence of
 * the search text in a yellow-highlighted span.
 */
package com.welvitro.ready.util.search;

import java.util.regex.Pattern;

public class SearchUtils {
    private static final String HTML_OPEN_TAG = "<html>";
    private static final String HTML_CLOSE_TAG = "</html>";

    public static String markCaption(String caption, final String toMark) {
        return markCaption(caption, toMark, false);
    }

    public static String markCaption(String caption, final String toMark, boolean isHtml) {
        if (toMark == null || toMark.isEmpty()) {
            return caption;
        }

        // Quoting makes the search text literal, so "a.b" does not match "axb". $0 reinserts the
        // matched text in its original case.
        Pattern pattern = Pattern.compile(Pattern.quote(toMark), Pattern.CASE_INSENSITIVE);
        String markedCaption = pattern.matcher(caption).replaceAll("<span style=\"background-color: #FFFF00\">$0</span>");

        // Callers pass true when the caption already has html tags, so the tags are not nested.
        if (isHtml) {
            return markedCaption;
        } else {
            return new StringBuilder(markedCaption.length() + HTML_OPEN_TAG.length() + HTML_CLOSE_TAG.length())
                    .append(HTML_OPEN_TAG)
                    .append(markedCaption)
                    .append(HTML_CLOSE_TAG)
                    .toString();
        }
    }

    /**
     * The check is case-sensitive, so callers must pass a lowercased caption.
     */
    public static boolean isHtml(String lowerCaseCaption) {
        return lowerCaseCaption.startsWith(SearchUtils.HTML_OPEN_TAG);
    }
}
