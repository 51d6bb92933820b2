package com.eviware.soapui.impl.wsdl.support;

import com.eviware.soapui.config.AttachmentConfig;
import com.eviware.soapui.model.iface.Attachment;

/**
 * An attachment kept inside the project file, in the request's config.
 */
public class InConfigFileAttachment implements Attachment {
    private AttachmentConfig config;

    public InConfigFileAttachment(AttachmentConfig config) {
        this.config = config;
    }

    public AttachmentConfig getConfig() {
        return config;
    }

    /**
     * Binds the attachment to the config it has after the request's config was replaced (moved, copied).
     */
    public void updateConfig(AttachmentConfig config) {
        this.config = config;
    }
}
