/*
 * A node in a tree of REST resources, each wrapping a RestResourceConfig and building its child
 * resources and methods from it at construction, so the whole subtree exists once the root is
 * built. The in-memory child and method lists keep the same order as the config's resource and
 * method arrays, and updateConfig, deleteChildResource and moveChildResource all index into both
 * at once. Every mutation (add, clone, delete, move, path change) edits the config and the lists
 * together, then fires a property-change event. Full paths are built by walking up the parent
 * chain to the service base path.
 */
package com.eviware.soapui.impl.rest;

import com.eviware.soapui.config.RestMethodConfig;
import com.eviware.soapui.config.RestRequestConfig;
import com.eviware.soapui.config.RestResourceConfig;
import com.eviware.soapui.impl.rest.support.RestParamProperty;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.wsdl.AbstractWsdlModelItem;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.iface.Request;
import com.eviware.soapui.model.support.ModelSupport;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RestResource extends AbstractWsdlModelItem<RestResourceConfig> implements Operation {
    /**
     * Property names used in change events, so listeners can tell a path edit from changes to the
     * child resource or method lists.
     */
    public static final String PATH_PROPERTY = RestResource.class.getName() + "@path";
    public static final String CHILD_RESOURCES_PROPERTY = RestResource.class.getName() + "@childResources";
    public static final String CHILD_METHODS_PROPERTY = RestResource.class.getName() + "@childMethods";

    /**
     * The same service object is shared by every resource in the tree, since child constructors
     * take it from their parent.
     */
    private final AbstractRestService service;
    /**
     * Null for a top-level resource, which makes the service its model parent and the start of its
     * path.
     */
    private final RestResource parentResource;
    /**
     * Kept index-aligned with the config's resource array; code that removes or moves children
     * changes both at the same position.
     */
    private final List<RestResource> childResources = new ArrayList<>();
    private final List<RestMethod> methods = new ArrayList<>();
    /**
     * Rebuilt by initParams whenever the config object is replaced, so it never points at a stale
     * parameters element.
     */
    private RestParamsPropertyHolder params;

    public RestResource(AbstractRestService service, RestResourceConfig config) {
        this(service, null, config);
    }

    public RestResource(RestResource parentResource, RestResourceConfig config) {
        this(parentResource.getService(), parentResource, config);
    }

    /**
     * Children are constructed recursively before initParams runs, so a resource's params are
     * initialised after its whole subtree.
     */
    private RestResource(AbstractRestService service, RestResource parentResource, RestResourceConfig config) {
        super(config, parentResource == null ? service : parentResource, "/rest_resource.png");
        this.service = service;
        this.parentResource = parentResource;
        for (RestResourceConfig childConfig : config.getResourceList()) {
            childResources.add(new RestResource(this, childConfig));
        }
        for (RestMethodConfig methodConfig : config.getMethodList()) {
            methods.add(new RestMethod(this, methodConfig));
        }
        initParams();
    }

    private void initParams() {
        params = new RestParamsPropertyHolder(getConfig().getParameters(),
                () -> getConfig().getParameters() != null ? getConfig().getParameters() : getConfig().addNewParameters());
    }

    /**
     * Rebinds this subtree to a replacement config without rebuilding objects; the i-th child and
     * method take the i-th config entry, so lists and config must have the same length and order.
     */
    void updateConfig(RestResourceConfig config) {
        setConfig(config);
        initParams();
        for (int i = 0; i < childResources.size(); i++) {
            childResources.get(i).updateConfig(config.getResourceArray(i));
        }
        for (int i = 0; i < methods.size(); i++) {
            methods.get(i).updateConfig(config.getMethodArray(i));
        }
    }

    /**
     * Gives fresh random ids to the resource, every descendant resource, every method and every
     * request under those methods, so a copied config shares no id with its source.
     */
    static void renewIds(RestResourceConfig config) {
        config.setId(UUID.randomUUID().toString());
        for (RestResourceConfig child : config.getResourceList()) {
            renewIds(child);
        }
        for (RestMethodConfig method : config.getMethodList()) {
            method.setId(UUID.randomUUID().toString());
            for (RestRequestConfig request : method.getRequestList()) {
                request.setId(UUID.randomUUID().toString());
            }
        }
    }

    public AbstractRestService getService() {
        return service;
    }

    @Override
    public AbstractRestService getInterface() {
        return service;
    }

    public WsdlProject getProject() {
        return service.getProject();
    }

    public RestResource getParentResource() {
        return parentResource;
    }

    /**
     * A missing path reads as an empty string, so path joining never receives null from here.
     */
    public String getPath() {
        return getConfig().getPath() == null ? "" : getConfig().getPath();
    }

    public void setPath(String path) {
        // The old value is read before the config changes, so the event carries both the previous
        // and new path.
        String old = getPath();
        getConfig().setPath(path);
        notifyPropertyChanged(PATH_PROPERTY, old, path);
    }

    public String getFullPath() {
        return getFullPath(true);
    }

    /**
     * Recurses to the root. For example, service base "/api/", parent "v1" and this "users" give
     * "/api/v1/users"; with includeBasePath false the root starts from "" and the result is
     * "/v1/users".
     */
    public String getFullPath(boolean includeBasePath) {
        String base = parentResource != null ? parentResource.getFullPath(includeBasePath)
                : includeBasePath ? service.getBasePath() : "";
        return joinPaths(base, getPath());
    }

    /**
     * Trims one trailing slash from base and ensures one leading slash on path: ("/api/", "users")
     * and ("/api", "/users") both give "/api/users"; an empty path returns base unchanged,
     * trailing slash included.
     */
    static String joinPaths(String base, String path) {
        if (path == null || path.isEmpty()) {
            return base;
        }
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    public RestParamsPropertyHolder getParams() {
        return params;
    }

    public int getPropertyCount() {
        return params.getPropertyCount();
    }

    public RestParamProperty getPropertyAt(int index) {
        return params.getPropertyAt(index);
    }

    public RestParamProperty addProperty(String name) {
        return params.addProperty(name);
    }

    /**
     * Returns a copy, so callers cannot add or remove children without going through the methods
     * that keep the config in step.
     */
    public List<RestResource> getChildResourceList() {
        return new ArrayList<>(childResources);
    }

    public int getChildResourceCount() {
        return childResources.size();
    }

    /**
     * Depth-first pre-order: each child is followed by all of its descendants before its next
     * sibling.
     */
    List<RestResource> getAllChildResources() {
        List<RestResource> result = new ArrayList<>();
        for (RestResource child : childResources) {
            result.add(child);
            result.addAll(child.getAllChildResources());
        }
        return result;
    }

    public RestResource addNewChildResource(String name, String path) {
        RestResourceConfig childConfig = getConfig().addNewResource();
        childConfig.setName(name);
        childConfig.setPath(path);
        return addChild(new RestResource(this, childConfig));
    }

    public RestResource cloneResource(RestResource source, String name) {
        // Copies the source's config into a new slot of this resource's config; the source may sit
        // anywhere in the tree.
        RestResourceConfig childConfig = (RestResourceConfig) getConfig().addNewResource().set(source.getConfig());
        childConfig.setName(name);
        // Ids are renewed before the model objects are built, so the new subtree starts with its
        // own ids.
        renewIds(childConfig);
        return addChild(new RestResource(this, childConfig));
    }

    private RestResource addChild(RestResource child) {
        childResources.add(child);
        notifyPropertyChanged(CHILD_RESOURCES_PROPERTY, null, child);
        return child;
    }

    /**
     * Does nothing when the resource is not a direct child. The same index is used for the list
     * and the config, relying on their alignment, and the child is released only after both
     * removals.
     */
    public void deleteChildResource(RestResource child) {
        int index = childResources.indexOf(child);
        if (index >= 0) {
            childResources.remove(index);
            notifyPropertyChanged(CHILD_RESOURCES_PROPERTY, child, null);
            getConfig().removeResource(index);
            child.release();
        }
    }

    /**
     * Moves a child by offset, e.g. index 2, offset -1 puts it at 1. A zero offset or a target
     * outside the list leaves everything unchanged, but index itself must be valid because the
     * child is fetched first.
     */
    public void moveChildResource(int index, int offset) {
        RestResource child = childResources.get(index);
        int newIndex = index + offset;
        if (offset == 0 || newIndex < 0 || newIndex >= childResources.size()) {
            return;
        }
        // The content is copied before the config element is removed, so it survives the removal
        // and can be written into the newly inserted slot.
        RestResourceConfig copy = (RestResourceConfig) child.getConfig().copy();
        getConfig().removeResource(index);
        RestResourceConfig moved = (RestResourceConfig) getConfig().insertNewResource(newIndex).set(copy);
        childResources.remove(index);
        childResources.add(newIndex, child);
        // The existing child object and its descendants are rebound to the new config element
        // instead of being recreated.
        child.updateConfig(moved);
        notifyPropertyChanged(CHILD_RESOURCES_PROPERTY, child, child);
    }

    public List<RestMethod> getRestMethodList() {
        return new ArrayList<>(methods);
    }

    public int getRestMethodCount() {
        return methods.size();
    }

    public RestMethod getRestMethodByName(String name) {
        return ModelSupport.findModelItemByName(methods, name);
    }

    public RestMethod addNewMethod(String name) {
        RestMethodConfig methodConfig = getConfig().addNewMethod();
        methodConfig.setName(name);
        // Every new method starts as GET until a caller changes it.
        methodConfig.setMethod(RestRequestInterface.HttpMethod.GET.name());
        RestMethod method = new RestMethod(this, methodConfig);
        methods.add(method);
        notifyPropertyChanged(CHILD_METHODS_PROPERTY, null, method);
        return method;
    }

    @Override
    public List<Request> getRequestList() {
        List<Request> result = new ArrayList<>();
        for (RestMethod method : methods) {
            result.addAll(method.getRequestList());
        }
        return result;
    }

    @Override
    public int getRequestCount() {
        return getRequestList().size();
    }

    @Override
    public Request getRequestAt(int index) {
        return getRequestList().get(index);
    }

    @Override
    public Request getRequestByName(String name) {
        return ModelSupport.findModelItemByName(getRequestList(), name);
    }

    @Override
    public List<? extends ModelItem> getChildren() {
        List<ModelItem> children = new ArrayList<>(childResources);
        children.addAll(methods);
        return children;
    }

    @Override
    public void release() {
        for (RestResource child : childResources) {
            child.release();
        }
        for (RestMethod method : methods) {
            method.release();
        }
        super.release();
    }
}
