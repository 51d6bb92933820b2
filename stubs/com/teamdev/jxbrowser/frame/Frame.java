// Stand-in for JxBrowser's Frame (TeamDev, commercial, not on Maven Central): holds the frame's document.
package com.teamdev.jxbrowser.frame;

import com.teamdev.jxbrowser.dom.Document;

import java.util.Optional;

public class Frame {
    private final Document document = new Document();

    /**
     * Never empty in this stub, unlike JxBrowser, which gives an empty Optional when the frame has
     * no document.
     */
    public Optional<Document> document() {
        return Optional.of(document);
    }
}
