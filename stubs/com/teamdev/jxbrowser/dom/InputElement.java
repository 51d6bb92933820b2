// Stand-in for JxBrowser's InputElement (TeamDev, commercial, not on Maven Central): an <input> element with its value.
package com.teamdev.jxbrowser.dom;

public class InputElement extends Element {
    public InputElement(String id, String className) {
        super(id, className);
    }
}
