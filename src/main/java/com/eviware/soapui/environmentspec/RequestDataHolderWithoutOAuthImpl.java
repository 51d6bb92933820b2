package com.eviware.soapui.environmentspec;

import com.eviware.soapui.config.AbstractRequestConfig;
import com.eviware.soapui.impl.support.AbstractHttpRequest;

/**
 * The per-environment data holder of a request that has no OAuth settings. Projects keep only the default
 * environment, so its data is the one of {@link DefaultAuthProfileHolder#DEFAULT_ENVIRONMENT_ID}.
 */
public class RequestDataHolderWithoutOAuthImpl<C extends AbstractRequestConfig, A> extends AbstractRequestDataHolder {
	private AbstractHttpRequest<C> request;
	private A configAdapter;

	public RequestDataHolderWithoutOAuthImpl(AbstractHttpRequest<C> request, A configAdapter) {
		this.request = request;
		this.configAdapter = configAdapter;
	}

	public A getConfigAdapter() {
		return configAdapter;
	}

	public AbstractHttpRequest<C> getRequest() {
		return request;
	}

	public String getActiveEnvironmentId() {
		return DefaultAuthProfileHolder.DEFAULT_ENVIRONMENT_ID;
	}

	public void notifyPropertyChanged(String propertyName, Object oldValue, Object newValue) {
		if (request != null) {
			request.notifyPropertyChanged(propertyName, oldValue, newValue);
		}
	}

	@Override
	public void release() {
		request = null;
		configAdapter = null;
	}
}
