package com.eviware.soapui.support;

/**
 * The lines (1-based) a JSON/YAML node spans in its text; -1 when not known.
 */
public class NodeRange {
    public int startLine = -1;
    public int endLine = -1;

    public NodeRange(int startLine) {
        this.startLine = startLine;
    }
}
