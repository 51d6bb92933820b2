/*
 * Tests that the form editor model edits a WSDL request: setting field values must write them back
 * into the SOAP envelope, and selecting another option of a choice must remove every occurrence of
 * the option present before. Both start from a bundled prices WSDL; the second rewrites its schema
 * into a temporary file.
 */
package com.eviware.soapui.support.editor.views.xml.form2.wsdl;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlUtils;
import com.eviware.soapui.support.editor.views.xml.form2.model.FormEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.xml.ChoiceXmlEditorParticle;
import com.eviware.soapui.support.editor.views.xml.form2.xml.SingleContentXmlEditorParticle;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WsdlRequestFormEditorModelTest {
	@Test
	@SuppressWarnings( "unchecked" )
	void editedValuesAreWrittenBackIntoTheEnvelope() throws Exception {
		String wsdl = Paths.get( getClass().getResource( "/soap/prices.wsdl" ).toURI() ).toString();
		WsdlRequest request = WsdlUtils.importWsdl( new WsdlProject( null, null ), wsdl ).get( 0 ).getOperationAt( 0 )
				.addNewRequest( "Request 1" );
		// Strips the optional note element with its preceding marker comment; the \1 backreference
		// requires the closing tag to use the same prefix, so the test then checks that setting
		// note recreates it.
		request.setRequestContent( request.getRequestContent().replaceAll( "(?s)\\s*<!--Optional:-->\\s*<(\\w+):note>.*</\\1:note>", "" ) );
		WsdlRequestFormEditorModel model = new WsdlRequestFormEditorModel( request );
		model.setXml( request.getRequestContent() );

		FormEditorParticle[] fields = model.getRootParticle().getParticles();
		assertEquals( "GetPrice", model.getRootParticle().getName() );
		( ( SingleContentXmlEditorParticle<String> )fields[1] ).setValue( "42" );
		( ( SingleContentXmlEditorParticle<String> )fields[2] ).setValue( "gift" );

		String xml = model.getXml();
		// The note must reappear right after quantity and before the closing GetPrice tag, proving
		// the deleted element was recreated in schema position.
		assertTrue( xml.matches( "(?s).*<(\\w+):quantity>42</\\1:quantity>\\s*<\\1:note>gift</\\1:note>\\s*</\\1:GetPrice>.*" ), xml );
	}

	@Test
	void choosingAnotherOptionRemovesEveryItemOfARepeatingOption( @TempDir Path dir ) throws Exception {
		// replaceFirst with a lazy match swaps only the first sequence for a choice of parcel and
		// code, both allowed up to nine times, and a single pickup.
		Path wsdl = Files.writeString( dir.resolve( "shipping.wsdl" ), Files.readString( Paths.get( getClass()
				.getResource( "/soap/prices.wsdl" ).toURI() ) ).replaceFirst( "(?s)<xs:sequence>.*?</xs:sequence>",
				"<xs:choice><xs:element name=\"parcel\" maxOccurs=\"9\"><xs:complexType><xs:sequence><xs:element name=\"weight\" "
						+ "type=\"xs:int\"/></xs:sequence></xs:complexType></xs:element><xs:element name=\"code\" type=\"xs:string\" "
						+ "maxOccurs=\"9\"/><xs:element name=\"pickup\" type=\"xs:string\"/></xs:choice>" ) );
		WsdlRequest request = WsdlUtils.importWsdl( new WsdlProject( null, null ), wsdl.toString() ).get( 0 ).getOperationAt( 0 )
				.addNewRequest( "Request 1" );
		// Each option appears twice, so the test covers removal of all items, not just the first.
		for( String option : new String[] { "<t:parcel><t:weight>1</t:weight></t:parcel><t:parcel><t:weight>2</t:weight></t:parcel>",
				"<t:code>a</t:code><t:code>b</t:code>" } ) {
			// A fresh model per option keeps the two cases independent.
			WsdlRequestFormEditorModel model = new WsdlRequestFormEditorModel( request );
			model.setXml( "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:t=\"urn:test:prices\"><s:Body>"
					+ "<t:GetPrice>" + option + "</t:GetPrice></s:Body></s:Envelope>" );
			ChoiceXmlEditorParticle choice = ( ChoiceXmlEditorParticle )model.getRootParticle();
			// Index 2 is the pickup option, third in the schema's choice.
			choice.select( choice.getParticles()[2] );

			String xml = model.getXml();
			assertFalse( xml.contains( "parcel" ) || xml.contains( "code" ), xml );
			assertTrue( xml.contains( "pickup" ), xml );
		}
	}
}
