/*
 * Lets an object expose the holder that stores its auth profile name.
 */
package com.eviware.soapui.environmentspec;

import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;

public interface AuthProfileHolderContainer {
	AuthProfileHolder getAuthProfileHolder();
}
