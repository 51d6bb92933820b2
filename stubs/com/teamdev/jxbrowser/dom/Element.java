// Stand-in for JxBrowser's DOM Element (TeamDev, commercial, not on Maven Central): an element with an id, a class
// name and a value.
package com.teamdev.jxbrowser.dom;

public class Element {
    private final String id;
    private final String className;
    private String value = "";

    public Element(String id, String className) {
        this.id = id;
        this.className = className;
    }

    public String id() {
        return id;
    }

    public String className() {
        return className;
    }

    public String value() {
        return value;
    }

    public void value(String value) {
        this.value = value;
    }
}
