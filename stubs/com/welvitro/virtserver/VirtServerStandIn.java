// Stand-in for the remote virtualization server (a separate server product hosting deployed virtual services,
// VirtServerConfig name/url): answers start, stop, list and set-port calls on 127.0.0.1 from an in-memory list.
package com.welvitro.virtserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VirtServerStandIn {
	public static class Deployment {
		public final String deploymentId;
		public volatile int port;
		public volatile boolean running;

		Deployment(String deploymentId, int port) {
			this.deploymentId = deploymentId;
			this.port = port;
		}
	}

	private final Map<String, Deployment> deployments = new ConcurrentHashMap<>();

	private VirtServerStandIn(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/virts", this::handle);
		server.start();
	}

	/**
	 * Serves on the port args[0] with the virtual services named by the further args deployed (ids d1, d2, ..., port 0).
	 */
	public static void main(String[] args) throws IOException {
		VirtServerStandIn standIn = new VirtServerStandIn(Integer.parseInt(args[0]));
		for (int i = 1; i < args.length; i++) {
			standIn.deployments.put(args[i], new Deployment("d" + i, 0));
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] parts = exchange.getRequestURI().getRawPath().split("/");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (parts.length == 2) {
			StringBuilder list = new StringBuilder();
			deployments.forEach((name, d) -> list.append(name).append('\t').append(d.deploymentId).append('\t')
					.append(d.port).append('\t').append(d.running).append('\n'));
			reply(exchange, 200, list.toString());
			return;
		}
		String name = parts.length > 2 ? URLDecoder.decode(parts[2], StandardCharsets.UTF_8) : "";
		Deployment deployment = deployments.get(name);
		if (deployment == null || parts.length != 4) {
			reply(exchange, 404, "No virtual service [" + name + "] is deployed");
			return;
		}
		switch (parts[3]) {
			case "start" -> deployment.running = true;
			case "stop" -> deployment.running = false;
			case "port" -> deployment.port = Integer.parseInt(body.trim());
			default -> {
				reply(exchange, 404, "Unknown command " + parts[3]);
				return;
			}
		}
		reply(exchange, 200, parts[3] + " [" + name + "]: done");
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
