package com.eviware.soapui.model.iface;

/**
 * Told before a request is sent (may stop it) and after its submit ended.
 */
public interface SubmitListener {
    boolean beforeSubmit(Submit submit, SubmitContext context);

    void afterSubmit(Submit submit, SubmitContext context);
}
