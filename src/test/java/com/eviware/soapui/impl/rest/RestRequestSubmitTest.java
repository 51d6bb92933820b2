package com.eviware.soapui.impl.rest;

import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder.ParameterStyle;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlSubmit;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.model.iface.Submit;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;

class RestRequestSubmitTest {

    @Test
    void requestIsSentToLocalServerAndGetsItsResponse() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token") + " " + body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(201, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            RestService service = (RestService) new WsdlProject(null, null).addNewInterface("Local", "rest");
            service.addEndpoint("http://127.0.0.1:" + server.getAddress().getPort());
            RestResource resource = service.addNewResource("Orders", "/orders/{id}");
            resource.addProperty("id").setStyle(ParameterStyle.TEMPLATE);
            resource.addProperty("q").setValue("a b");
            resource.addProperty("X-Token").setStyle(ParameterStyle.HEADER);
            RestMethod method = resource.addNewMethod("Update");
            method.setMethod(RestRequestInterface.HttpMethod.PUT);
            RestRequest request = method.addNewRequest("Request 1");
            request.getParams().getProperty("id").setValue("7");
            request.getParams().getProperty("X-Token").setValue("secret");
            request.setMediaType("text/plain");
            request.setRequestContent("hello");

            WsdlSubmit<RestRequest> submit = request.submit(new WsdlSubmitContext(request), false);

            assertEquals(Submit.Status.FINISHED, submit.getStatus());
            assertEquals(201, submit.getResponse().getStatusCode());
            assertEquals("PUT /orders/7?q=a+b secret hello", submit.getResponse().getContentAsString());
            assertEquals(submit.getResponse(), request.getResponse());
        } finally {
            server.stop(0);
        }
    }
}
