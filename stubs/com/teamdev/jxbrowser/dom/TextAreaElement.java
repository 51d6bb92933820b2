// Stand-in for JxBrowser's TextAreaElement (TeamDev, commercial, not on Maven Central): a <textarea> element with its value.
package com.teamdev.jxbrowser.dom;

public class TextAreaElement extends Element {
    public TextAreaElement(String id, String className) {
        super(id, className);
    }
}
