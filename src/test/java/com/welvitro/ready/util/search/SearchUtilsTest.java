package com.welvitro.ready.util.search;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SearchUtilsTest {
    @Test
    void marksEveryMatchIgnoringCaseAndQuotesRegexCharacters() {
        // The dot matches literally and case is ignored, so both a.b and A.B are marked, each
        // keeping its own case.
        String marked = SearchUtils.markCaption("Get a.b and A.B", "a.b");
        assertEquals("<html>Get <span style=\"background-color: #FFFF00\">a.b</span> and "
                + "<span style=\"background-color: #FFFF00\">A.B</span></html>", marked);
        assertTrue(SearchUtils.isHtml(marked));
        // Empty search text returns the caption unchanged, with no html wrapper.
        assertEquals("Get", SearchUtils.markCaption("Get", ""));
    }
}
