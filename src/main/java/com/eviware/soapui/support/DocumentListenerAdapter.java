/*
 * Sends insert, remove and attribute-change events alike to one update call with the changed
 * document, so subclasses handle any edit in one place.
 */
package com.eviware.soapui.support;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public abstract class DocumentListenerAdapter implements DocumentListener {
	@Override
	public void insertUpdate(DocumentEvent e) {
		update(e.getDocument());
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		update(e.getDocument());
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		update(e.getDocument());
	}

	public abstract void update(Document document);
}
