/*
 * Parses a small loadUI project document through the XmlBeans factory and checks that the factory
 * returns the program's own implementation classes for the document and the project element. It
 * then reads back the id, label, heat-up time and one property, validates the document against its
 * schema, and serializes and reparses it to check that the same values survive a round trip.
 */
package com.eviware.soapui.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.eviware.loadui.config.LoaduiProjectDocumentConfig;
import com.eviware.loadui.config.ProjectItemConfig;
import com.eviware.loadui.config.impl.LoaduiProjectDocumentConfigImpl;
import com.eviware.loadui.config.impl.ProjectItemConfigImpl;
import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.Test;

class ConfigLayerTest {

    /**
     * The lc prefix binds the loadui config namespace; the texts 10 and 5 are read below as a
     * string and as a long.
     */
    private static final String LOADUI_PROJECT =
            "<lc:loadui-project xmlns:lc='http://eviware.com/loadui/config' id='p1' label='My project'>"
                    + "<lc:properties><lc:property key='limit' type='java.lang.Long' propagates='false'>10</lc:property></lc:properties>"
                    + "<lc:attributes/><lc:addons/>"
                    + "<lc:statistics/><lc:heatUpTime>5</lc:heatUpTime>"
                    + "</lc:loadui-project>";

    @Test
    void loaduiProjectDocumentParsesIntoTheProgramsOwnImplsAndRoundTrips() throws Exception {
        XmlObject parsed = XmlObject.Factory.parse(LOADUI_PROJECT);
        // assertSame on the class rather than instanceof, so a subclass or a generic XmlObject
        // fails here.
        assertSame(LoaduiProjectDocumentConfigImpl.class, parsed.getClass());
        ProjectItemConfig project = ((LoaduiProjectDocumentConfig) parsed).getLoaduiProject();
        assertSame(ProjectItemConfigImpl.class, project.getClass());
        assertProject(project);
        assertTrue(parsed.validate());

        // xmlText() serializes the parsed tree, so reparsing it checks the written form and not
        // only the objects in memory.
        XmlObject reparsed = XmlObject.Factory.parse(parsed.xmlText());
        assertProject(((LoaduiProjectDocumentConfig) reparsed).getLoaduiProject());
    }

    private static void assertProject(ProjectItemConfig project) {
        assertEquals("p1", project.getId());
        assertEquals("My project", project.getLabel());
        // heatUpTime is typed as a long, so the element text 5 comes back as 5L.
        assertEquals(5L, project.getHeatUpTime());
        com.eviware.loadui.config.PropertyConfig property = project.getProperties().getPropertyArray(0);
        assertEquals("limit", property.getKey());
        assertEquals("java.lang.Long", property.getType());
        // getStringValue gives the element text as is, even though the type attribute names
        // java.lang.Long.
        assertEquals("10", property.getStringValue());
        assertEquals(false, property.getPropagates());
    }
}
