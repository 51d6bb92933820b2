package com.eviware.soapui.environmentspec;

import com.eviware.soapui.model.Releasable;

/**
 * The data of a request that may differ per environment, kept through a config adapter.
 */
public abstract class AbstractRequestDataHolder implements Releasable {
}
