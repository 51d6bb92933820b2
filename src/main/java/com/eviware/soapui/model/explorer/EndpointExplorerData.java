/*
 * Takes a one-time snapshot of a request form shown in a JxBrowser page. The constructor reads the
 * main frame's DOM document once and copies out the endpoint input, method select, header name and
 * value inputs, and payload text area into plain fields. The getters then return that snapshot,
 * not live page state. Headers are re-serialized as a JSON array of HTML-escaped name/value
 * objects. The JsAccessible annotation exposes the class to JavaScript in the page.
 */
package com.eviware.soapui.model.explorer;

import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.components.JxBrowserComponent;
import com.welvitro.ready.core.Logging;
import com.teamdev.jxbrowser.dom.Document;
import com.teamdev.jxbrowser.dom.Element;
import com.teamdev.jxbrowser.dom.InputElement;
import com.teamdev.jxbrowser.dom.SelectElement;
import com.teamdev.jxbrowser.dom.TextAreaElement;
import com.teamdev.jxbrowser.frame.Frame;
import com.teamdev.jxbrowser.js.JsAccessible;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@JsAccessible
public class EndpointExplorerData {

    private static final String METHOD_ELEMENT_ID = "methodList";
    private static final String ENDPOINT_ELEMENT_ID = "methodEndpoint";
    private static final String PAYLOAD_ELEMENT_ID = "requestPayload";
    private static final String HEADER_NAME_ELEMENT_CLASS_NAME = "headerName";
    private static final String HEADER_VALUE_ELEMENT_CLASS_NAME = "headerValue";

    private String endpoint;
    private String method;
    private HashMap<String, String> headers;
    private String payload;
    private Document document;

    /**
     * The document must be assigned first because every get...Value helper reads it. The
     * mainFrame() and document() results are unwrapped with get() without any presence check.
     */
    public EndpointExplorerData(JxBrowserComponent jxBrowser) {
        document = jxBrowser.getBrowser().mainFrame().get().document().get();
        endpoint = getEndpointValue();
        method = getMethodValue();
        headers = getHeadersValue();
        payload = getPayloadValue();
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getMethod() {
        return method;
    }

    public String getHeadersAsJSONArray() {
        // Returns null rather than an empty array when no headers were captured, so callers must
        // handle null.
        if (headers.size() == 0) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            try {
                JSONObject jsonObject = new JSONObject();
                // The JSON keys reuse the DOM class names. For example, header X-A with value <1>
                // becomes {"headerName":"X-A","headerValue":"&lt;1&gt;"} after escapeHtml.
                jsonObject.put(HEADER_NAME_ELEMENT_CLASS_NAME, StringEscapeUtils.escapeHtml(entry.getKey()));
                jsonObject.put(HEADER_VALUE_ELEMENT_CLASS_NAME, StringEscapeUtils.escapeHtml(entry.getValue()));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                Logging.logError(e);
            }
        }
        return jsonArray.toString();
    }

    public String getPayload() {
        return payload;
    }

    /**
     * An absent element yields an empty string, not null. An element found under this id is cast
     * to a select, so it must be one.
     */
    private String getMethodValue() {
        Optional<Element> documentElement = document.findElementById(METHOD_ELEMENT_ID);
        if (!documentElement.isPresent()) {
            return "";
        }
        SelectElement element = (SelectElement) documentElement.get();
        return element.value();
    }

    /**
     * Same pattern as getMethodValue, but the element with this id is cast to a text input.
     */
    private String getEndpointValue() {
        Optional<Element> documentElement = document.findElementById(ENDPOINT_ELEMENT_ID);
        if (!documentElement.isPresent()) {
            return "";
        }
        InputElement element = (InputElement) documentElement.get();
        return element.value();
    }

    /**
     * Names and values are paired by position, so the i-th headerName input goes with the i-th
     * headerValue input. A name with no value at its index gets an empty value, and value inputs
     * past the last name are ignored. A row is skipped only when both name and value are null or
     * empty. Keys are unique, so a repeated name keeps its last value, and HashMap iteration does
     * not keep the page order.
     */
    private HashMap<String, String> getHeadersValue() {
        HashMap<String, String> headers = new HashMap<>();
        List<Element> headerNameElements = document.findElementsByClassName(HEADER_NAME_ELEMENT_CLASS_NAME);
        List<Element> headerValueElements = document.findElementsByClassName(HEADER_VALUE_ELEMENT_CLASS_NAME);
        if (headerNameElements == null) {
            return headers;
        }
        for (int i = 0; i < headerNameElements.size(); i++) {
            InputElement nameElement = (InputElement) headerNameElements.get(i);
            String name = nameElement.value();
            String value;
            try {
                InputElement valueElement = (InputElement) headerValueElements.get(i);
                value = valueElement.value();
            } catch (IndexOutOfBoundsException e) {
                value = "";
            }
            if (!StringUtils.isNullOrEmpty(name) || !StringUtils.isNullOrEmpty(value)) {
                headers.put(name, value);
            }
        }
        return headers;
    }

    /**
     * Reads the payload from a text area and returns an empty string when the element is absent.
     */
    private String getPayloadValue() {
        Optional<Element> documentElement = document.findElementById(PAYLOAD_ELEMENT_ID);
        if (!documentElement.isPresent()) {
            return "";
        }
        TextAreaElement element = (TextAreaElement) documentElement.get();
        return element.value();
    }
}
