package com.eviware.soapui.impl.wsdl;

import com.eviware.soapui.environmentspec.WsdlRequestDataHolder;
import com.eviware.soapui.impl.wsdl.support.wsdl.WsdlUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class WsdlRequestEnvironmentDataTest {
    @TempDir
    Path dir;

    @Test
    void perEnvironmentDataOfSoapRequestSurvivesSaveAndReload() throws Exception {
        Path wsdl = dir.resolve("prices.wsdl");
        try (InputStream in = getClass().getResourceAsStream("/soap/prices.wsdl")) {
            Files.copy(in, wsdl);
        }
        Path file = dir.resolve("project.xml");
        WsdlProject project = new WsdlProject(null, file.toString());
        WsdlRequest request = WsdlUtils.importWsdl(project, wsdl.toString()).get(0).getOperationAt(0)
                .addNewRequest("Request 1");
        List<String> changes = new ArrayList<>();
        request.addPropertyChangeListener(e -> changes.add(e.getPropertyName()));

        request.setEndpoint("http://127.0.0.1:9999/prices");
        WsdlRequestDataHolder holder = (WsdlRequestDataHolder) request.getDataHolder();
        holder.setOutgoingWss("signing");
        holder.setIncomingWss("verifying");
        holder.setIncomingWss("verifying");
        assertEquals(3, changes.size());
        project.save();

        WsdlRequest reopened = ((WsdlInterface) WsdlProject.load(null, file.toString()).getInterfaceList().get(0))
                .getOperationAt(0).getRequestAt(0);
        WsdlRequestDataHolder reopenedHolder = (WsdlRequestDataHolder) reopened.getDataHolder();
        assertEquals("http://127.0.0.1:9999/prices", reopened.getEndpoint());
        assertEquals("signing", reopenedHolder.getOutgoingWss());
        assertEquals("verifying", reopenedHolder.getIncomingWss());

        reopenedHolder.setOutgoingWss(null);
        assertNull(reopenedHolder.getOutgoingWss());
        assertEquals("verifying", reopenedHolder.getIncomingWss());
    }
}
