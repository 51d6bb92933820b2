/*
 * Describes content that can be read as a string with a content type and length. The nested
 * Charset enum has one DEFAULT constant that carries the name "UTF-8".
 */
package com.eviware.soapui.model.iface;

import java.nio.charset.StandardCharsets;

public interface TypedContent {

    String getContentAsString();
    
    String getContentType();

    long getContentLength();

    public enum Charset {
        DEFAULT(StandardCharsets.UTF_8.name());

        private String charset;

        Charset(String charset) {
            this.charset = charset;
        }

        public String getCharset() {
            return charset;
        }
    }
}
