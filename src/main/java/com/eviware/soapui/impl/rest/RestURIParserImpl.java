/*
 * Splits a user-entered URI into scheme, authority, resource path and query once, at construction,
 * keeping each as a non-null string. Spaces and curly braces are percent-encoded so that
 * java.net.URI accepts template placeholders such as {id}, then decoded back in the path. The
 * query stays raw and is decoded per parameter by getQueryParameters; the other getters return the
 * stored parts or simple derivations of them.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.support.StringUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RestURIParserImpl implements RestURIParser {
    private final String scheme;
    private final String authority;
    private final String resourcePath;
    private final String query;

    public RestURIParserImpl(String uri) throws MalformedURLException {
        // Null and blank input are both rejected as an empty URI.
        String text = uri == null ? "" : uri.trim();
        if (text.isEmpty()) {
            throw new MalformedURLException("Empty URI");
        }
        // Text with no scheme separator and no leading slash gets the default scheme prepended, so
        // "example.com/users" parses with a host; "/users" keeps an empty scheme and authority.
        if (!text.contains(SCHEME_SEPARATOR) && !text.startsWith("/")) {
            text = DEFAULT_SCHEME + SCHEME_SEPARATOR + text;
        }
        try {
            // Only spaces and braces are escaped; any other illegal character still raises a
            // URISyntaxException.
            URI parsed = new URI(text.replace(" ", "%20").replace("{", "%7B").replace("}", "%7D"));
            scheme = parsed.getScheme() == null ? "" : parsed.getScheme();
            authority = parsed.getRawAuthority() == null ? "" : parsed.getRawAuthority();
            resourcePath = decode(parsed.getRawPath());
            query = parsed.getRawQuery() == null ? "" : parsed.getRawQuery();
        } catch (URISyntaxException e) {
            // The message uses the input as given, not the rewritten text.
            throw new MalformedURLException("Invalid URI [" + uri + "]: " + e.getMessage());
        }
    }

    /**
     * Reverses only the three escapes added by the constructor; other percent-escapes in the path
     * stay encoded.
     */
    private static String decode(String path) {
        return path == null ? "" : path.replace("%20", " ").replace("%7B", "{").replace("%7D", "}");
    }

    @Override
    public String getScheme() {
        return scheme;
    }

    @Override
    public String getAuthority() {
        return authority;
    }

    @Override
    public String getResourcePath() {
        return resourcePath;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public String getEndpoint() {
        // Empty when there is no authority, as for a relative "/users", so callers can skip adding
        // an endpoint.
        return StringUtils.isNullOrEmpty(authority) ? "" : scheme + SCHEME_SEPARATOR + authority;
    }

    @Override
    public String getResourceName() {
        // Takes the last segment after stripping one trailing slash, drops everything from its
        // first dot, then strips enclosing braces: "/users/{id}.json" gives "{id}.json", then
        // "{id}", then "id". An empty result, as for "/", falls back to the authority.
        String path = resourcePath.endsWith("/") ? resourcePath.substring(0, resourcePath.length() - 1) : resourcePath;
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.contains(".")) {
            name = name.substring(0, name.indexOf('.'));
        }
        if (name.startsWith("{") && name.endsWith("}")) {
            name = name.substring(1, name.length() - 1);
        }
        return name.isEmpty() ? authority : name;
    }

    public Map<String, String> getQueryParameters() {
        Map<String, String> result = new LinkedHashMap<>();
        // An empty query yields one empty pair, which is skipped, so the map is empty.
        for (String pair : query.split("&")) {
            if (!pair.isEmpty()) {
                // A pair without "=" gets an empty value; a repeated name keeps its last value, at
                // the position of its first occurrence.
                int ix = pair.indexOf('=');
                String name = ix < 0 ? pair : pair.substring(0, ix);
                String value = ix < 0 ? "" : pair.substring(ix + 1);
                // URLDecoder also turns "+" into a space in names and values.
                result.put(java.net.URLDecoder.decode(name, java.nio.charset.StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(value, java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return result;
    }
}
