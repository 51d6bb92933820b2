package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.config.DefinitionCacheConfig;
import com.eviware.soapui.config.DefinitionPartConfig;
import com.eviware.soapui.impl.rest.AbstractRestService;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;

import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The definition (Swagger, OpenAPI or WADL) of a REST service kept in its config: the root file and every file
 * it refers to ($ref in JSON/YAML, href/schemaLocation in XML), followed recursively.
 */
public class SwaggerDefinitionCache<T extends AbstractRestService> implements DefinitionCache {
    private static final Pattern REFERENCE = Pattern.compile(
            "\"\\$ref\"\\s*:\\s*\"([^\"]*)\"|\\$ref\\s*:\\s*['\"]?([^'\"\\s]*)|(?:schemaLocation|href)\\s*=\\s*\"([^\"]*)\"");

    private final T iface;

    public SwaggerDefinitionCache(T iface) {
        this.iface = iface;
    }

    private DefinitionCacheConfig getConfig() {
        return iface.getConfig().getDefinitionCache();
    }

    @Override
    public boolean validate() {
        return getConfig() != null && getConfig().sizeOfPartArray() > 0;
    }

    @Override
    public void update(DefinitionLoader loader) throws Exception {
        Map<String, String> parts = new LinkedHashMap<>();
        collect(loader, loader.getBaseURI(), parts);
        DefinitionCacheConfig config = iface.getConfig().isSetDefinitionCache() ? iface.getConfig().getDefinitionCache()
                : iface.getConfig().addNewDefinitionCache();
        config.setPartArray(new DefinitionPartConfig[0]);
        config.setRootPart(loader.getBaseURI());
        for (Map.Entry<String, String> part : parts.entrySet()) {
            DefinitionPartConfig partConfig = config.addNewPart();
            partConfig.setUrl(part.getKey());
            partConfig.setContent(part.getValue());
        }
    }

    private void collect(DefinitionLoader loader, String url, Map<String, String> parts) throws Exception {
        if (parts.containsKey(url) || loader.isAborted()) {
            return;
        }
        String content = loader.loadDefinition(url);
        parts.put(url, content);
        Matcher matcher = REFERENCE.matcher(content);
        while (matcher.find()) {
            String reference = matcher.group(1) != null ? matcher.group(1)
                    : matcher.group(2) != null ? matcher.group(2) : matcher.group(3);
            int hash = reference.indexOf('#');
            String file = hash < 0 ? reference : reference.substring(0, hash);
            if (!file.isEmpty()) {
                collect(loader, resolve(url, file), parts);
            }
        }
    }

    static String resolve(String base, String reference) {
        try {
            if (reference.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
                return reference;
            }
            return URI.create(base.replace(" ", "%20")).resolve(reference.replace(" ", "%20")).toString()
                    .replace("%20", " ");
        } catch (IllegalArgumentException e) {
            return reference;
        }
    }

    @Override
    public List<InterfaceDefinitionPart> getDefinitionParts() {
        List<InterfaceDefinitionPart> result = new ArrayList<>();
        if (getConfig() != null) {
            for (DefinitionPartConfig part : getConfig().getPartList()) {
                result.add(new InterfaceDefinitionPart(part.getUrl(), part.getContent(),
                        part.getUrl().equals(getConfig().getRootPart())));
            }
        }
        return result;
    }

    @Override
    public InterfaceDefinitionPart getRootPart() {
        for (InterfaceDefinitionPart part : getDefinitionParts()) {
            if (part.isRootPart()) {
                return part;
            }
        }
        return null;
    }
}
