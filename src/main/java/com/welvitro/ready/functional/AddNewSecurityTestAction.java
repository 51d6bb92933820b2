/*
 * Security tests are created for a test case by delegating to a creator from an injected provider,
 * which is given a marker for where the action was invoked. A toolbar invocation also records an
 * analytics event before delegating.
 */
package com.welvitro.ready.functional;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.plugins.ActionConfiguration;
import com.eviware.soapui.security.SecurityTestCreator;
import com.eviware.soapui.support.action.support.AbstractSoapUIAction;
import com.google.inject.Inject;
import com.google.inject.Provider;

@ActionConfiguration(targetType = WsdlTestCase.class, actionGroup = "WsdlTestCaseActions")
public class AddNewSecurityTestAction extends AbstractSoapUIAction<WsdlTestCase> {

    public static final String SOAPUI_ACTION_ID = "AddNewSecurityTestAction";

    private Provider<SecurityTestCreator> creatorProvider;

    @Inject
    public AddNewSecurityTestAction(Provider<SecurityTestCreator> creatorProvider) {
        super("Create Security Test", "Creates a new Security Test for this TestCase");
        this.creatorProvider = creatorProvider;
    }

    @Override
    public void perform(WsdlTestCase target, Object param) {
        // Only the toolbar origin is tracked here; any other origin reaches the creator without an
        // analytics event.
        if( ReadyApiActions.CREATE_SECURITY_TEST_FROM_TEST_TOOLBAR.equals( param )){
            Analytics.trackAction(ReadyApiActions.OPEN_NEW_SECURITY_TEST_DIALOG);
        }
        // A null param is treated as a context-menu invocation, so the creator receives that
        // marker instead of null.
        if( param == null )
            param = ReadyApiActions.CREATE_SECURITY_TEST_FROM_CONTEXT_MENU;

        // The creator is looked up through the provider on each call instead of being stored in a
        // field.
        creatorProvider.get().createSecurityTest( target, param );
    }
}
