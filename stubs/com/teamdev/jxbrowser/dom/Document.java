// Stand-in for JxBrowser's DOM Document (TeamDev, commercial, not on Maven Central): a flat list of the elements
// added to it, found by id or class name.
package com.teamdev.jxbrowser.dom;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class Document {
    private final List<Element> elements = new ArrayList<>();

    public void appendChild(Element element) {
        elements.add(element);
    }

    public Optional<Element> findElementById(String id) {
        return elements.stream().filter(e -> id.equals(e.id())).findFirst();
    }

    public List<Element> findElementsByClassName(String className) {
        return elements.stream().filter(e -> className.equals(e.className())).collect(Collectors.toList());
    }
}
