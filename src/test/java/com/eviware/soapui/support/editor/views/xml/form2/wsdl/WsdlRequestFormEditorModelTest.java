/*
 * Imports a WSDL from the test resources and creates a request for its first operation. It then
 * checks that values set on the form editor model's fields are written back into the SOAP XML the
 * model produces.
 */
package com.eviware.soapui.support.editor.views.xml.form2.wsdl;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlUtils;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.xml.SingleContentXmlEditorParticle;
import org.junit.jupiter.api.Test;

import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WsdlRequestFormEditorModelTest {
	@Test
	@SuppressWarnings( "unchecked" )
	void editedValuesAreWrittenBackIntoTheEnvelope() throws Exception {
		String wsdl = Paths.get( getClass().getResource( "/soap/prices.wsdl" ).toURI() ).toString();
		WsdlRequest request = WsdlUtils.importWsdl( new WsdlProject( null, null ), wsdl ).get( 0 ).getOperationAt( 0 )
				.addNewRequest( "Request 1" );
		// Strips the optional note element and the marker comment before it, so the note present
		// in the final XML must have been written by the model.
		request.setRequestContent( request.getRequestContent().replaceAll( "(?s)\\s*<!--Optional:-->\\s*<(\\w+):note>.*</\\1:note>", "" ) );
		WsdlRequestFormEditorModel model = new WsdlRequestFormEditorModel( request );
		model.setXml( request.getRequestContent() );

		FormEditorParticle[] fields = model.getRootParticle().getParticles();
		// fields[1] and fields[2] are expected to be quantity and note, the order the regex below
		// checks them in.
		assertEquals( "GetPrice", model.getRootParticle().getName() );
		( ( SingleContentXmlEditorParticle<String> )fields[1] ).setValue( "42" );
		( ( SingleContentXmlEditorParticle<String> )fields[2] ).setValue( "gift" );

		String xml = model.getXml();
		// The backreference \1 requires the same namespace prefix on quantity, note and the
		// closing GetPrice tag.
		assertTrue( xml.matches( "(?s).*<(\\w+):quantity>42</\\1:quantity>\\s*<\\1:note>gift</\\1:note>\\s*</\\1:GetPrice>.*" ), xml );
	}
}
