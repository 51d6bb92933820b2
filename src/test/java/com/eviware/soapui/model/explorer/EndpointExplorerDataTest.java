/*
 * Builds a browser page that holds a method list, an endpoint field, a payload text area and two
 * header name/value input pairs. It wraps that page in a browser component and checks what
 * EndpointExplorerData reads back from it. Header pairs are expected back as a JSON array string,
 * with the blank pair dropped and the value HTML-escaped.
 */
package com.eviware.soapui.model.explorer;

import com.eviware.soapui.support.components.JxBrowserComponent;
import com.teamdev.jxbrowser.browser.Browser;
import com.teamdev.jxbrowser.dom.Document;
import com.teamdev.jxbrowser.dom.Element;
import com.teamdev.jxbrowser.dom.InputElement;
import com.teamdev.jxbrowser.dom.SelectElement;
import com.teamdev.jxbrowser.dom.TextAreaElement;
import org.json.JSONArray;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class EndpointExplorerDataTest {

    @Test
    void readsMethodEndpointHeadersAndPayloadFromThePage() {
        Browser browser = new Browser();
        Document page = browser.mainFrame().get().document().get();
        page.appendChild(element(new SelectElement("methodList", null), "POST"));
        page.appendChild(element(new InputElement("methodEndpoint", null), "http://localhost/pets"));
        page.appendChild(element(new TextAreaElement("requestPayload", null), "{\"name\":\"Rex\"}"));
        page.appendChild(element(new InputElement(null, "headerName"), "X-Tag"));
        page.appendChild(element(new InputElement(null, "headerValue"), "a<b"));
        // This blank name/value pair is expected to be left out, which is why the array length
        // asserted below is 1 and not 2.
        page.appendChild(element(new InputElement(null, "headerName"), ""));
        page.appendChild(element(new InputElement(null, "headerValue"), ""));

        EndpointExplorerData data = new EndpointExplorerData(new JxBrowserComponent(browser));

        assertEquals("POST", data.getMethod());
        assertEquals("http://localhost/pets", data.getEndpoint());
        assertEquals("{\"name\":\"Rex\"}", data.getPayload());
        JSONArray headers = new JSONArray(data.getHeadersAsJSONArray());
        assertEquals(1, headers.length());
        assertEquals("X-Tag", headers.getJSONObject(0).getString("headerName"));
        // The value typed into the page was a<b, and the JSON is expected to carry the less-than
        // sign escaped as &lt;.
        assertEquals("a&lt;b", headers.getJSONObject(0).getString("headerValue"));
    }

    /**
     * Sets the element's value and returns the same element, so that building and appending fit in
     * one expression.
     */
    private static Element element(Element element, String value) {
        element.value(value);
        return element;
    }
}
