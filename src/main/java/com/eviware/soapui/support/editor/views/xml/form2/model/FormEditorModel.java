/*
 * Declares what a form editor needs from its model: a tree of particles under a root, the message
 * read and written as XML text, descriptive data, settings, toolbar actions, attachments, listener
 * registration and a release step.
 */
package com.eviware.soapui.support.editor.views.xml.form2.model;

import com.eviware.soapui.impl.wsdl.AttachmentContainer;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.settings.Settings;
import com.eviware.soapui.support.action.swing.ActionList;

import javax.swing.Action;

public interface FormEditorModel {
	FormEditorParticle getRootParticle();

	String getXml();

	/**
	 * In the WSDL implementation this returns the parsed message text without first writing form
	 * edits back, unlike getXml.
	 */
	String getCachedXml();

	void setXml( String xml );

	Action getDefaultAction();

	ModelItem getModelItem();

	String getName();

	String getDescription();

	Settings getSettings();

	ActionList getToolbarActions();

	void release();

	AttachmentContainer getAttachmentContainer();

	void addFormEditorModelListener( FormEditorModelListener listener );

	void removeFormEditorModelListener( FormEditorModelListener listener );
}
