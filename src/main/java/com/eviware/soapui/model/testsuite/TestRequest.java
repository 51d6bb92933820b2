package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Request;

/**
 * The request a sampler test step sends; its response is checked by the step's assertions.
 */
public interface TestRequest extends Request, Assertable {
    Interface getInterface();
}
