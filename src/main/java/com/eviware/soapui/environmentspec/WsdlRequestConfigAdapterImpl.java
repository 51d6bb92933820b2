/*
 * Reads and writes the incoming and outgoing WSS names of one request config, keyed by environment
 * id. Getters only search, and they return null when there is no spec or entry. Setters go through
 * getEntry, which adds the spec and an entry for the id when they are missing. A setter call
 * therefore always leaves an entry behind, even when it only clears a value.
 */
package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.WsdlRequestConfig;
import com.eviware.soapui.config.WsdlRequestEnvironmentSpecConfig;
import com.eviware.soapui.config.WsdlRequestEnvironmentSpecEntryConfig;

/**
 * Keeps the WSS names of a SOAP request per environment in the request's {@code environmentSpec} element; a
 * null name removes the value, so the environment's endpoint settings apply again.
 */
public class WsdlRequestConfigAdapterImpl implements WsdlRequestConfigAdapter {
	private final WsdlRequestConfig config;

	public WsdlRequestConfigAdapterImpl(WsdlRequestConfig config) {
		this.config = config;
	}

	@Override
	public String getOutgoingWss(String environmentId) {
		WsdlRequestEnvironmentSpecEntryConfig entry = findEntry(environmentId);
		return entry == null ? null : entry.getOutgoingWss();
	}

	public void setOutgoingWss(String outgoingWss, String environmentId) {
		WsdlRequestEnvironmentSpecEntryConfig entry = getEntry(environmentId);
		// When clearing, unset runs only if the value is present; the entry created by getEntry
		// stays either way.
		if (outgoingWss != null) {
			entry.setOutgoingWss(outgoingWss);
		} else if (entry.isSetOutgoingWss()) {
			entry.unsetOutgoingWss();
		}
	}

	public String getIncomingWss(String environmentId) {
		WsdlRequestEnvironmentSpecEntryConfig entry = findEntry(environmentId);
		return entry == null ? null : entry.getIncomingWss();
	}

	public void setIncomingWss(String incomingWss, String environmentId) {
		WsdlRequestEnvironmentSpecEntryConfig entry = getEntry(environmentId);
		if (incomingWss != null) {
			entry.setIncomingWss(incomingWss);
		} else if (entry.isSetIncomingWss()) {
			entry.unsetIncomingWss();
		}
	}

	private WsdlRequestEnvironmentSpecEntryConfig findEntry(String environmentId) {
		WsdlRequestEnvironmentSpecConfig spec = config.getEnvironmentSpec();
		if (spec != null) {
			for (WsdlRequestEnvironmentSpecEntryConfig entry : spec.getEntryList()) {
				// The first entry whose id equals environmentId exactly wins; environmentId must
				// be non-null.
				if (environmentId.equals(entry.getEnvironmentId())) {
					return entry;
				}
			}
		}
		return null;
	}

	private WsdlRequestEnvironmentSpecEntryConfig getEntry(String environmentId) {
		WsdlRequestEnvironmentSpecEntryConfig entry = findEntry(environmentId);
		if (entry == null) {
			// An existing spec is reused, so setting WSS for "Default" and then for "Test" gives
			// one spec element holding two entries.
			WsdlRequestEnvironmentSpecConfig spec = config.isSetEnvironmentSpec() ? config.getEnvironmentSpec()
					: config.addNewEnvironmentSpec();
			entry = spec.addNewEntry();
			entry.setEnvironmentId(environmentId);
		}
		return entry;
	}
}
