/*
 * Form editor particle of custom type for one HTTP attachment part, named and described by the
 * part and holding the attachment container it belongs to.
 */
package com.eviware.soapui.support.editor.views.xml.form2.wsdl;

import com.eviware.soapui.impl.wsdl.AttachmentContainer;
import com.eviware.soapui.impl.wsdl.HttpAttachmentPart;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.support.AbstractFormEditorParticle;

public class AttachmentEditorParticle extends AbstractFormEditorParticle {
	private final HttpAttachmentPart part;
	private final AttachmentContainer container;

	public AttachmentEditorParticle( HttpAttachmentPart part, FormEditorParticle parent, AttachmentContainer container ) {
		super( part.getName(), part.getDescription(), parent, Type.CUSTOM );
		this.part = part;
		this.container = container;
	}

	public HttpAttachmentPart getPart() {
		return part;
	}

	public AttachmentContainer getAttachmentContainer() {
		return container;
	}

	@Override
	public boolean isRequired() {
		// Returns false for every attachment part.
		return false;
	}
}
