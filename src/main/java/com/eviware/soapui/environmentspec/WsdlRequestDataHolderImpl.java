/*
 * Resolves a request's outgoing and incoming WSS values for the active environment and stores
 * changes to them, notifying listeners. Each getter first asks the config adapter for the value
 * under the active environment id. If nothing is stored there, it falls back to the active
 * environment service's endpoint config. Each setter compares against that effective value, writes
 * through the adapter under the same environment id, then fires a property change.
 */
package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.EnvironmentEndpointConfig;
import com.eviware.soapui.config.WsdlRequestConfig;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.model.environment.Endpoint;
import com.eviware.soapui.model.environment.EnvironmentUtils;
import com.eviware.soapui.model.environment.Service;
import com.eviware.soapui.support.StringUtils;

import javax.annotation.Nullable;

public class WsdlRequestDataHolderImpl<T extends AbstractHttpRequest<T1>, T1 extends WsdlRequestConfig, T2 extends WsdlRequestConfigAdapterImpl>
		extends RequestDataHolderWithoutOAuthImpl<T1, T2> implements WsdlRequestDataHolder {
	public WsdlRequestDataHolderImpl(T request, T2 configAdapter) {
		super(request, configAdapter);
	}

	@Override
	@Nullable
	public String getOutgoingWss() {
		T2 configAdapter = getConfigAdapter();
		if (configAdapter == null) {
			return null;
		}

		// The adapter value is kept per environment id, so switching environments can change the
		// result without any setter being called.
		String outgoingWss = configAdapter.getOutgoingWss(getActiveEnvironmentId());
		if (outgoingWss == null) {
			// A null here means nothing is stored for this environment, so the endpoint-level
			// setting of the active environment's service is used instead. Each missing link in
			// that chain returns null rather than throwing.
			Service activeEnvironmentService = EnvironmentUtils.getActiveEnvironmentService(getRequest());
			if (activeEnvironmentService == null) {
				return null;
			}

			Endpoint endpoint = activeEnvironmentService.getEndpoint();
			if (endpoint == null) {
				return null;
			}

			EnvironmentEndpointConfig config = endpoint.getConfig();
			if (config == null) {
				return null;
			}

			outgoingWss = config.getOutgoingWss();
		}

		return outgoingWss;
	}

	@Override
	public void setOutgoingWss(String outgoingWss) {
		// This old value is the effective one, including the endpoint fallback. Setting a value
		// that matches the inherited endpoint setting under StringUtils.sameText returns here, so
		// nothing is stored and no event fires.
		String oldValue = getOutgoingWss();
		if (StringUtils.sameText(outgoingWss, oldValue)) {
			return;
		}

		T2 configAdapter = getConfigAdapter();
		if (configAdapter != null) {
			configAdapter.setOutgoingWss(outgoingWss, getActiveEnvironmentId());
		}

		// The event carries the effective old value and the requested new one.
		notifyPropertyChanged("outgoingWss", oldValue, outgoingWss);
	}

	@Override
	@Nullable
	public String getIncomingWss() {
		T2 configAdapter = getConfigAdapter();
		if (configAdapter == null) {
			return null;
		}

		String incomingWss = configAdapter.getIncomingWss(getActiveEnvironmentId());
		if (incomingWss == null) {
			Service activeEnvironmentService = EnvironmentUtils.getActiveEnvironmentService(getRequest());
			if (activeEnvironmentService == null) {
				return null;
			}

			Endpoint endpoint = activeEnvironmentService.getEndpoint();
			if (endpoint == null) {
				return null;
			}

			EnvironmentEndpointConfig config = endpoint.getConfig();
			if (config == null) {
				return null;
			}

			incomingWss = config.getIncomingWss();
		}

		return incomingWss;
	}

	@Override
	public void setIncomingWss(String incomingWss) {
		// The same fallback rule as for the outgoing value applies.
		String oldValue = getIncomingWss();
		if (StringUtils.sameText(incomingWss, oldValue)) {
			return;
		}

		T2 configAdapter = getConfigAdapter();
		if (configAdapter != null) {
			configAdapter.setIncomingWss(incomingWss, getActiveEnvironmentId());
		}

		notifyPropertyChanged("incomingWss", oldValue, incomingWss);
	}
}
