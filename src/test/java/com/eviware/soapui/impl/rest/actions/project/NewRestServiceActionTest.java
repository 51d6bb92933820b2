/*
 * Checks how createRestService turns a typed address into a REST service with one resource and a
 * request. A missing scheme becomes http, host and port become the endpoint, the path becomes the
 * resource path and the query string becomes resource parameters. A braced path segment becomes a
 * template parameter. Other tests cover naming the service by its host, with a number added on a
 * clash, and refusing a blank address.
 */
package com.eviware.soapui.impl.rest.actions.project;

import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder.ParameterStyle;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import org.junit.jupiter.api.Test;

import java.net.MalformedURLException;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class NewRestServiceActionTest {

    @Test
    void uriBecomesServiceResourceAndQueryParameters() throws Exception {
        WsdlProject project = new WsdlProject(null, null);
        RestRequest request = NewRestServiceAction.createRestService(project,
                "api.example.com:8080/v1/users/{id}?active=true&sort=last%20name");

        RestService service = (RestService) request.getOperation().getInterface();
        assertEquals("rest", service.getType());
        assertArrayEquals(new String[]{"http://api.example.com:8080"}, service.getEndpoints());
        RestResource resource = service.getResourceList().get(0);
        // The query string is cut from the path; {id} stays in it.
        assertEquals("/v1/users/{id}", resource.getFullPath());
        assertEquals("active", resource.getPropertyAt(0).getName());
        assertEquals("true", resource.getPropertyAt(0).getValue());
        // Query values are percent-decoded: last%20name becomes last name.
        assertEquals("last name", resource.getParams().getProperty("sort").getValue());
        // {id} in the path becomes a parameter named id with the template style.
        assertEquals(ParameterStyle.TEMPLATE, resource.getParams().getProperty("id").getStyle());
        assertEquals("http://api.example.com:8080", request.getEndpoint());
        // The request also carries the query parameter values.
        assertEquals("true", request.getParams().getProperty("active").getValue());
    }

    @Test
    void serviceIsNamedByItsHostNumberedOnlyOnAClash() throws Exception {
        WsdlProject project = new WsdlProject(null, null);
        // Each pass makes a service from the same address: the first is named after the host, and
        // the second gets " 2" appended.
        for (String name : new String[]{"example.com", "example.com 2"}) {
            assertEquals(name, NewRestServiceAction.createRestService(project, "http://example.com/orders")
                    .getOperation().getInterface().getName());
        }
    }

    @Test
    void emptyUriIsRejected() {
        // A blank address, a single space, throws MalformedURLException instead of making a
        // service.
        assertThrows(MalformedURLException.class,
                () -> NewRestServiceAction.createRestService(new WsdlProject(null, null), " "));
    }
}
