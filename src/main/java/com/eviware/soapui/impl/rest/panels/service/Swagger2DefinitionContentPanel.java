/*
 * Builds the navigation tree for a Swagger 2 definition tab, where each node holds a label, a
 * part-tab index and the zero-based line where that part of the text starts. initInspectionTree
 * parses the text twice, once to map JSON pointers to line ranges and once into a Jackson tree
 * used to read $ref values, then adds nodes for info, host, basePath, schemes, paths with their
 * methods and, on tab 0 only, definitions. Path and definition names come from the parsed Swagger
 * model of the service, while line positions come from the text passed in. Paths that $ref another
 * document are remembered across calls, so that when that document is inspected its methods attach
 * to the existing path node.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.eviware.soapui.impl.swagger.SwaggerDefinitionContext;
import com.eviware.soapui.impl.swagger.support.SwaggerInterfaceDefinition;
import com.eviware.soapui.support.JsonLineNumberMapper;
import com.eviware.soapui.support.JsonUtil;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.NodeRange;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.MetricsPanel;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLParser;

import io.swagger.models.HttpMethod;
import io.swagger.models.Model;
import io.swagger.models.Operation;
import io.swagger.models.Path;
import io.swagger.models.Response;
import io.swagger.models.Swagger;
import io.swagger.models.parameters.Parameter;
import io.swagger.util.Json;
import io.swagger.util.Yaml;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Swagger2DefinitionContentPanel extends AbstractDefinitionContentPanel<RestServiceEx> {

    private static final MessageSupport messages = MessageSupport.getMessages(Swagger2DefinitionContentPanel.class);
    private static final Logger logger = LogManager.getLogger(Swagger2DefinitionContentPanel.class);
    public static final String DEFINITION_CONTENT_VIEW = messages
            .get("Swagger2DefinitionContentPanel.Tab.Name");
    /**
     * Keys are "external URL#root path pointer", each pointing at the path node waiting for that
     * document; an entry is removed once the document's methods have been mapped onto it.
     */
    private Map<String, DefaultMutableTreeNode> externalPathDefinitionMap;
    /**
     * Holds the raw $ref text for each referencing path node, from which the pointer inside the
     * external document is taken later.
     */
    private Map<DefaultMutableTreeNode, String> fullReferenceMap;

    /**
     * Created once and reused, so paths from every inspected document hang under the same node.
     */
    private DefaultMutableTreeNode pathsNode;
    /**
     * Replaced on each call; getReference reads the $ref values of the document currently being
     * inspected.
     */
    private JsonNode jsonTree;

    public Swagger2DefinitionContentPanel(RestServiceEx iface, MetricsPanel.MetricsSection definitionPartsSection) {
        super(iface, definitionPartsSection);
    }

    @Override
    public String getViewName() {
        return DEFINITION_CONTENT_VIEW;
    }


    @Override
    protected JLabel getHelpLinkLabel() {
        return UISupport.createLabelLink("/projects/ui/rest/service/index.html", messages.get("Swagger2DefinitionContentPanel.LearnAbout"));
    }

    @Override
    protected void initInspectionTree(String url, String content) {
        try {
            JsonLineNumberMapper lineNumberMapper = new JsonLineNumberMapper();
            // A Jackson parser is consumed once as it streams, so the line mapping and the tree
            // reading each get their own parser.
            JsonParser jp = getJsonParser(content);
            boolean isYaml = (jp instanceof YAMLParser);
            Map<JsonPointer, NodeRange> lineNumberMap = lineNumberMapper.mapLineNumber(jp, isYaml);
            //get json tree to manipulate Swagger definition like walker
            jsonTree = getJsonParser(content).readValueAsTree();

            // The maps are created lazily and kept between calls, which lets references found in
            // the main document be matched when the external document is inspected.
            if (externalPathDefinitionMap == null)
                externalPathDefinitionMap = new HashMap<>();

            if (fullReferenceMap == null)
                fullReferenceMap = new HashMap<>();

            // Index of the last part tab; index 0 is treated as the main document, and definitions
            // are mapped only then.
            int tabIndex = partTabs.getTabCount() - 1;
            mapTreeItem(lineNumberMap, "/info", "info", "", tabIndex, rootNode);
            mapTreeItem(lineNumberMap, "/host", "host", "", tabIndex, rootNode);
            mapTreeItem(lineNumberMap, "/basePath", "basePath", "", tabIndex, rootNode);
            mapTreeItem(lineNumberMap, "/schemes", "schemes", "", tabIndex, rootNode);

            mapPathsTreeItem(lineNumberMap, rootNode, tabIndex, url);
            if (tabIndex == 0) {
                mapDefinitionsTreeItem(lineNumberMap, rootNode);
            }
        } catch (Exception e) {
            // A failure is logged, and nodes already added stay in the tree.
            logger.error(e.getMessage(), e);
        }
    }

    private JsonParser getJsonParser(String content) throws IOException {
        // Text that looks like JSON uses the JSON mapper, and anything else is parsed as YAML.
        if (JsonUtil.seemsToBeJson(content)) {
            return Json.mapper().getFactory().createParser(content);
        }
        return Yaml.mapper().getFactory().createParser(content);
    }

    private DefaultMutableTreeNode mapTreeItem(Map<JsonPointer, NodeRange> lineNumberMap, String jsonPointer, String groupName, String description,
                                               int tabIndex, DefaultMutableTreeNode root) {
        NodeRange nodeRange = lineNumberMap.get(JsonPointer.compile(jsonPointer));
        // Nothing is added and null is returned when the pointer is absent or has no start line;
        // lines are stored zero-based, so a start line of 12 becomes 11.
        if (nodeRange != null && nodeRange.startLine != -1) {
            int lineNumber = nodeRange.startLine;
            DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(new AbstractDefinitionContentPanel.BaseInspectItem(groupName, description, tabIndex, lineNumber - 1));
            root.add(treeNode);
            return treeNode;
        }
        return null;
    }

    private void mapPathsTreeItem(Map<JsonPointer, NodeRange> lineNumberMap, DefaultMutableTreeNode treeRoot, int tabIndex, String url) {
        if (pathsNode == null) {
            // The paths node always points at tab 0 and is created only on the first call.
            pathsNode = mapTreeItem(lineNumberMap, "/paths", "paths", "", 0, treeRoot);
        }
        SwaggerDefinitionContext context = (SwaggerDefinitionContext) iface.getDefinitionContext();
        try {
            SwaggerInterfaceDefinition interfaceDefinition = context.getInterfaceDefinition();
            Swagger swagger = interfaceDefinition.getSwaggerDefinition();
            Map<String, Path> paths = swagger.getPaths();
            // Path names come from the service's parsed Swagger model, not from the content text.
            paths.keySet().stream().forEach(path -> mapPathTreeItem(lineNumberMap, path, paths.get(path), tabIndex, url, pathsNode));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    private void mapPathTreeItem(Map<JsonPointer, NodeRange> lineNumberMap, String path, Path pathObject,
                                 int tabIndex, String url, DefaultMutableTreeNode pathsNode) {
        String jsonPointer = "/paths/" + JsonLineNumberMapper.processNodeName(path);
        // For url "a.json" and pointer "/paths/x" the key is "a.json#/paths/x".
        String referenceKey = getKeyForReference(url, jsonPointer);

        DefaultMutableTreeNode pathNode = externalPathDefinitionMap.get(referenceKey);
        if (pathNode == null) {
            pathNode = mapTreeItem(lineNumberMap, jsonPointer, path, "", 0, pathsNode);
            //the pathNode are not in external definition
            String pathReference = getReference(jsonPointer);
            if (pathReference != null) {
                fullReferenceMap.put(pathNode, pathReference);
                String urlForReference = getUrlForReference(pathReference);
                // A local reference such as "#/x" yields no URL, so it is kept only in
                // fullReferenceMap and never waits for another document.
                if (StringUtils.hasContent(urlForReference)) {
                    externalPathDefinitionMap.put(getKeyForReference(urlForReference, jsonPointer), pathNode);
                }
            }
            //get path parameters
            List<Parameter> parameters = pathObject.getParameters();
            // Path-level parameters get a node only when the model lists at least one.
            if (parameters != null && !parameters.isEmpty()) {
                mapTreeItem(lineNumberMap, jsonPointer + "/parameters", "parameters", "", 0, pathNode);
            }
        } else {
            // The waiting node is consumed, and the pointer switches to the fragment of its $ref
            // so that its methods are looked up in this external document's line map.
            externalPathDefinitionMap.remove(referenceKey);
            jsonPointer = getJsonPointerForReference(fullReferenceMap.get(pathNode));
            fullReferenceMap.remove(pathNode);
        }

        //map by http method
        Map<HttpMethod, Operation> methods = pathObject.getOperationMap();
        for (HttpMethod httpMethod : methods.keySet()) {
            // Methods are lowercased to match Swagger keys, so GET becomes the pointer segment
            // "get".
            mapMethodTreeItem(lineNumberMap, jsonPointer, httpMethod.toString().toLowerCase(), methods.get(httpMethod), tabIndex, pathNode);
        }
    }

    private String getReference(String jsonPointer) {
        JsonNode node = jsonTree.at(jsonPointer);
        JsonNode refNode = node.get("$ref");
        // A path with no "$ref" member gives null here, so the path is treated as defined inline.
        if (refNode == null) {
            return null;
        }
        return refNode.textValue();
    }

    private String getUrlForReference(String reference) {
        if (StringUtils.isNullOrEmpty(reference)) {
            return null;
        }
        // For "ext.json#/a" this returns "ext.json", for "#/a" null, and for "ext.json" the whole
        // string.
        int sharpCharIndex = reference.indexOf("#");
        if (sharpCharIndex == -1) {
            //the reference is a pure url
            return reference;
        }
        if (sharpCharIndex == 0) {
            //the reference is local
            return null;
        }
        //the reference contains url and JsonPointer
        return reference.substring(0, sharpCharIndex);
    }

    private String getJsonPointerForReference(String reference) {
        if (StringUtils.isNullOrEmpty(reference)) {
            return null;
        }
        // For "ext.json#/paths/x" this returns "/paths/x"; a reference with no "#" gives "", so
        // method pointers become "/get" at the top of that document.
        int sharpCharIndex = reference.indexOf("#");
        if (sharpCharIndex == -1) {
            //the reference is a pure url
            return "";
        }
        return reference.substring(sharpCharIndex + 1, reference.length());
    }

    private String getKeyForReference(String url, String jsonPointer) {
        return url + "#" + jsonPointer;
    }

    private void mapMethodTreeItem(Map<JsonPointer, NodeRange> lineNumberMap,
                                   String pathPointer, String method, Operation operation,
                                   int tabIndex, DefaultMutableTreeNode pathNode) {
        String jsonPointer = pathPointer + "/" + method;
        // The method node uses the current tab index, unlike the path node, so an external
        // document's methods point into that document's tab.
        DefaultMutableTreeNode methodNode = mapTreeItem(lineNumberMap, jsonPointer, method, "", tabIndex, pathNode);
        //get method parameters
        List<Parameter> parameters = operation.getParameters();
        // Parameters and responses nodes are added only when the operation has them.
        if (parameters != null && !parameters.isEmpty()) {
            mapTreeItem(lineNumberMap, jsonPointer + "/parameters", "parameters", "", tabIndex, methodNode);
        }

        //get method responses
        Map<String, Response> responses = operation.getResponses();
        if (responses != null && !responses.isEmpty()) {
            mapTreeItem(lineNumberMap, jsonPointer + "/responses", "responses", "", tabIndex, methodNode);
        }
    }


    private void mapDefinitionsTreeItem(Map<JsonPointer, NodeRange> lineNumberMap, DefaultMutableTreeNode treeRoot) {
        // Called only for tab 0; every definition node points at tab 0.
        DefaultMutableTreeNode definitionsNode = mapTreeItem(lineNumberMap, "/definitions", "definitions", "", 0, treeRoot);
        SwaggerDefinitionContext context = (SwaggerDefinitionContext) iface.getDefinitionContext();
        try {
            SwaggerInterfaceDefinition interfaceDefinition = context.getInterfaceDefinition();
            Swagger swagger = interfaceDefinition.getSwaggerDefinition();
            Map<String, Model> definitions = swagger.getDefinitions();
            if (definitions != null) {
                definitions.keySet().stream().forEach(definition -> mapDefinitionTreeItem(lineNumberMap, definition, definitions.get(definition), definitionsNode));
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    private void mapDefinitionTreeItem(Map<JsonPointer, NodeRange> lineNumberMap, String definition, Model model, DefaultMutableTreeNode definitionsNode) {
        // Each definition name from the model is looked up directly under "/definitions/" in the
        // line map.
        String jsonPointer = "/definitions/" + definition;
        mapTreeItem(lineNumberMap, jsonPointer, definition, "", 0, definitionsNode);
    }
}
