/*
 * Checks that adding a SOAP request to a virtual service makes a new mock service that replays the
 * response the request last got. The test imports a WSDL and sends the request to a local
 * HttpServer that always answers PRICE. It then runs the action with the naming prompt answered,
 * starts the mock service on a free port and posts the same request to it, expecting the same
 * envelope back. The test is skipped in headless environments.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.impl.wsdl.mock.WsdlMockService;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.dialogs.XDialogs;
import com.welvitro.ready.core.utils.MachineResourceService;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

class AddRequestToMockServiceActionTest {
    /**
     * PRICE is both what the local server returns and what the mock service must serve, so the
     * final equality shows the recorded response was reused.
     */
    private static final String PRICE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
            + "<soapenv:Body><price>42</price></soapenv:Body></soapenv:Envelope>";

    @TempDir
    Path dir;

    @Test
    void responseOfSoapRequestIsServedByTheVirtualService() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless());
        Path wsdl = dir.resolve("prices.wsdl");
        // The WSDL is copied from the classpath into the temp directory, so importWsdl gets a file
        // path.
        try (InputStream in = getClass().getResourceAsStream("/soap/prices.wsdl")) {
            Files.copy(in, wsdl);
        }
        WsdlProject project = new WsdlProject(null, null);
        WsdlInterface iface = WsdlUtils.importWsdl(project, wsdl.toString()).get(0);
        WsdlRequest request = iface.getOperationAt(0).addNewRequest("Request 1");
        // Port 0 lets the system choose a free port, which the endpoint then reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Ignores the request and always answers 200 with the PRICE bytes, with the content length
        // set to their byte count.
        server.createContext("/", exchange -> {
            byte[] reply = PRICE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        // The original dialogs are kept and restored in finally, so the prompt stub does not leak
        // into later code.
        XDialogs dialogs = UISupport.getDialogs();
        try {
            request.setEndpoint("http://127.0.0.1:" + server.getAddress().getPort() + "/prices");
            // The request is submitted before the action runs, so it holds a response from the
            // local server for the action to take.
            request.submit(new WsdlSubmitContext(request), false);
            // The stub's prompt returns the service name, which the assertion below expects as the
            // mock service's name.
            UISupport.setDialogs(new PromptAnswer(dialogs, "Prices Virtual Service"));

            new AddRequestToMockServiceAction().perform(request, null);
        } finally {
            UISupport.setDialogs(dialogs);
            server.stop(0);
        }

        WsdlMockService mockService = project.getMockServiceList().get(0);
        assertEquals("Prices Virtual Service", mockService.getName());
        // Searches for a free port from 9400 upward, so the start does not collide with a port
        // already in use.
        mockService.setPort(new MachineResourceService().findFreePortStartingFrom(9400));
        mockService.start();
        try {
            // Posts the original request content with the operation's SOAPAction header to the
            // mock's "/prices" path, which matches the endpoint used above.
            HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create(mockService.getLocalEndpoint() + "/prices")).header("SOAPAction", "\"urn:test:prices/GetPrice\"")
                    .POST(HttpRequest.BodyPublishers.ofString(request.getRequestContent())).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(200, response.statusCode());
            assertEquals(PRICE, response.body());
        } finally {
            // The mock runner is stopped in finally, so its port is freed even when an assertion
            // fails.
            mockService.getMockRunner().stop();
        }
    }

    /**
     * Passes every dialog call through to the saved dialogs except prompt, which returns the fixed
     * answer whatever the question or default value.
     */
    private static class PromptAnswer implements XDialogs {
        private final XDialogs delegate;
        private final String answer;

        PromptAnswer(XDialogs delegate, String answer) {
            this.delegate = delegate;
            this.answer = answer;
        }

        public void showErrorMessage(String message) {
            delegate.showErrorMessage(message);
        }

        public void showInfoMessage(String message, String title) {
            delegate.showInfoMessage(message, title);
        }

        public boolean confirm(String question, String title) {
            return delegate.confirm(question, title);
        }

        public String prompt(String question, String title, String value) {
            return answer;
        }
    }
}
