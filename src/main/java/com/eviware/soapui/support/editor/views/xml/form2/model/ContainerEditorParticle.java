/*
 * Declares a form particle that holds a variable list of child particles, bounded by minimum and
 * maximum occurrence counts.
 */
package com.eviware.soapui.support.editor.views.xml.form2.model;

public interface ContainerEditorParticle extends FormEditorParticle {
	int getMinOccurs(); 
	int getMaxOccurs();

	FormEditorParticle addNew();

	boolean remove( FormEditorParticle item );
	void removeAll();

	int getCount();
	/**
	 * Looks up a child by position, alongside getCount and indexOf.
	 */
	FormEditorParticle get( int i );
	
	int indexOf( FormEditorParticle item );
}
