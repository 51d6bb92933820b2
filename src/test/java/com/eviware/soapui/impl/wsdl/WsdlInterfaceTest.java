/*
 * Imports a small prices WSDL from the test resources and checks what the importer produces. The
 * tests cover the interface and operation names, the endpoint, a reload from the saved project
 * after the source WSDL is deleted, the sample request body, and a real submit. For the submit, a
 * local HttpServer echoes back the SOAPAction header, the Content-Type header and whether the body
 * names GetPrice. JUnit fills the dir field for each test, and importPrices writes into it.
 */
package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlUtils;
import com.eviware.soapui.model.iface.Submit;
import com.sun.net.httpserver.HttpServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WsdlInterfaceTest
{
	@TempDir
	Path dir;

	/**
	 * Copies the resource into the temporary directory, because importWsdl takes a file path.
	 * Files.copy with no options fails if the target already exists, so this can run only once per
	 * test.
	 */
	private WsdlInterface importPrices(WsdlProject project) throws Exception
	{
		Path wsdl = dir.resolve("prices.wsdl");
		try (InputStream in = getClass().getResourceAsStream("/soap/prices.wsdl"))
		{
			Files.copy(in, wsdl);
		}
		List<WsdlInterface> interfaces = WsdlUtils.importWsdl(project, wsdl.toString());
		// The WSDL is expected to give exactly one binding, so index 0 is the only interface.
		assertEquals(1, interfaces.size());
		return interfaces.get(0);
	}

	@Test
	void importedWsdlGivesOperationsAndIsKeptInTheSavedProject() throws Exception
	{
		Path file = dir.resolve("project.xml");
		WsdlProject project = new WsdlProject(null, file.toString());
		WsdlInterface iface = importPrices(project);
		assertEquals("PricesSoapBinding", iface.getName());
		assertEquals("GetPrice", iface.getOperationAt(0).getName());
		assertEquals("http://localhost:8080/prices", iface.getEndpoints()[0]);
		project.save();
		// The WSDL file is deleted after saving, so the reloaded interface has to get its
		// operations from the project file alone.
		Files.delete(dir.resolve("prices.wsdl"));

		WsdlInterface reopened = (WsdlInterface) WsdlProject.load(null, file.toString()).getInterfaceList().get(0);
		assertEquals(1, reopened.getOperationCount());
		assertTrue(reopened.getOperationByName("GetPrice").createRequest(true).contains("GetPrice"));
	}

	@Test
	void sampleRequestHoldsBodyElementAndStatisticsCountItsParameters() throws Exception
	{
		WsdlOperation operation = importPrices(new WsdlProject(null, null)).getOperationAt(0);
		WsdlRequest request = operation.addNewRequest("Request 1");
		String xml = request.getRequestContent();
		assertTrue(xml.contains("Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""), xml);
		assertTrue(xml.matches("(?s).*<soapenv:Body>\\s*<\\w+:GetPrice.*<\\w+:quantity>.*</soapenv:Body>.*"), xml);
		// The expected count of 3 depends on the elements declared for GetPrice in the prices WSDL
		// resource.
		assertEquals(3, WsdlRequestStatistics.getRequestParamCount(request));
	}

	@Test
	void requestSentToLocalEndpointGetsItsResponse() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back when the endpoint is built
		// below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The three values are joined with single spaces, so the one equality check on the
			// response covers the SOAPAction, the Content-Type and the body together.
			byte[] reply = (exchange.getRequestHeaders().getFirst("SOAPAction") + " "
					+ exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.contains("GetPrice"))
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		try
		{
			WsdlRequest request = importPrices(new WsdlProject(null, null)).getOperationAt(0).addNewRequest("Request 1");
			request.setEndpoint("http://127.0.0.1:" + server.getAddress().getPort() + "/prices");

			WsdlSubmit<WsdlRequest> submit = request.submit(new WsdlSubmitContext(request), false);

			assertEquals(Submit.Status.FINISHED, submit.getStatus());
			// The SOAPAction is quoted and the Content-Type is text/xml with UTF-8, as sent by the
			// request.
			assertEquals("\"urn:test:prices/GetPrice\" text/xml;charset=UTF-8 true", request.getResponse().getContentAsString());
		}
		finally
		{
			// Stops the server with no delay, even when an assertion above fails.
			server.stop(0);
		}
	}
}
