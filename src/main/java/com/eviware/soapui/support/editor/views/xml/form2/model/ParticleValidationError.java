/*
 * Pairs a failed particle with its message; toString prefixes the particle's name, giving "name:
 * message".
 */
package com.eviware.soapui.support.editor.views.xml.form2.model;

public class ParticleValidationError {
	private final FormEditorParticle particle;
	private final String message;

	public ParticleValidationError( FormEditorParticle particle, String message ) {
		this.particle = particle;
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return particle.getName() + ": " + message;
	}
}
