/*
 * Starts a local HTTP server that echoes the method, the path with its query and one header. It
 * then builds a REST request that has a template, a query and a header parameter. The request's
 * desktop panel is opened on the event thread and its Send button clicked. The test waits for the
 * read-only response editor to fill and checks that each parameter went into the path, the query
 * string or the header. The server is stopped in finally.
 */
package com.eviware.soapui.impl.rest.panels.request;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestRequestInterface;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.rest.actions.RestActions;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder.ParameterStyle;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.sun.net.httpserver.HttpServer;
import com.welvitro.ready.core.Registries;
import org.fife.ui.rsyntaxtextarea.RSyntaxTextArea;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class RestRequestDesktopPanelTest {

    @Test
    void sendShowsTheResponseContent() throws Exception {
        // Port 0 lets the system pick a free port, read back below from the server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply joins the method, the URI and the X-Token header with spaces, so one
            // string checks all three placements.
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("X-Token")).getBytes(StandardCharsets.UTF_8);
            // The length is known in advance, so the reply is sent with a fixed length.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        try {
            RestService service = (RestService) new WsdlProject(null, null).addNewInterface("Local", "rest");
            service.addEndpoint("http://127.0.0.1:" + server.getAddress().getPort());
            RestResource resource = service.addNewResource("Orders", "/orders/{id}");
            // Template style: the request's value replaces {id} in the path.
            resource.addProperty("id").setStyle(ParameterStyle.TEMPLATE);
            // q keeps its default style and ends up in the query string, where the space is sent
            // as +.
            resource.addProperty("q").setValue("a b");
            // Header style: sent as the X-Token header rather than in the URL.
            resource.addProperty("X-Token").setStyle(ParameterStyle.HEADER);
            RestMethod method = resource.addNewMethod("Get");
            method.setMethod(RestRequestInterface.HttpMethod.GET);
            RestRequest request = method.addNewRequest("Request 1");
            // The request has the resource's parameters, and the values set here are the ones
            // sent.
            request.getParams().getProperty("id").setValue("7");
            request.getParams().getProperty("X-Token").setValue("secret");
            RestActions.register(Registries.getActionRegistry());

            List<Component> components = new ArrayList<>();
            // Swing components are built and clicked on the event thread; invokeAndWait returns
            // once the click is handled, but the response can arrive later.
            SwingUtilities.invokeAndWait(() -> {
                Component panel = PanelBuilderRegistry.getPanelBuilder(request).buildDesktopPanel(request).getComponent();
                assertInstanceOf(RestRequestDesktopPanel.class, panel);
                collect(panel, components);
                // Send is found by its text in the depth-first list of every component in the
                // panel.
                components.stream().filter(c -> c instanceof JButton && "Send".equals(((JButton) c).getText()))
                        .map(JButton.class::cast).findFirst().orElseThrow().doClick();
            });
            // The response editor is the first RSyntaxTextArea that cannot be edited; the request
            // body below is the first one that can.
            RSyntaxTextArea response = components.stream()
                    .filter(c -> c instanceof RSyntaxTextArea && !((RSyntaxTextArea) c).isEditable())
                    .map(RSyntaxTextArea.class::cast).findFirst().orElseThrow();
            RSyntaxTextArea body = components.stream()
                    .filter(c -> c instanceof RSyntaxTextArea && ((RSyntaxTextArea) c).isEditable())
                    .map(RSyntaxTextArea.class::cast).findFirst().orElseThrow();
            // The body editor is disabled for this GET request.
            assertFalse(body.isEnabled());
            // Polls up to 100 times, 50 ms apart, about 5 seconds in all, until the response text
            // appears.
            for (int i = 0; i < 100 && response.getText().isEmpty(); i++) {
                Thread.sleep(50);
                // An empty task on the event thread lets events already queued run first, so text
                // they set is visible at the next check.
                SwingUtilities.invokeAndWait(() -> { });
            }
            // GET, the path with id 7, the query q=a+b and the header value secret all come back
            // in the echo.
            assertEquals("GET /orders/7?q=a+b secret", response.getText());
        } finally {
            // Stopping with no delay frees the port even when an assertion has failed.
            server.stop(0);
        }
    }

    /**
     * Adds the component and then, depth first, every component below it.
     */
    private static void collect(Component component, List<Component> into) {
        into.add(component);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                collect(child, into);
            }
        }
    }
}
