/*
 * Builds interfaces of one kind for a project, either new under a name or rebuilt from a stored
 * config.
 */
package com.eviware.soapui.impl;

import com.eviware.soapui.config.InterfaceConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;

public interface InterfaceFactory<T extends AbstractInterface<?, ?>> {
    T createNew(WsdlProject project, String name);

    T build(WsdlProject project, InterfaceConfig config);
}
