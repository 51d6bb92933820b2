/*
 * Builds a tabbed desktop panel for a REST service with an overview of metrics, a resource list,
 * endpoint configuration and, for Swagger 2 or OpenAPI 3 definitions, a definition-content tab.
 * The overview tab is built before the definition tab because the content panel is handed the
 * metrics panel's definition-parts section. An interface listener and a project listener refresh
 * the resource count, the definition URL metric and the resources table when operations change or
 * the service is updated, and onClose detaches both. If building the UI throws, the error is shown
 * and the panel closes itself later on the event thread.
 */
package com.eviware.soapui.impl.rest.panels.service;

import com.eviware.soapui.analytics.Analytics;
import com.eviware.soapui.analytics.ReadyApiActions;
import com.eviware.soapui.impl.rest.RestResource;
import com.eviware.soapui.impl.rest.RestServiceEx;
import com.eviware.soapui.impl.rest.panels.resource.RestResourceListPanel;
import com.eviware.soapui.impl.rest.panels.resource.RestResourceTable;
import com.eviware.soapui.impl.support.panels.AbstractDefinitionContentPanel;
import com.eviware.soapui.model.ModelItem;
import com.eviware.soapui.model.iface.Interface;
import com.eviware.soapui.model.iface.InterfaceListener;
import com.eviware.soapui.model.iface.Operation;
import com.eviware.soapui.model.support.InterfaceListenerAdapter;
import com.eviware.soapui.model.support.ProjectListenerAdapter;
import com.eviware.soapui.support.CommonJScrollPane;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.components.MetricsPanel;
import com.eviware.soapui.ui.support.ModelItemTabViewDesktopPanel;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class RestServiceExDesktopPanel extends ModelItemTabViewDesktopPanel<RestServiceEx> {
    private static final MessageSupport messages = MessageSupport.getMessages(RestServiceExDesktopPanel.class);

    private static final String OVERVIEW_VIEW = messages
            .get("RestServiceExDesktopPanel.Overview.View");
    private static final String RESOURCES_VIEW = messages
            .get("RestServiceExDesktopPanel.Resources.View");
    private static final String ENDPOINTS_VIEW = messages
            .get("RestServiceExDesktopPanel.Endpoints.View");

    private static final String DEFINITION_SECTION = messages
            .get("RestServiceExDesktopPanel.Metrics.Definition.Section");
    private static final String DEFINITION_PARTS_SECTION = messages
            .get("RestServiceExDesktopPanel.Metrics.Definition.Parts.Section");
    private static final String DEFINITION_URL_METRIC = messages
            .get("RestServiceExDesktopPanel.Metrics.Definition.Url.Metric");
    private final RestServiceEx restService;
    private MetricsPanel metrics;
    private ResourcesTableModel operationsTableModel;

    /**
     * Set only while the project listener refreshes this service; while true, every table cell
     * shows a placeholder instead of reading operations.
     */
    private boolean updatingService;

    private InterfaceListener interfaceListener;
    private JLabel resourceCountLabel;
    private InternalProjectListener projectListener;
    private RestResourceListPanel resourceListPanel;
    private AbstractDefinitionContentPanel definitionContentTab;

    public RestServiceExDesktopPanel(RestServiceEx service) {
        super(service);
        setBorder(createLeftMatteBorder());
        // The tab and toolbar builders below read restService, so it is assigned before the UI is
        // built.
        this.restService = service;

        try {
            buildDesktopPanelUI();
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
            // Closing is queued with invokeLater so it runs after this constructor has returned,
            // not on a half-built panel.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    ApplicationEnvironment.getDesktop().closeDesktopPanel(RestServiceExDesktopPanel.this);
                }
            });
        }

        // Registered even when building the UI failed; onClose removes it.
        interfaceListener = new InternalInterfaceListener();
        restService.addInterfaceListener(interfaceListener);
    }

    @Override
    protected void addTabs() {
        // Kept in a field so onClose can release it.
        resourceListPanel = new RestResourceListPanel(restService);
        addTabView(OVERVIEW_VIEW, buildServiceOverviewTab());
        addTabView(RESOURCES_VIEW, resourceListPanel);
        addTabView(ENDPOINTS_VIEW, buildEndpointsTab());
        // Must follow buildServiceOverviewTab, which creates the metrics panel whose
        // definition-parts section the content panel uses; the result is null for other definition
        // types, and then no tab is added.
        definitionContentTab = buildDefinitionContentTab();
        if (definitionContentTab != null)
            addTabView(definitionContentTab.getViewName(), definitionContentTab);
    }

    @Override
    protected Component buildToolbar() {
        resourceCountLabel = new JLabel();
        // Hidden until the Resources view is selected in handleTabSelection.
        resourceCountLabel.setVisible(false);
        updateResourceCount();
        return resourceCountLabel;
    }

    @Override
    protected void handleTabSelection(String viewName) {
        // The count label shows only on the Resources view and is hidden on every other view.
        resourceCountLabel.setVisible(viewName.equals(RESOURCES_VIEW));
        Analytics.trackAction(ReadyApiActions.SELECT_SWAGGER_SERVICE_VIEW, "Name", viewName, "SelectedSwaggerServiceViewName", viewName);
    }

    private void updateResourceCount() {
        int count = restService.getResourceList().size();
        // The message pattern is filled with the number of resources, so a service with 3
        // resources shows the pattern with 3 in place.
        resourceCountLabel.setText(String.format(messages
                .get("RestServiceExDesktopPanel.Resources.Count"), count));
    }

    private Component buildServiceOverviewTab() {
        metrics = new MetricsPanel();

        MetricsPanel.MetricsSection section = metrics.addSection(DEFINITION_SECTION);
        try {
            // Shows the definition URL, with " - generated" appended when the service was
            // generated; a failure is reported but the section is still finished.
            section.addMetric(DEFINITION_URL_METRIC, MetricsPanel.MetricType.URL).set(restService.getDefinition() + (restService.isGenerated() ? " - generated" : ""));
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
        section.finish();

        // Left empty here; the definition content panel fills this section later.
        metrics.addSection(DEFINITION_PARTS_SECTION);

        section = metrics.addSection(messages
                .get("RestServiceExDesktopPanel.Metrics.Resources.Section"));

        operationsTableModel = new ResourcesTableModel();
        // The table reads rows from operationsTableModel, which queries restService on every call.
        RestResourceTable table = new RestResourceTable(restService, section.addTable(operationsTableModel));
        table.init();
        section.finish();

        CommonJScrollPane scrollPane = new CommonJScrollPane(metrics);
        JLabel helpLink = UISupport.createLabelLink("/projects/ui/rest/service/index.html", messages.get("RestServiceEXDesktopPanel.Api.Overview.LearnAbout"));
        JPanel panel = UISupport.createPanelWithLearnAboutLink(scrollPane, helpLink);
        projectListener = new InternalProjectListener();
        // The project listener is attached only once the overview tab has been built, which is why
        // onClose checks it for null.
        restService.getProject().addProjectListener(projectListener);
        return panel;
    }

    private Component buildEndpointsTab() {
        // The project's endpoint strategy supplies the whole tab.
        return restService.getProject().getEndpointStrategy().getConfigurationPanel(restService);
    }

    private AbstractDefinitionContentPanel buildDefinitionContentTab() {
        String definitionType = restService.getDefinitionType();
        if (definitionType != null) {
            // Only these two exact specification URIs get a content tab; any other or null
            // definition type yields none.
            if (definitionType.equals("https://swagger.io/swagger2/specification"))
                return new Swagger2DefinitionContentPanel(restService, metrics.getSection(DEFINITION_PARTS_SECTION));
            if (definitionType.equals("https://swagger.io/openapiv3/specification"))
                return new OpenAPIv3DefinitionContentPanel(restService, metrics.getSection(DEFINITION_PARTS_SECTION));
        }
        return null;
    }

    private void recreateDefinition() {
        if (definitionContentTab != null) {
            definitionContentTab.recreate();
        }
        // The resources table is refreshed even when there is no definition tab.
        operationsTableModel.fireTableDataChanged();
    }

    public boolean dependsOn(ModelItem modelItem) {
        return getModelItem().dependsOn(modelItem);
    }

    public boolean onClose(boolean canCancel) {
        if (projectListener != null)
            getModelItem().getProject().removeProjectListener(projectListener);

        if (interfaceListener != null)
            restService.removeInterfaceListener(interfaceListener);

        // Nulling the field after release keeps a second close from releasing the list panel
        // twice.
        if (resourceListPanel != null) {
            resourceListPanel.release();
            resourceListPanel = null;
        }

        return release();
    }

    /**
     * Two columns, name and path, with rows read live from the service's operations, so a
     * fireTableDataChanged is enough to show changes.
     */
    private class ResourcesTableModel extends AbstractTableModel {
        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return restService.getOperationCount();
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return messages
                            .get("RestServiceExDesktopPanel.Resource.Table.Name.Column");
                case 1:
                    return messages
                            .get("RestServiceExDesktopPanel.Resource.Table.Path.Column");
            }

            return null;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            // Avoids reading operations while the service is being updated.
            if (updatingService)
                return "<updating>";

            RestResource operation = restService.getOperationAt(rowIndex);
            switch (columnIndex) {
                case 0:
                    return operation.getName();
                case 1:
                    return operation.getPath();
            }

            return null;
        }

    }

    public void propertyChange(PropertyChangeEvent evt) {
        super.propertyChange(evt);
        // A name change rebuilds the definition tab and the definition URL metric.
        if (evt.getPropertyName().equals(ModelItem.NAME_PROPERTY)) {
            recreateDefinition();
            updateDefinitionMetrics();
        }
    }

    private void updateDefinitionMetrics() {
        MetricsPanel.MetricsSection section = metrics.getSection(DEFINITION_SECTION);
        // The section is cleared first so the URL metric is replaced rather than added again.
        section.clear();
        try {
            section.addMetric(DEFINITION_URL_METRIC, MetricsPanel.MetricType.URL).set(restService.getDefinition() + (restService.isGenerated() ? " - generated" : ""));
        } catch (Exception e) {
            UISupport.showErrorMessage(e);
        }
    }

    private class InternalInterfaceListener extends InterfaceListenerAdapter {
        /**
         * Adding or removing an operation updates the count label, the definition tab and the
         * resources table together.
         */
        public void operationAdded(Operation operation) {
            updateResourceCount();
            recreateDefinition();
        }

        public void operationRemoved(Operation operation) {
            updateResourceCount();
            recreateDefinition();
        }
    }

    private final class InternalProjectListener extends ProjectListenerAdapter {
        @Override
        public void interfaceUpdated(Interface iface) {
            // Identity comparison, so updates to other interfaces in the project are ignored.
            if (iface == getModelItem()) {
                updatingService = true;
                updateDefinitionMetrics();
                updateResourceCount();
                recreateDefinition();
                updatingService = false;
            }
        }
    }

}
