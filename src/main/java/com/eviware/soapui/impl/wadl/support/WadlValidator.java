/*
 * Checks a REST response body against the XML schema types of the request's matching
 * representations and returns any problems as assertion errors. The public assertResponse picks
 * response or fault representations by status code. The private overload then parses the body,
 * finds its root element and, for each representation whose status list allows the code, resolves
 * a schema type, reparses the body against it and collects XmlBeans validation errors. A root
 * element with no namespace gets one built from the response URL. The constructor ignores its
 * argument and the class keeps no per-instance state.
 */
package com.eviware.soapui.impl.wadl.support;

import com.eviware.soapui.impl.rest.RestRepresentation;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.wadl.WadlDefinitionContext;
import com.eviware.soapui.impl.wsdl.submit.RestMessageExchange;
import com.eviware.soapui.impl.wsdl.submit.transports.http.HttpResponse;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.xml.XmlUtils;
import com.welvitro.ready.core.Logging;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WadlValidator {

    private static final MessageSupport messages = MessageSupport.getMessages(WadlValidator.class);

    public WadlValidator(WadlDefinitionContext definitionContext) {
    }

    public com.eviware.soapui.model.testsuite.AssertionError[] assertResponse(RestMessageExchange messageExchange) {
        RestRequestInterface restRequest = messageExchange.getRestRequest();
        if (restRequest != null) {
            // Codes below 400 select RESPONSE representations, 400 and above select FAULT; a 404,
            // for example, is checked against fault representations.
            RestRepresentation.Type repType = messageExchange.getResponseStatusCode() < 400 ? RestRepresentation.Type.RESPONSE : RestRepresentation.Type.FAULT;
            return assertResponse(messageExchange, repType);
        } else {
            // Without a REST request there are no representations to check, so an empty array is
            // returned.
            return new com.eviware.soapui.model.testsuite.AssertionError[0];
        }
    }

    private com.eviware.soapui.model.testsuite.AssertionError[] assertResponse(RestMessageExchange messageExchange, RestRepresentation.Type type) {
        List<com.eviware.soapui.model.testsuite.AssertionError> assertionErrors = new ArrayList<>();
        String responseXml = messageExchange.getResponseContentAsXml();

        // Null when the body cannot be parsed as XML.
        Element responseBodyElement = this.getResponseBodyElement(responseXml);

        boolean asserted = false;
        RestRequestInterface restRequest = messageExchange.getRestRequest();
        RestRepresentation[] representations = restRequest.getRepresentations(type, messageExchange.getResponseContentType());
        int representationCount = representations.length;

        for(int i = 0; i < representationCount; ++i) {
            RestRepresentation representation = representations[i];
            // An empty status list matches every status code.
            if ((representation.getStatus().isEmpty() || representation.getStatus().contains(messageExchange.getResponseStatusCode()))) {
                XmlObject xmlObject;
                SchemaType schemaType;
                QName responseBodyElementName;
                // A root element without a namespace is matched under a name derived from the
                // response URL, and this branch leaves the loop at the first representation that
                // passes the status check.
                if (responseBodyElement != null && StringUtils.isNullOrEmpty(responseBodyElement.getNamespaceURI())) {
                    // The cast requires the response to be an HttpResponse.
                    URL url = ((HttpResponse)messageExchange.getResponse()).getURL();
                    // The namespace becomes the URL's protocol, then "://", then its host, paired
                    // with the root's local name.
                    responseBodyElementName = getResponseBodyElementName(responseBodyElement, url);
                    schemaType = representation.getSchemaType(responseBodyElementName);
                    if (schemaType != null) {
                        try {
                            // Mapping the empty default namespace to the derived one lets the
                            // unqualified body parse as the qualified schema element.
                            XmlOptions options = new XmlOptions().setLoadSubstituteNamespaces(Collections.singletonMap("", responseBodyElementName.getNamespaceURI()));
                            xmlObject = schemaType.getTypeSystem().parse(responseXml, schemaType, options);
                            this.validate(xmlObject, assertionErrors);
                            asserted = true;
                        } catch (XmlException e) {
                            Logging.logError(e);
                        }
                        // Stops after the first resolved schema even if parsing failed, in which
                        // case asserted stays false.
                        break;
                    }
                    // A missing schema type still counts as asserted, so no content-type error is
                    // added.
                    asserted = true;
                    break;
                }
                responseBodyElementName = this.getResponseBodyElementName(responseBodyElement);
                if (representation.getElement() == null) {
                    // A representation without an element adopts the root's name, which makes the
                    // equality test below pass and changes the representation itself.
                    representation.setElement(responseBodyElementName);
                }
                schemaType = representation.getSchemaType();
                // Validation runs only when a schema type exists and the element names agree; any
                // other outcome is still counted as asserted.
                if (schemaType != null && representation.getElement().equals(responseBodyElementName)) {
                    try {
                        xmlObject = schemaType.getTypeSystem().parse(responseXml, schemaType, new XmlOptions());
                        this.validate(xmlObject, assertionErrors);
                        asserted = true;
                    } catch (XmlException e) {
                        // A parse failure is logged and leaves asserted unchanged.
                        Logging.logError(e);
                    }
                } else {
                    asserted = true;
                }
            }
        }

        // Reached when nothing marked the response as asserted and no errors were collected, for
        // example when no representation passed the status check.
        if (!asserted && assertionErrors.isEmpty()) {
            assertionErrors.add(new com.eviware.soapui.model.testsuite.AssertionError(String.format(messages.get("WadlValidator.AssertionError"), messageExchange.getResponseContentType())));
        }

        return assertionErrors.toArray(new com.eviware.soapui.model.testsuite.AssertionError[assertionErrors.size()]);
    }

    private void validate(XmlObject xmlObject, List<com.eviware.soapui.model.testsuite.AssertionError> assertionErrors) {
        List<XmlError> xmlErrors = new ArrayList<>();
        XmlOptions xmlOptions = new XmlOptions();
        xmlOptions.setErrorListener(xmlErrors);
        // Content under lax wildcards is skipped rather than validated.
        xmlOptions.setValidateTreatLaxAsSkip();
        xmlObject.validate(xmlOptions);
        Iterator<?> errorIterator = xmlErrors.iterator();

        while(errorIterator.hasNext()) {
            Object object = errorIterator.next();
            // Entries are type-checked anyway, and any that are not XmlError fall back to their
            // string form.
            if (object instanceof XmlError) {
                assertionErrors.add(new com.eviware.soapui.model.testsuite.AssertionError((XmlError)object));
            } else {
                assertionErrors.add(new com.eviware.soapui.model.testsuite.AssertionError(object.toString()));
            }
        }

    }

    private Element getResponseBodyElement(String xml) {
        try {
            XmlObject xmlObject = XmlUtils.createXmlObject(xml);
            return ((Document)xmlObject.getDomNode()).getDocumentElement();
        } catch (XmlException e) {
            Logging.logError(e);
            // Null tells the caller that no root element could be found.
            return null;
        }
    }

    private QName getResponseBodyElementName(Element responseBodyElement) {
        // With no URL, no namespace is derived.
        return getResponseBodyElementName(responseBodyElement, null);
    }

    private QName getResponseBodyElementName(Element responseBodyElement, URL url) {
        if (responseBodyElement == null) {
            return null;
        } else {
            String namespace = responseBodyElement.getNamespaceURI();
            // Only a null or empty namespace is replaced, and only when a URL is given.
            if (StringUtils.isNullOrEmpty(namespace) && url != null) {
                namespace = url.getProtocol() + "://" + url.getHost();
            }

            // A null namespace becomes the empty namespace inside the QName.
            return new QName(namespace, responseBodyElement.getLocalName());
        }
    }
}
