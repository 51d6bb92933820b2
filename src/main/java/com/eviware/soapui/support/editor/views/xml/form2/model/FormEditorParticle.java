/*
 * Declares the common contract for form editor model nodes: name and type information, a parent
 * link, the owning model, validation and access to child particles.
 */
package com.eviware.soapui.support.editor.views.xml.form2.model;

import java.util.List;

public interface FormEditorParticle {
	String getName();

	String getDescription();

	Type getType();

	String getTypeName();

	boolean isRequired();

	FormEditorParticle getParent();

	FormEditorModel getEditorModel();

	/**
	 * Validation receives a caller-supplied list to collect errors in, besides returning a
	 * boolean.
	 */
	boolean validate( List<ParticleValidationError> errors );

	void release();

	boolean isComplex( FormEditorParticle particle );

	FormEditorParticle[] getParticles();

	/**
	 * Kinds of particle reported by getType.
	 */
	enum Type {
		CONTAINER, SEQUENCE, CHOICE, CONTENT, LABEL, CUSTOM, MESSAGE
	};
}
