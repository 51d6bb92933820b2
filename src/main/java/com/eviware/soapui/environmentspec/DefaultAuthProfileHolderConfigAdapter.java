/*
 * Stores auth profile names per environment id in an environment-spec element of a config object;
 * subclasses decide how that element is found and created. Reading never creates anything and
 * returns null when the spec or entry is missing. Writing creates the spec and entry on demand, so
 * the first setAuthProfile for an id adds one entry and later calls update it.
 */
package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecConfig;
import com.eviware.soapui.config.AuthProfileHolderEnvironmentSpecEntryConfig;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class DefaultAuthProfileHolderConfigAdapter<C> {
	private C config;

	public DefaultAuthProfileHolderConfigAdapter(C config) {
		this.config = config;
	}

	protected C getConfig() {
		return config;
	}

	protected void setConfig(C config) {
		this.config = config;
	}

	@Nullable
	protected abstract AuthProfileHolderEnvironmentSpecConfig getEnvironmentSpec();

	@Nonnull
	protected abstract AuthProfileHolderEnvironmentSpecConfig addNewEnvironmentSpec();

	@Nullable
	public String getAuthProfile(String environmentId) {
		AuthProfileHolderEnvironmentSpecEntryConfig entry = findEntry(getEnvironmentSpec(), environmentId);
		return entry == null ? null : entry.getAuthProfile();
	}

	public void setAuthProfile(String environmentId, String authProfile) {
		AuthProfileHolderEnvironmentSpecConfig spec = getEnvironmentSpec();
		if (spec == null) {
			spec = addNewEnvironmentSpec();
		}
		AuthProfileHolderEnvironmentSpecEntryConfig entry = findEntry(spec, environmentId);
		if (entry == null) {
			entry = spec.addNewEntry();
			entry.setEnvironmentId(environmentId);
		}
		entry.setAuthProfile(authProfile);
	}

	@Nullable
	private static AuthProfileHolderEnvironmentSpecEntryConfig findEntry(AuthProfileHolderEnvironmentSpecConfig spec,
			String environmentId) {
		if (spec != null) {
			for (AuthProfileHolderEnvironmentSpecEntryConfig entry : spec.getEntryList()) {
				// The match is exact and case-sensitive, and the first matching entry wins;
				// environmentId must be non-null because equals is called on it.
				if (environmentId.equals(entry.getEnvironmentId())) {
					return entry;
				}
			}
		}
		return null;
	}
}
