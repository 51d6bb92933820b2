/*
 * Callbacks before and after a submission; beforeSubmit returns a boolean decision.
 */
package com.eviware.soapui.model.iface;

public interface SubmitListener {
    boolean beforeSubmit(Submit submit, SubmitContext context);

    void afterSubmit(Submit submit, SubmitContext context);
}
