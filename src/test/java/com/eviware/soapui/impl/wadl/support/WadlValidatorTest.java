/*
 * Validates REST response bodies against a WADL whose inline XML Schema defines an item element
 * with an integer count. The test binds a response representation to that element, then passes
 * three bodies through assertResponse: a bad count, a good count and an undeclared element.
 * exchange wraps each body in an HTTP response with status 200, so the validator sees one
 * completed request and response.
 */
package com.eviware.soapui.impl.wadl.support;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.wadl.WadlDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.submit.RestMessageExchange;
import com.eviware.soapui.impl.wsdl.submit.transports.http.HttpResponse;
import com.eviware.soapui.model.testsuite.AssertionError;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WadlValidatorTest {

    @Test
    void responseNotMatchingTheWadlSchemaIsReported(@TempDir Path dir) throws Exception {
        Path wadl = dir.resolve("shop.wadl");
        // elementFormDefault is qualified, so the nested count element must be in urn:shop as
        // well; the bodies below get this by declaring urn:shop as their default namespace.
        Files.writeString(wadl, "<application xmlns='http://wadl.dev.java.net/2009/02' xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
                + "<grammars><xs:schema targetNamespace='urn:shop' xmlns='urn:shop' elementFormDefault='qualified'>"
                + "<xs:element name='item'><xs:complexType><xs:sequence><xs:element name='count' type='xs:int'/>"
                + "</xs:sequence></xs:complexType></xs:element></xs:schema></grammars></application>");
        RestService service = (RestService) new WsdlProject(null, null).addNewInterface("Shop", "rest");
        service.setDefinitionUrl(wadl.toString());
        RestMethod method = service.addNewResource("Item", "/item").addNewMethod("Get");
        RestRepresentation representation = method.addNewRepresentation(RestRepresentation.Type.RESPONSE);
        representation.setMediaType("application/xml");
        // This QName links the representation to the schema element, and it is what the validator
        // checks the body against.
        representation.setElement(new QName("urn:shop", "item"));
        RestRequest request = method.addNewRequest("Request 1");
        // The cast holds because the interface was created with the plain rest type, whose
        // definition context reads the WADL.
        WadlValidator validator = new WadlValidator((WadlDefinitionContext) service.getDefinitionContext());

        // The text many is not a valid xs:int, so exactly one error is expected. The same count
        // with the value 3 passes with no errors.
        AssertionError[] invalid = validator.assertResponse(exchange(request, "<item xmlns='urn:shop'><count>many</count></item>"));
        AssertionError[] valid = validator.assertResponse(exchange(request, "<item xmlns='urn:shop'><count>3</count></item>"));
        // The result for the undeclared error element is not checked here. Only the later check
        // that the representation still names item depends on this call.
        validator.assertResponse(exchange(request, "<error xmlns='urn:shop'/>"));

        assertEquals(1, invalid.length);
        // Only the word decimal is required in the validator's message. The full message is passed
        // as the failure text.
        assertTrue(invalid[0].getMessage().contains("decimal"), invalid[0].getMessage());
        assertEquals(0, valid.length);
        assertEquals(new QName("urn:shop", "item"), representation.getElement());
    }

    /**
     * Builds an exchange with status 200 and an application/xml Content-Type, which matches the
     * representation's media type, so the body is checked against it.
     */
    private static RestMessageExchange exchange(RestRequest request, String xml) throws Exception {
        HttpResponse response = new HttpResponse(request, new URL("http://localhost/item"), 200,
                Map.of("Content-Type", List.of("application/xml")), xml.getBytes(StandardCharsets.UTF_8), 5);
        return new RestMessageExchange(request, response);
    }
}
