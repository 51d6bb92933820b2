/*
 * A service interface in a project, with its definition text, endpoint list and operations of type
 * T. Listeners are registered here for operation and request changes.
 */
package com.eviware.soapui.model.iface;

import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.project.Project;

import java.util.List;

public interface Interface<T extends Operation> extends ModelItem {
    /**
     * Shares the key of ModelItem.NAME_PROPERTY instead of defining its own.
     */
    String NAME_PROPERTY = ModelItem.NAME_PROPERTY;
    String ENDPOINT_PROPERTY = Interface.class.getName() + "@endpoints";
    String DEFINITION_PROPERTY = Interface.class.getName() + "@definition";

    Project getProject();

    String getDefinition();

    String[] getEndpoints();

    void addEndpoint(String endpoint);

    int getOperationCount();

    T getOperationAt(int index);

    T getOperationByName(String name);

    List<T> getOperationList();

    void addInterfaceListener(InterfaceListener listener);

    void removeInterfaceListener(InterfaceListener listener);
}
