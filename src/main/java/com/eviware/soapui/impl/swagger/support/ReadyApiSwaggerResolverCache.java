/*
 * Before each non-internal ref is loaded, matching registered content is placed into the parent's
 * private file cache, and then the parent's loadRef runs as usual. Files must be registered with
 * addExternalFile before resolving for them to be found.
 */
package com.eviware.soapui.impl.swagger.support;

import io.swagger.models.Swagger;
import io.swagger.models.auth.AuthorizationValue;
import io.swagger.models.refs.RefFormat;
import io.swagger.parser.ResolverCache;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolver cache that reads external $ref files from the definition parts kept in the project instead of
 * fetching them.
 */
public class ReadyApiSwaggerResolverCache extends ResolverCache {
    private final Map<String, String> externalFiles = new HashMap<>();

    public ReadyApiSwaggerResolverCache(Swagger swagger, List<AuthorizationValue> auths, String parentFileLocation) {
        super(swagger, auths, parentFileLocation);
    }

    /**
     * A later call with the same url replaces the earlier content.
     */
    public void addExternalFile(String url, String content) {
        externalFiles.put(url, content);
    }

    @Override
    public <T> T loadRef(String ref, RefFormat refFormat, Class<T> expectedType) {
        if (refFormat != RefFormat.INTERNAL) {
            // Drops the fragment: 'common.yaml#/definitions/Pet' gives 'common.yaml'. A ref
            // without '#/' is kept whole.
            String file = ref.split("#/")[0];
            String content = findExternalFile(file);
            if (content != null) {
                // putIfAbsent keeps any content the parent already cached for that file.
                fileCache().putIfAbsent(file, content);
            }
        }
        return super.loadRef(ref, refFormat, expectedType);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> fileCache() {
        try {
            // The field is private in ResolverCache, so it is reached by reflection. If no such
            // field exists, every external ref fails with IllegalStateException.
            Field field = ResolverCache.class.getDeclaredField("externalFileCache");
            field.setAccessible(true);
            return (Map<String, String>) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot reach the file cache of the Swagger resolver", e);
        }
    }

    private String findExternalFile(String file) {
        // An exact key match wins before any name matching.
        if (externalFiles.containsKey(file)) {
            return externalFiles.get(file);
        }
        // Otherwise the ref is matched by file name at the end of a registered path. For example,
        // './pet.yaml' becomes 'pet.yaml' and matches 'specs/pet.yaml' or 'specs\pet.yaml'. With
        // several matches, the first in HashMap order is used.
        String name = file.startsWith("./") ? file.substring(2) : file;
        for (Map.Entry<String, String> entry : externalFiles.entrySet()) {
            if (entry.getKey().endsWith("/" + name) || entry.getKey().endsWith("\\" + name)) {
                return entry.getValue();
            }
        }
        return null;
    }
}
