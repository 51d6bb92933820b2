package com.eviware.soapui.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eviware.loadui.config.LoaduiProjectDocumentConfig;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.config.impl.LoaduiProjectDocumentConfigImpl;
import com.eviware.loadui.config.impl.ProjectItemConfigImpl;
import com.eviware.soapui.config.impl.GraphQLOperationConfigImpl;
import java.util.List;
import java.util.stream.Collectors;
import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.Test;

/** The XmlBeans type system built from src/main/xsd uses the first-commit Impl classes. */
class ConfigLayerTest {

    private static final String LOADUI_PROJECT =
            "<lc:loadui-project xmlns:lc='http://eviware.com/loadui/config' id='p1' label='My project'>"
                    + "<lc:properties><lc:property key='limit' type='java.lang.Long' propagates='false'>10</lc:property></lc:properties>"
                    + "<lc:attributes/><lc:addons/>"
                    + "<lc:statistics/><lc:heatUpTime>5</lc:heatUpTime>"
                    + "</lc:loadui-project>";

    @Test
    void loaduiProjectDocumentParsesIntoFirstCommitImplsAndRoundTrips() throws Exception {
        XmlObject parsed = XmlObject.Factory.parse(LOADUI_PROJECT);
        assertSame(LoaduiProjectDocumentConfigImpl.class, parsed.getClass());
        ProjectItemConfig project = ((LoaduiProjectDocumentConfig) parsed).getLoaduiProject();
        assertSame(ProjectItemConfigImpl.class, project.getClass());
        assertProject(project);
        assertTrue(parsed.validate());

        XmlObject reparsed = XmlObject.Factory.parse(parsed.xmlText());
        assertProject(((LoaduiProjectDocumentConfig) reparsed).getLoaduiProject());
    }

    private static void assertProject(ProjectItemConfig project) {
        assertEquals("p1", project.getId());
        assertEquals("My project", project.getLabel());
        assertEquals(5L, project.getHeatUpTime());
        com.eviware.loadui.config.PropertyConfig property = project.getProperties().getPropertyArray(0);
        assertEquals("limit", property.getKey());
        assertEquals("java.lang.Long", property.getType());
        assertEquals("10", property.getStringValue());
        assertEquals(false, property.getPropagates());
    }

    @Test
    void graphQLOperationRequestListAddAndRemove() throws Exception {
        GraphQLOperationConfig operation = GraphQLOperationConfig.Factory.newInstance();
        assertSame(GraphQLOperationConfigImpl.class, operation.getClass());
        operation.setName("getUser");
        operation.setBindingOperationName("user");
        for (String name : new String[] {"first", "second", "third"}) {
            operation.addNewGraphQLRequest().setName(name);
        }
        operation.removeGraphQLRequest(1);

        GraphQLOperationConfig reparsed = GraphQLOperationConfig.Factory.parse(operation.xmlText());
        assertEquals("getUser", reparsed.getName());
        assertEquals("user", reparsed.getBindingOperationName());
        List<String> names = reparsed.getGraphQLRequestList().stream().map(GraphQLRequestConfig::getName)
                .collect(Collectors.toList());
        assertEquals(List.of("first", "third"), names);
    }

    @Test
    void jwtSignAlgorithmConstantsMapToTheAlgorithmNames() throws Exception {
        assertEquals("HS256", JwtSignAlgorithmConfig.HS_256.toString());
        assertSame(JwtSignAlgorithmConfig.RS_256, JwtSignAlgorithmConfig.Enum.forString("RS256"));

        JwtConfigurationConfig jwt = JwtConfigurationConfig.Factory.newInstance();
        jwt.setSignAlgorithm(JwtSignAlgorithmConfig.HS_256);
        String xml = jwt.xmlText();
        assertTrue(xml.contains(">HS256<"), xml);
        assertSame(JwtSignAlgorithmConfig.HS_256, JwtConfigurationConfig.Factory.parse(xml).getSignAlgorithm());
    }
}
