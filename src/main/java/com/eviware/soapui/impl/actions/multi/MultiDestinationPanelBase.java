package com.eviware.soapui.impl.actions.multi;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;

/**
 * Base of the destination choosers of copy/move dialogs: the open projects (and "create new").
 */
public class MultiDestinationPanelBase {
    private static final MessageSupport messages = MessageSupport.getMessages(MultiDestinationPanelBase.class);
    protected static final ImageIcon PROJECT_ICON = UISupport.createImageIcon("/project.png");

    protected List<ProjectWrapper> projectsList = new ArrayList<>();

    /**
     * An entry of a destination combo box; its item is null for "create new".
     */
    public interface Wrapper {
        ModelItem getBaseItem();
    }

    public class ProjectWrapper implements Wrapper {
        private final WsdlProject baseProject;

        public ProjectWrapper(WsdlProject baseProject) {
            this.baseProject = baseProject;
        }

        public WsdlProject getBaseProject() {
            return baseProject;
        }

        @Override
        public ModelItem getBaseItem() {
            return baseProject;
        }

        @Override
        public String toString() {
            return baseProject == null ? messages.get("MultiDestinationPanelBase.CreateNew") : baseProject.getName();
        }
    }

    public class ProjectsComboBoxModel extends AbstractListModel<Object> implements ComboBoxModel<Object> {
        private Object selected;

        @Override
        public void setSelectedItem(Object item) {
            selected = item;
            fireContentsChanged(this, -1, -1);
        }

        @Override
        public Object getSelectedItem() {
            return selected;
        }

        @Override
        public int getSize() {
            return projectsList.size();
        }

        @Override
        public Object getElementAt(int index) {
            return projectsList.get(index);
        }
    }

    public List<ProjectWrapper> getProjectsList() {
        return projectsList;
    }

    /**
     * The first of the selected items, from which the default destination is taken.
     */
    protected ModelItem getSomeModelItemAsBase(List<ModelItem> selectedModelItems) {
        if (selectedModelItems != null) {
            for (ModelItem item : selectedModelItems) {
                if (item != null) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The wrapper of the list holding the item, or null.
     */
    protected Object getWrapper(List<? extends Wrapper> wrappers, ModelItem item) {
        for (Wrapper wrapper : wrappers) {
            if (wrapper.getBaseItem() != null && wrapper.getBaseItem() == item) {
                return wrapper;
            }
        }
        return null;
    }
}
