/*
 * Action on a WsdlRequest that creates a LoadUI load test from it. perform builds a suggested
 * name, takes the LoadUI message-bundle name when that class loads and a fixed prefix otherwise,
 * asks the user to confirm it, then creates the test and registers it as a property change
 * listener on the request.
 */
package com.welvitro.loadui.impl.wsdl.actions.request;

import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.welvitro.loadui.impl.LoadUIUtils;

@ActionConfiguration(targetType = WsdlRequest.class)
public class GenerateLoadTestFromRequestAction extends AbstractSoapUIAction<WsdlRequest> {
	public static final String SOAPUI_ACTION_ID = "generateLoadTestFromRequestAction";

	public GenerateLoadTestFromRequestAction() {
		super( "Create Load Test", "Create load test from this request" );
	}

	@Override
	public void perform(WsdlRequest request, Object param) {
		String ngName = null;
		try {
			// the LoadUI action class may not be on the classpath
			Class<? extends Object> clazz = Class.forName( "com.eviware.loadui.ui.actions.project.NewLoadUITestAction" );
			String baseName = MessageSupport.get( clazz, "NewLoadUITestAction.TestName" );
			// The trailing space separates the base name from the count appended below.
			ngName = baseName + " ";
		} catch (ClassNotFoundException e) {
			//Do nothing
		}
		// Example: with the LoadUI class absent and two existing load tests, the prompt suggests
		// "Load Test 3".
		ngName = StringUtils.isNullOrEmpty( ngName ) ? "Load Test " : ngName;
		String name = UISupport.prompt( "Specify name of load test", "New Load Test", ngName
				+ (request.getProject().getLoadUITestCount() + 1) );
		// A null result means the prompt was cancelled, so nothing is created.
		if( name == null ) return;

		LoadTestModelItem loadUITest = LoadUIUtils.createLoadUITest(request.getProject(), name, request.getId(), true,
				"soapUIObjectSourceType_SoapRequest" );
		// The new load test receives property change events from this request from now on.
		request.addPropertyChangeListener( loadUITest );
	}
}
