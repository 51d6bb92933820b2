// Stand-in for JxBrowser's SelectElement (TeamDev, commercial, not on Maven Central): a <select> element with its value.
package com.teamdev.jxbrowser.dom;

public class SelectElement extends Element {
    public SelectElement(String id, String className) {
        super(id, className);
    }
}
