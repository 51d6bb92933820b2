/*
 * Empty base class for request data holders that must be releasable.
 */
package com.eviware.soapui.environmentspec;

import com.eviware.soapui.model.Releasable;

public abstract class AbstractRequestDataHolder implements Releasable {
}
