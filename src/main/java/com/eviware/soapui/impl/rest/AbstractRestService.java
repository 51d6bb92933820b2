/*
 * Base class for REST services. It keeps a list of RestResource objects in step with the resource
 * configs, one wrapper per config in the same order. Top-level resources double as the service's
 * operations, so the operation accessors see only them, while getAllResources also includes child
 * resources. Each mutating method updates the list and the XML config together and fires the
 * matching listener event. moveResource and deleteResource rely on a resource's list index
 * equalling its config index. Subclasses supply the definition context and the interface type.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestResourceConfig;
import com.eviware.soapui.config.RestServiceConfig;
import com.eviware.soapui.impl.support.AbstractInterface;
import com.eviware.soapui.impl.support.definition.support.AbstractDefinitionContext;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.support.ModelSupport;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.resolver.ResolveContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRestService extends AbstractInterface<RestServiceConfig, RestResource> {
    private final List<RestResource> resources = new ArrayList<>();

    protected AbstractRestService(WsdlProject project, RestServiceConfig config) {
        super(config, project, "/rest_api.png");
        // Wrappers are built in config order, so resources.get(i) matches config resource i, and
        // the index-based methods below depend on that.
        for (RestResourceConfig resourceConfig : config.getResourceList()) {
            resources.add(new RestResource(this, resourceConfig));
        }
    }

    public abstract AbstractDefinitionContext getDefinitionContext();

    public abstract String getInterfaceType();

    @Override
    public String getDefinition() {
        return getConfig().getDefinitionUrl();
    }

    public void setDefinitionUrl(String url) {
        String old = getDefinition();
        getConfig().setDefinitionUrl(url);
        notifyPropertyChanged("definitionUrl", old, url);
    }

    public boolean isGenerated() {
        // A service with no definition URL, whether null or empty, counts as generated.
        return StringUtils.isNullOrEmpty(getDefinition());
    }

    protected boolean isCached() {
        // Counts as cached only if a cache element exists and holds at least one part. An empty
        // cache element does not count.
        return getConfig().isSetDefinitionCache() && getConfig().getDefinitionCache().sizeOfPartArray() > 0;
    }

    public String getBasePath() {
        return getConfig().getBasePath() == null ? "" : getConfig().getBasePath();
    }

    public void setBasePath(String basePath) {
        String old = getBasePath();
        getConfig().setBasePath(basePath);
        notifyPropertyChanged("basePath", old, basePath);
    }

    public List<RestResource> getResourceList() {
        // Returns a copy, so changes to the returned list do not touch the service.
        return new ArrayList<>(resources);
    }

    public int getResourceCount() {
        return resources.size();
    }

    public List<RestResource> getAllResources() {
        List<RestResource> result = new ArrayList<>();
        for (RestResource resource : resources) {
            result.add(resource);
            // Each top-level resource is followed by what its getAllChildResources returns.
            // Example: A with child A1, then B, gives [A, A1, B].
            result.addAll(resource.getAllChildResources());
        }
        return result;
    }

    @Override
    public int getOperationCount() {
        return resources.size();
    }

    @Override
    public RestResource getOperationAt(int index) {
        return resources.get(index);
    }

    @Override
    public RestResource getOperationByName(String name) {
        return ModelSupport.findModelItemByName(resources, name);
    }

    @Override
    public List<RestResource> getOperationList() {
        return getResourceList();
    }

    public RestResource addNewResource(String name, String path) {
        RestResourceConfig resourceConfig = getConfig().addNewResource();
        resourceConfig.setName(name);
        resourceConfig.setPath(path);
        RestResource resource = new RestResource(this, resourceConfig);
        resources.add(resource);
        fireOperationAdded(resource);
        return resource;
    }

    public RestResource cloneResource(RestResource source, String name) {
        // The source config is copied into a new element, and renewIds then gives the clone ids
        // that differ from the source's.
        RestResourceConfig resourceConfig = (RestResourceConfig) getConfig().addNewResource().set(source.getConfig());
        resourceConfig.setName(name);
        RestResource.renewIds(resourceConfig);
        RestResource resource = new RestResource(this, resourceConfig);
        resources.add(resource);
        fireOperationAdded(resource);
        return resource;
    }

    public void deleteResource(RestResource resource) {
        // A resource that does not belong to this service is ignored.
        int index = resources.indexOf(resource);
        if (index < 0) {
            return;
        }
        // The index was taken first, so the list and the config drop the same position. Listeners
        // are told after the list removal and before the config removal and the release.
        resources.remove(index);
        fireOperationRemoved(resource);
        getConfig().removeResource(index);
        resource.release();
    }

    public void moveResource(int index, int offset) {
        // An invalid index throws here, before the offset checks. An offset of zero or a target
        // outside 0 to size - 1 does nothing. Example: with 3 resources, moveResource(2, 1) gives
        // newIndex 3 and returns.
        RestResource resource = resources.get(index);
        int newIndex = index + offset;
        if (offset == 0 || newIndex < 0 || newIndex >= resources.size()) {
            return;
        }
        // The copy keeps the content after the original element is removed. It is set into the
        // newly inserted element, and updateConfig rebinds the resource to it. Example: [A,B,C]
        // with moveResource(0, 2) becomes [B,C,A] in both the config and the list.
        RestResourceConfig copy = (RestResourceConfig) resource.getConfig().copy();
        getConfig().removeResource(index);
        RestResourceConfig moved = (RestResourceConfig) getConfig().insertNewResource(newIndex).set(copy);
        resources.remove(index);
        resources.add(newIndex, resource);
        resource.updateConfig(moved);
        fireOperationMoved(resource, index, offset);
    }

    public void resolve(ResolveContext<?> context) {
    }

    public void resolve(ResolveContext<?> context, String description, String title, String filter, String extension) {
        String url = getDefinition();
        if (StringUtils.hasContent(url) && !url.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
            if (!new File(url).exists()) {
                context.addPathToResolve(this, description, url, title, filter, extension);
            }
        } else if (url != null && url.startsWith("file:") && !new File(url.substring(5)).exists()) {
            context.addPathToResolve(this, description, url, title, filter, extension);
        }
    }

    public boolean dependsOn(ModelItem modelItem) {
        // Depends only on itself and its own project.
        return modelItem == this || modelItem == getProject();
    }

    @Override
    public void release() {
        // Each resource is released before the base class releases the service.
        for (RestResource resource : resources) {
            resource.release();
        }
        super.release();
    }
}
