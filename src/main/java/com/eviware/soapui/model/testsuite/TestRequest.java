/*
 * A request that also carries assertions, combining Request and Assertable with access to its
 * Interface.
 */
package com.eviware.soapui.model.testsuite;

import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.Request;

public interface TestRequest extends Request, Assertable {
    Interface getInterface();
}
