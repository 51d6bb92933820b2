/*
 * Interface with no methods; implementing it adds only the type.
 */
package com.eviware.soapui.impl.wsdl;

public interface AttachmentContainer {
}
