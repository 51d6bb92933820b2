/*
 * Runs an Apache XML-RPC web server on a local port for the whole class, publishing a small
 * calculator handler and the system introspection handlers. Each test makes its own service
 * through newService, whose definition and endpoint both point at that server. The tests cover the
 * request skeleton built from parameter types, a fault returned to the client, and a test step
 * that passes or fails on a status-code assertion. They also check that a moved request keeps
 * writing its own config entry and that an error is logged when the endpoint cannot be resolved.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.config.XmlRpcRequestConfig;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlSubmitContext;
import com.eviware.soapui.impl.rpc.actions.XmlRpcActions;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCaseRunner;
import com.eviware.soapui.model.testsuite.Assertable;
import com.eviware.soapui.model.testsuite.TestRunner;
import com.eviware.soapui.security.assertion.ValidHttpStatusCodesAssertion;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.xmlrpc.server.PropertyHandlerMapping;
import org.apache.xmlrpc.webserver.WebServer;
import org.apache.xmlrpc.metadata.XmlRpcSystemImpl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class XmlRpcServiceTest {
    /**
     * Started once before all tests and shut down after them; every test shares it.
     */
    private static WebServer server;
    private static String url;

    /**
     * Published under the name Calc, so its methods are called as Calc.add and Calc.divide; it is
     * public so the handler mapping can create and call it.
     */
    public static class Calc {
        public int add(int a, int b) {
            return a + b;
        }

        /**
         * Integer division: dividing by 0 throws ArithmeticException, which the server sends back
         * as a fault.
         */
        public int divide(int a, int b) {
            return a / b;
        }

    }

    @BeforeAll
    static void startServer() throws Exception {
        int port;
        // A free port is found by opening and closing a socket on port 0, then handed to the web
        // server.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Bound to the loopback address only.
        server = new WebServer(port, InetAddress.getByName("127.0.0.1"));
        PropertyHandlerMapping mapping = new PropertyHandlerMapping();
        mapping.addHandler("Calc", Calc.class);
        // Adds the system methods, which let a client list the published methods.
        XmlRpcSystemImpl.addSystemHandler(mapping);
        server.getXmlRpcServer().setHandlerMapping(mapping);
        server.start();
        // URL shared by every service that newService makes.
        url = "http://127.0.0.1:" + port + "/RPC2";
    }

    @AfterAll
    static void stopServer() {
        server.shutdown();
    }

    private static XmlRpcService newService() {
        XmlRpcService service = (XmlRpcService) new WsdlProject(null, null).addNewInterface("Calc", "xmlrpc");
        // The definition and the endpoint are the same server URL.
        service.setDefinition(url);
        service.addEndpoint(url);
        return service;
    }

    @Test
    void newRequestHoldsSkeletonForParameterTypes() {
        XmlRpcService service = newService();
        // Two parameter types, string then int, which shape the skeleton checked below.
        XmlRpcMethod method = service.addNewMethod("greet", "Greets", List.of("string", "int"), "string");

        XmlRpcRequest request = service.addNewRequest(method, "Request 1");

        // One empty param per declared type, in order, each wrapped in value and its own type tag.
        assertEquals("<methodCall>\n<methodName>greet</methodName>\n<params>"
                + "\n<param><value><string></string></value></param>\n<param><value><int></int></value></param>"
                + "\n</params>\n</methodCall>", request.getRequestContent());
        // A new request takes the service endpoint.
        assertEquals(url, request.getEndpoint());
    }

    @Test
    void faultComesBackAsFaultString() throws Exception {
        // Calls the server directly through the XmlRpc client, without a service.
        XmlRpc client = new XmlRpc(url);
        client.AddParam("int", "1");
        client.AddParam("int", "0");

        // The fault comes back as an exception thrown by Call.
        Exception fault = assertThrows(Exception.class, () -> client.Call("Calc.divide"));

        // The message carries the handler's class name and the ArithmeticException text / by zero.
        assertEquals("Failed to invoke method divide in class " + Calc.class.getName() + ": / by zero", fault.getMessage());
    }

    @Test
    void testStepSendsTheRequestAndPassesOrFailsOnItsAssertion() throws Exception {
        SoapUIActionRegistry registry = new SoapUIActionRegistry();
        // Registers the XML-RPC actions so that the add-to-test-case action can be fetched by its
        // id.
        XmlRpcActions.register(registry);
        XmlRpcService service = newService();
        // Reading the definition from the server fills the service with methods; Calc.add comes
        // with a request at index 0.
        service.readDefinition();
        XmlRpcRequest request = service.getOperationByName("Calc.add").getRequestAt(0);
        // Both empty int slots become 4, so add returns 8.
        request.setRequestContent(request.getRequestContent().replace("<int></int>", "<int>4</int>"));
        WsdlTestCase testCase = service.getProject().addNewTestSuite("Suite").addNewTestCase("Case");
        // Adds the request to the test case, where it becomes the step at index 0.
        registry.getAction("XmlRpcRequestNodeAddToTestCaseAction").perform(request, testCase);
        XmlRpcTestStepRequest step = (XmlRpcTestStepRequest) testCase.getTestStepAt(0);
        ValidHttpStatusCodesAssertion assertion = (ValidHttpStatusCodesAssertion) step.getTestRequest()
                .addAssertion(ValidHttpStatusCodesAssertion.ID);
        // The assertion passes only when the HTTP status is 200.
        assertion.setCodes("200");

        // The status is read as soon as run returns, so the run has ended by then.
        WsdlTestCaseRunner runner = testCase.run(false);

        assertEquals(TestRunner.Status.FINISHED, runner.getStatus());
        // The response encodes the int result as <i4>8</i4>.
        assertTrue(step.getTestRequest().getResponseContentAsString().contains("<i4>8</i4>"));
        assertEquals(Assertable.AssertionStatus.VALID, step.getAssertionStatus());

        // The same run again, but now only 201 is accepted, so the server's 200 fails the
        // assertion and with it the test case.
        assertion.setCodes("201");
        runner = testCase.run(false);

        assertEquals(TestRunner.Status.FAILED, runner.getStatus());
        assertEquals(Assertable.AssertionStatus.FAILED, step.getTestRequest().getAssertionStatus());
    }

    @Test
    void movedRequestKeepsWritingItsOwnConfig() {
        // A method with no parameter types, holding two requests.
        XmlRpcMethod method = newService().addNewMethod("ping", null, List.of(), "string");
        XmlRpcRequest first = method.addNewRequest("First");
        method.addNewRequest("Second");

        // Moves the request at index 0 to index 1, so Second comes first.
        method.moveRequest(0, 1);
        // Renamed after the move, so the config list shows whether the request writes to its own
        // entry and not to the one now at its old index.
        first.setName("First moved");

        assertEquals(List.of("Second", "First moved"),
                method.getConfig().getCallList().stream().map(XmlRpcRequestConfig::getName).toList());
    }

    @Test
    void missingEndpointGivesTheError() throws Exception {
        XmlRpcService service = newService();
        XmlRpcMethod method = service.addNewMethod("ping", null, List.of(), "string");
        XmlRpcRequestConfig config = method.getConfig().addNewCall();
        config.setName("No endpoint");
        // A property expansion that names a project property the project does not have, so no
        // endpoint can be resolved.
        config.setEndpoint("${#Project#missing}");
        XmlRpcRequest request = new XmlRpcRequest(method, config, true);
        List<String> errors = new CopyOnWriteArrayList<>();
        // Log4j appender that records the formatted text of each message it receives.
        AbstractAppender appender = new AbstractAppender("errors", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                errors.add(event.getMessage().getFormattedMessage());
            }
        };
        // The appender is started so that it accepts events.
        appender.start();
        // The cast to the core Logger gives access to addAppender; removing the appender in
        // finally keeps it from staying attached when the assertion fails.
        Logger logger = (Logger) LogManager.getLogger(XmlRpcRequest.class);
        logger.addAppender(appender);
        try {
            // submit gives null when no endpoint can be resolved.
            assertNull(request.submit(new WsdlSubmitContext(request), false));
        } finally {
            logger.removeAppender(appender);
        }
        // Exactly one error is logged, naming the request.
        assertEquals(List.of("Missing endpoint for request [No endpoint]"), errors);
    }
}
