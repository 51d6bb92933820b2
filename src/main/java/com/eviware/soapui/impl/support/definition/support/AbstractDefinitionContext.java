package com.eviware.soapui.impl.support.definition.support;

import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.DefinitionCache;
import com.eviware.soapui.impl.support.definition.DefinitionLoader;
import com.eviware.soapui.impl.support.definition.InterfaceDefinitionPart;
import com.eviware.soapui.support.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the definition of an interface, from the parts kept in the project when there are any, else from its URL;
 * {@link #setDefinition} reads a (new) URL and keeps its parts in the project.
 */
public abstract class AbstractDefinitionContext<T extends AbstractInterface<?, ?>, L extends DefinitionLoader, D> {
    private String url;
    private T iface;
    protected D definition;
    protected L currentLoader;

    protected AbstractDefinitionContext(String url, T iface) {
        this.url = url;
        this.iface = iface;
    }

    protected AbstractDefinitionContext(String url) {
        this(url, null);
    }

    public String getUrl() {
        return url;
    }

    public T getInterface() {
        return iface;
    }

    public void setInterface(T iface) {
        this.iface = iface;
    }

    public boolean isCached() {
        return iface != null && createDefinitionCache().validate();
    }

    /**
     * The parsed definition, read when first asked for.
     */
    public synchronized D getInterfaceDefinition() throws Exception {
        if (definition == null) {
            if (isCached()) {
                currentLoader = createDefinitionLoader(createDefinitionCache());
            } else if (StringUtils.hasContent(url)) {
                currentLoader = createDefinitionLoader(url);
            } else {
                throw new InvalidDefinitionException("No definition for [" + (iface == null ? url : iface.getName()) + "]");
            }
            definition = loadDefinition(currentLoader);
        }
        return definition;
    }

    /**
     * Reads the definition at the URL; with {@code updateCache} its parts are kept in the project.
     */
    public synchronized void setDefinition(String url, boolean updateCache) throws Exception {
        this.url = url;
        definition = null;
        currentLoader = createDefinitionLoader(url);
        if (updateCache && iface != null) {
            cacheDefinition(createDefinitionCache());
        }
        definition = loadDefinition(currentLoader);
    }

    /**
     * Keeps the parts read by the current loader in the cache and reads from the cache afterwards.
     */
    protected void cacheDefinition(DefinitionCache cache) throws Exception {
        cache.update(currentLoader);
        currentLoader = createDefinitionLoader(cache);
    }

    /**
     * The parts of the definition, the root first: those kept in the project, else the root file read from the URL.
     */
    public List<InterfaceDefinitionPart> getDefinitionParts() throws Exception {
        List<InterfaceDefinitionPart> parts = new ArrayList<>();
        if (isCached()) {
            parts.addAll(createDefinitionCache().getDefinitionParts());
            parts.sort((a, b) -> Boolean.compare(b.isRootPart(), a.isRootPart()));
        } else if (StringUtils.hasContent(url)) {
            parts.add(new InterfaceDefinitionPart(url, createDefinitionLoader(url).loadDefinition(url), true));
        }
        return parts;
    }

    public void release() {
        definition = null;
        if (currentLoader != null) {
            currentLoader.abort();
            currentLoader = null;
        }
    }

    public String export(String path) throws Exception {
        return null;
    }

    /**
     * A loader of the kept parts; every context loads with a plain {@link DefinitionLoader}.
     */
    @SuppressWarnings("unchecked")
    protected L createDefinitionLoader(DefinitionCache definitionCache) {
        return (L) new ProjectCacheDefinitionLoader(definitionCache);
    }

    protected abstract L createDefinitionLoader(String url);

    protected abstract D loadDefinition(L loader) throws Exception;

    protected abstract DefinitionCache createDefinitionCache();
}
