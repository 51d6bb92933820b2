package com.eviware.soapui.support;

/**
 * Start and end line of a parsed node; -1 marks a line not yet set.
 */
public class NodeRange {
	public int startLine = -1;
	public int endLine = -1;

	public NodeRange(int startLine) {
		this.startLine = startLine;
	}
}
