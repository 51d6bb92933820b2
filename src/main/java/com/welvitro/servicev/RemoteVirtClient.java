/*
 * Sends commands to a virtualization server over HTTP and reads back its list of virts. start,
 * stop and setPort go through send, which builds a /virts/{name}/{command} URL with an optional
 * deploymentId query. list sends a GET to /virts and parses the tab-separated lines it gets back.
 * Every request goes through call, which turns a status of 300 or above into an IOException. One
 * HttpClient with a 10-second connect timeout is shared by all calls.
 */
package com.welvitro.servicev;

import com.eviware.soapui.ready.virt.VirtSummaryInfo;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class RemoteVirtClient {
    private final HttpClient httpClient = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();

    public String start(String url, String virtName, String deploymentId) throws IOException {
        return send(url, virtName, "start", deploymentId, "POST", "");
    }

    public String stop(String url, String virtName, String deploymentId) throws IOException {
        return send(url, virtName, "stop", deploymentId, "POST", "");
    }

    public String setPort(String url, String virtName, String deploymentId, String port) throws IOException {
        return send(url, virtName, "port", deploymentId, "PUT", port);
    }

    public List<VirtSummaryInfo> list(String url) throws IOException {
        List<VirtSummaryInfo> result = new ArrayList<>();
        // Only lines with exactly four tab-separated fields become entries, so blank or malformed
        // lines are skipped silently. Field 1 is not read. A non-numeric third field throws
        // NumberFormatException. Example: "a\tx\t8080\ttrue" becomes new VirtSummaryInfo("a",
        // true, 8080).
        for (String line : call(HttpRequest.newBuilder(URI.create(trim(url) + "/virts")).GET()).split("\n")) {
            String[] fields = line.split("\t");
            if (fields.length == 4) {
                result.add(new VirtSummaryInfo(fields[0], Boolean.parseBoolean(fields[3]), Integer.parseInt(fields[2])));
            }
        }
        return result;
    }

    private String send(String url, String virtName, String command, String deploymentId, String method, String body)
            throws IOException {
        // Both the virt name and the deployment id are percent-encoded. A null deploymentId leaves
        // out the query entirely.
        String uri = trim(url) + "/virts/" + encode(virtName) + "/" + command
                + (deploymentId == null ? "" : "?deploymentId=" + encode(deploymentId));
        return call(HttpRequest.newBuilder(URI.create(uri)).method(method, HttpRequest.BodyPublishers.ofString(body)));
    }

    private String call(HttpRequest.Builder request) throws IOException {
        try {
            HttpResponse<String> response = httpClient.send(request.build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() >= 300) {
                throw new IOException("Virtualization server answered " + response.statusCode() + ": " + response.body());
            }
            return response.body();
        } catch (InterruptedException e) {
            // Restores the interrupt flag before converting the exception, so callers up the stack
            // can still see the interruption.
            Thread.currentThread().interrupt();
            throw new IOException("Interrupted", e);
        }
    }

    private static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static String encode(String value) {
        // URLEncoder produces form encoding, which writes a space as '+'. In a path, '+' would be
        // read literally. A literal '+' in the input is already encoded as %2B, so the replace
        // only affects spaces, e.g. "my virt" becomes "my%20virt".
        return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
