/*
 * Builds an XML-RPC methodCall document from typed parameters collected with AddParam, posts it
 * through UrlClientLoader to the URI given at construction, and parses the reply into an XmlObject
 * kept in results. Call must run before getResults or getResult return anything, and a fault reply
 * becomes a thrown Exception. Parameters stay across calls until ClearParams empties them.
 */
package com.eviware.soapui.impl.rpc;

import com.eviware.soapui.impl.wsdl.support.wsdl.UrlClientLoader;
import com.eviware.soapui.support.xml.XmlUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javafx.util.Pair;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.xmlbeans.XmlObject;

public class XmlRpc {
    private String uri;
    private ArrayList<Pair<String, String>> params = new ArrayList<>();
    private XmlObject results;

    public XmlRpc(String url) throws Exception {
        uri = url;
    }

    public XmlObject getResults() {
        return results;
    }

    public XmlObject[] getResult(String xpath) throws Exception {
        return findNode(results, "methodResponse/params/param/value" + xpath);
    }

    /**
     * Walks the path one segment at a time through children with no namespace, following the first
     * match each time. It returns every match of the last segment, or null as soon as a segment
     * matches nothing. For example, getResult("/string") walks methodResponse, params, param,
     * value, then string.
     */
    private XmlObject[] findNode(XmlObject doc, String path) {
        XmlObject[] ret = null;

        XmlObject node = doc;
        for (String name : path.split("/")) {
            ret = node.selectChildren("", name);
            if (ret.length == 0) return null;
            node = ret[0];
        }
        return ret;
    }

    public void AddParam(String type, String value) {
        params.add(new Pair(type, value));
    }

    public void ClearParams() {
        params.clear();
    }

    public XmlRpc Call(String method) throws Exception {
        String p = "";
        for (Pair<String, String> param : params) {
            // AddParam("int", "5") yields <param><value><int>5</int></value></param>; only the
            // value is XML-escaped.
            p += "<param><value><" + param.getKey() + ">" + StringEscapeUtils.escapeXml(param.getValue()) + "</" + param.getKey() + "></value></param>";
        }
        String data = "<methodCall><methodName>" + method + "</methodName><params>" + p + "</params></methodCall>";
        InputStream in = new UrlClientLoader(uri).load(data.getBytes());
        results = XmlUtils.createXmlObject(readStreamToString(in, StandardCharsets.UTF_8.name()));
        XmlObject[] err = findNode(results, "methodResponse/fault/value/struct/member");
        if (err != null) {
            // The value element of the second fault member gives the exception message, read as
            // its text content.
            err = findNode(err[1], "value");
            throw new Exception(err[0].newCursor().getTextValue());
        }
        return this;
    }

    private String readStreamToString(InputStream is, String charsetName) throws IOException {
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = new InputStreamReader(is, charsetName);
        int c;
        while ((c = isr.read()) != -1) {
            sb.append((char) c);
        }
        return sb.toString();
    }

}
