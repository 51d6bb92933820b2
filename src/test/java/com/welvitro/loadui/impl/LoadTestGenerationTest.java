/*
 * Checks that generating a load test from a REST or a SOAP request adds a load test to the project
 * that records its source request and source type. The REST test also checks that the source and
 * the single scenario survive a save and reload. Each test first installs dialogs that confirm
 * every question and accept each prompt's suggested value, so the generate actions run without
 * user input; after each test the dialogs are set back to null.
 */
package com.welvitro.loadui.impl;

import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.actions.project.NewRestServiceAction;
import com.eviware.soapui.impl.wsdl.WsdlInterface;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.WsdlRequest;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.load.LoadTestModelItem;
import com.eviware.soapui.support.UISupport;
import com.eviware.x.dialogs.XDialogs;
import com.welvitro.loadui.impl.rest.actions.request.GenerateLoadTestFromRestRequestAction;
import com.welvitro.loadui.impl.wsdl.actions.request.GenerateLoadTestFromRequestAction;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LoadTestGenerationTest {
    @TempDir
    Path dir;

    /**
     * Prompts return the suggested value unchanged, so the names checked below are the defaults
     * the actions offer.
     */
    private void answerPrompts() {
        UISupport.setDialogs(new XDialogs() {
            public void showErrorMessage(String message) {
            }

            public void showInfoMessage(String message, String title) {
            }

            public boolean confirm(String question, String title) {
                return true;
            }

            public String prompt(String question, String title, String value) {
                return value;
            }
        });
    }

    @AfterEach
    void setDialogsBack() {
        UISupport.setDialogs(null);
    }

    @Test
    void loadTestFromRestRequestHasItsSourceAndScenarioAfterReload() throws Exception {
        answerPrompts();
        String path = new File(dir.toFile(), "project.xml").getPath();
        WsdlProject project = new WsdlProject(null, path);
        RestRequest request = NewRestServiceAction.createRestService(project, "http://localhost:8080/users");

        new GenerateLoadTestFromRestRequestAction().perform(request, null);

        LoadTestModelItem loadTest = project.getLoadUITestAt(0);
        assertEquals("Load Test", loadTest.getName());
        assertEquals(1, loadTest.getChildren().size());
        // Saved so that WsdlProject.load can read the load test back from the same path.
        project.save();

        LoadTestModelItem reloaded = WsdlProject.load(null, path).getLoadUITestAt(0);
        // Source id and type are read from the reloaded copy, so they must have been written to
        // the project file.
        assertEquals(request.getId(), reloaded.getSoapUiObjectSourceId());
        assertEquals(LoadTestModelItem.SOAPUI_OBJECT_SOURCE_TYPE_REST_REQUEST,
                reloaded.getSettings().getString(LoadTestModelItem.SOAPUI_OBJECT_SOURCE_TYPE, null));
        List<? extends ModelItem> scenarios = reloaded.getChildren();
        assertEquals(1, scenarios.size());
        // The scenario keeps its id through save and load, and no second scenario appears.
        assertEquals(loadTest.getChildren().get(0).getId(), scenarios.get(0).getId());
        assertEquals("Scenario 1", scenarios.get(0).getName());
    }

    @Test
    void loadTestFromSoapRequestIsTaggedAsSoap() {
        answerPrompts();
        // This test checks only in-memory state and never saves the project.
        WsdlProject project = new WsdlProject(null, null);
        WsdlInterface iface = (WsdlInterface) project.addNewInterface("Service", "wsdl");
        WsdlRequest request = iface.addNewOperation("GetUser", "urn:GetUser").addNewRequest("Request 1");

        new GenerateLoadTestFromRequestAction().perform(request, null);

        LoadTestModelItem loadTest = project.getLoadUITestAt(0);
        // The SOAP action's default name is Load Test 1, unlike the REST action's Load Test.
        assertEquals("Load Test 1", loadTest.getName());
        assertEquals(request.getId(), loadTest.getSoapUiObjectSourceId());
        assertEquals(LoadTestModelItem.SOAPUI_OBJECT_SOURCE_TYPE_SOAP_REQUEST,
                loadTest.getSettings().getString(LoadTestModelItem.SOAPUI_OBJECT_SOURCE_TYPE, null));
    }
}
