package com.eviware.soapui.environmentspec;

import com.eviware.soapui.impl.AuthRepository.AuthProfileHolder;

/* A model item (service, operation group, operation) that keeps an auth profile. */
public interface AuthProfileHolderContainer {
	AuthProfileHolder getAuthProfileHolder();
}
