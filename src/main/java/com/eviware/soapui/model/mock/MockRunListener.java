/*
 * Callbacks for a mock run. They report the start, each result and the stop of a MockRunner, and
 * there is a hook for each incoming servlet request. Two more hooks bracket routing for a project,
 * and the after hook also receives the captured WsdlMonitorMessageExchange.
 */
package com.eviware.soapui.model.mock;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.monitor.WsdlMonitorMessageExchange;
import com.eviware.soapui.model.iface.ReadyApiListener;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.HttpRequest;

public interface MockRunListener extends ReadyApiListener {
	public void onMockRunnerStart(MockRunner mockRunner);

	public void onMockResult(MockResult result);

	public void onMockRunnerStop(MockRunner mockRunner);

	/**
	 * Unlike the other callbacks this one returns a value, a MockResult for the given request and
	 * response.
	 */
	public MockResult onMockRequest(MockRunner mockRunner, HttpServletRequest request, HttpServletResponse response);

	void beforeRoute(WsdlProject project, ServletRequest request, ServletResponse response, HttpRequest httpRequest);

	void afterRoute(WsdlProject project, ServletRequest request, ServletResponse response, HttpRequest httpRequest, WsdlMonitorMessageExchange me);

}
