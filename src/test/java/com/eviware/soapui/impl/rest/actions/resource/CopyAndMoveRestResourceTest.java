/*
 * Builds a resource tree in one REST service, clones it into a second service and moves the copy
 * up twice. It checks that the copy is deep, with new ids, and that its paths include the target's
 * base path. After saving and reloading, the copy must still come first and keep its request.
 */
package com.eviware.soapui.impl.rest.actions.resource;

import com.eviware.soapui.impl.rest.RestMethod;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class CopyAndMoveRestResourceTest {

    @Test
    void resourceDeepCopiedToAnotherServiceAndMovedUpIsSaved(@TempDir Path dir) throws Exception {
        String path = dir.resolve("p.xml").toString();
        WsdlProject project = new WsdlProject(null, path);
        RestService source = (RestService) project.addNewInterface("Source", "rest");
        RestResource users = source.addNewResource("Users", "/users");
        users.addProperty("page").setValue("2");
        // The child path {id} is relative and is joined onto /users.
        RestResource user = users.addNewChildResource("User", "{id}");
        RestMethod get = user.addNewMethod("Get user");
        get.addNewRequest("Request 1");

        RestService target = (RestService) project.addNewInterface("Target", "rest");
        target.setBasePath("/api");
        target.addNewResource("Orders", "/orders");
        // The asserts below show that the copy takes the parameter, the child resource, its method
        // and its request.
        RestResource copy = target.cloneResource(users, "Copy of Users");
        // After both moves the copy must be first, ahead of Orders, and stay there after the
        // reload.
        new MoveRestResourceUpAction().perform(copy, null);
        new MoveRestResourceUpAction().perform(copy, null);

        assertEquals("Copy of Users", target.getResourceList().get(0).getName());
        RestResource copiedUser = copy.getChildResourceList().get(0);
        // The full path joins the base path /api, the copied /users and the child's {id}:
        // /api/users/{id}.
        assertEquals("/api/users/{id}", copiedUser.getFullPath());
        assertEquals("2", copy.getParams().getProperty("page").getValue());
        // The copy has new ids, so it shares none with the source resource.
        assertNotEquals(user.getId(), copiedUser.getId());
        assertEquals(1, copiedUser.getRestMethodList().get(0).getRequestCount());

        project.save();
        WsdlProject reopened = WsdlProject.load(null, path);
        RestService loaded = (RestService) reopened.getInterfaceByName("Target");
        // getOperationAt on a REST service gives the top-level resources in their saved order.
        assertEquals("Copy of Users", loaded.getOperationAt(0).getName());
        assertEquals("Orders", loaded.getOperationAt(1).getName());
        assertEquals("Request 1", loaded.getOperationAt(0).getChildResourceList().get(0).getRestMethodList().get(0)
                .getRequestAt(0).getName());
    }
}
