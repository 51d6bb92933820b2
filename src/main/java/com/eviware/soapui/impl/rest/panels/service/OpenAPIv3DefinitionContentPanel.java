/*
 * Builds an outline tree for an OpenAPI 3 definition tab, where each node records the line at
 * which its part of the raw document starts. initInspectionTree parses the text as JSON or YAML
 * and maps JSON pointers to line ranges. It then walks info, servers, paths with their operations,
 * and component schemas, and adds a node through mapTreeItem for each pointer that has a known
 * range. Path and schema names come from the OpenAPI model held by the service's definition
 * context, while line numbers come from the raw text, so a node appears only where both agree.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.eviware.soapui.impl.swagger.OpenAPIv3DefinitionContext;
import com.eviware.soapui.support.JsonLineNumberMapper;
import com.eviware.soapui.support.JsonUtil;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.NodeRange;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.MetricsPanel;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.dataformat.yaml.YAMLParser;

import io.swagger.v3.core.util.Json;
import io.swagger.v3.core.util.Yaml;
import io.swagger.v3.oas.models.OpenAPI;
import io.swagger.v3.oas.models.Operation;
import io.swagger.v3.oas.models.PathItem;

import java.util.Map;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OpenAPIv3DefinitionContentPanel extends AbstractDefinitionContentPanel<RestServiceEx> {
    private static final MessageSupport messages = MessageSupport.getMessages(OpenAPIv3DefinitionContentPanel.class);
    private static final Logger logger = LogManager.getLogger(OpenAPIv3DefinitionContentPanel.class);
    public static final String DEFINITION_CONTENT_VIEW = messages.get("OpenAPIv3DefinitionContentPanel.Tab.Name");

    public OpenAPIv3DefinitionContentPanel(RestServiceEx iface, MetricsPanel.MetricsSection definitionPartsSection) {
        super(iface, definitionPartsSection);
    }

    @Override
    public String getViewName() {
        return DEFINITION_CONTENT_VIEW;
    }

    @Override
    protected JLabel getHelpLinkLabel() {
        return UISupport.createLabelLink("/projects/ui/rest/service/index.html",
                messages.get("OpenAPIv3DefinitionContentPanel.LearnAbout"));
    }

    @Override
    protected void initInspectionTree(String url, String content) {
        // Only the first part tab is indexed. tabIndex is the last tab's index, so any value other
        // than 0 returns without building the tree: more than one tab, or no tabs, which gives -1.
        int tabIndex = partTabs.getTabCount() - 1;
        if (tabIndex != 0) {
            return;
        }
        try {
            // JSON text is parsed with the swagger Json mapper's factory and anything else with
            // the Yaml one. The YAMLParser check then tells the line mapper which format it is
            // reading.
            JsonParser parser = JsonUtil.seemsToBeJson(content) ? Json.mapper().getFactory().createParser(content)
                    : Yaml.mapper().getFactory().createParser(content);
            Map<JsonPointer, NodeRange> lines = new JsonLineNumberMapper().mapLineNumber(parser, parser instanceof YAMLParser);
            mapTreeItem(lines, "/info", "info", tabIndex, rootNode);
            mapTreeItem(lines, "/servers", "servers", tabIndex, rootNode);

            // The cast assumes the service's definition context is an OpenAPIv3DefinitionContext.
            // Any other type throws ClassCastException, which the catch below logs, leaving the
            // info and servers nodes already added.
            OpenAPI openAPI = ((OpenAPIv3DefinitionContext) iface.getDefinitionContext()).getInterfaceDefinition()
                    .getOpenAPIDefinition();
            DefaultMutableTreeNode pathsNode = mapTreeItem(lines, "/paths", "paths", tabIndex, rootNode);
            if (pathsNode != null && openAPI.getPaths() != null) {
                for (Map.Entry<String, PathItem> path : openAPI.getPaths().entrySet()) {
                    // The path key goes through processNodeName before it becomes a segment of the
                    // pointer, while the tree label keeps the raw key.
                    String pointer = "/paths/" + JsonLineNumberMapper.processNodeName(path.getKey());
                    DefaultMutableTreeNode pathNode = mapTreeItem(lines, pointer, path.getKey(), tabIndex, pathsNode);
                    if (pathNode == null) {
                        continue;
                    }
                    mapTreeItem(lines, pointer + "/parameters", "parameters", tabIndex, pathNode);
                    // readOperationsMap yields only the HTTP methods the path defines. The enum
                    // name is lower-cased to form the pointer segment, so GET becomes .../get.
                    for (Map.Entry<PathItem.HttpMethod, Operation> operation : path.getValue().readOperationsMap().entrySet()) {
                        String method = operation.getKey().toString().toLowerCase();
                        DefaultMutableTreeNode methodNode = mapTreeItem(lines, pointer + "/" + method, method, tabIndex, pathNode);
                        if (methodNode != null) {
                            mapTreeItem(lines, pointer + "/" + method + "/parameters", "parameters", tabIndex, methodNode);
                            mapTreeItem(lines, pointer + "/" + method + "/requestBody", "requestBody", tabIndex, methodNode);
                            mapTreeItem(lines, pointer + "/" + method + "/responses", "responses", tabIndex, methodNode);
                        }
                    }
                }
            }
            DefaultMutableTreeNode componentsNode = mapTreeItem(lines, "/components", "components", tabIndex, rootNode);
            // Schemas are walked only when the components node exists in the text and the model
            // has schemas. If the schemas pointer has no range, schemasNode is null, mapTreeItem
            // returns null for each schema, and nothing is added.
            if (componentsNode != null && openAPI.getComponents() != null && openAPI.getComponents().getSchemas() != null) {
                DefaultMutableTreeNode schemasNode = mapTreeItem(lines, "/components/schemas", "schemas", tabIndex, componentsNode);
                for (String schema : openAPI.getComponents().getSchemas().keySet()) {
                    mapTreeItem(lines, "/components/schemas/" + JsonLineNumberMapper.processNodeName(schema), schema,
                            tabIndex, schemasNode);
                }
            }
        } catch (Exception e) {
            // Any parse or model failure is logged and swallowed, so the panel keeps a partial or
            // empty tree instead of failing.
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Looks up the pointer's line range and, if found, appends a child under parent whose item
     * stores startLine minus one, so 12 becomes 11. Returns null when the parent is null, the
     * pointer is unmapped, or its start line is -1, which lets callers nest calls without checking
     * each parent themselves.
     */
    private DefaultMutableTreeNode mapTreeItem(Map<JsonPointer, NodeRange> lines, String pointer, String name,
                                               int tabIndex, DefaultMutableTreeNode parent) {
        NodeRange range = lines.get(JsonPointer.compile(pointer));
        if (parent == null || range == null || range.startLine == -1) {
            return null;
        }
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new BaseInspectItem(name, "", tabIndex, range.startLine - 1));
        parent.add(node);
        return node;
    }
}
