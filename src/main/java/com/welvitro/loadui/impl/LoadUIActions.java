package com.welvitro.loadui.impl;

import com.eviware.loadui.ui.actions.AddNewLoadTestFromTestCaseAction;
import com.eviware.loadui.ui.actions.GenerateLoadUITestsTestSuiteAction;
import com.eviware.loadui.ui.actions.project.NewLoadUITestAction;
import com.eviware.soapui.impl.EmptyPanelBuilder;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.model.util.PanelBuilderRegistry;
import com.eviware.soapui.support.action.SoapUIActionRegistry;
import com.eviware.soapui.ui.desktop.DesktopPanel;
import com.welvitro.loadui.impl.panels.LoadTestDesktopPanel;
import com.welvitro.loadui.impl.rest.actions.request.GenerateLoadTestFromRestRequestAction;
import com.welvitro.loadui.impl.wsdl.actions.request.GenerateLoadTestFromRequestAction;

/**
 * Registers the load-test actions: the Load tests node's "+", and creating load tests from requests, test cases
 * and test suites. Registered after the other actions, so that none of them becomes an item's default action.
 */
public class LoadUIActions {
    public static void register(SoapUIActionRegistry registry) {
        registry.register(new NewLoadUITestAction());
        registry.register(new GenerateLoadTestFromRestRequestAction());
        registry.register(new GenerateLoadTestFromRequestAction());
        registry.register(new AddNewLoadTestFromTestCaseAction());
        registry.register(new GenerateLoadUITestsTestSuiteAction());
        PanelBuilderRegistry.register(LoadTestModelItem.class, new EmptyPanelBuilder<LoadTestModelItem>() {
            @Override
            public boolean hasDesktopPanel() {
                return true;
            }

            @Override
            public DesktopPanel buildDesktopPanel(LoadTestModelItem loadTest) {
                return new LoadTestDesktopPanel(loadTest);
            }
        });
    }
}
