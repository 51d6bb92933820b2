/*
 * Editor panel for a REST request. A top bar holds a verb combo, a path label and an editable
 * media-type combo. Below it, a split pane holds the parameter table and the body editor, with the
 * response editor to the right. Both combos write straight into the request when changed. A verb
 * change also re-checks whether the body and media type can be edited. The parameter table reads
 * the request's params on every call, and only its value column is editable.
 */
package com.eviware.soapui.impl.rest.panels.request;

import com.eviware.soapui.impl.rest.RestRequest;
import com.eviware.soapui.impl.rest.RestRequestInterface.HttpMethod;
import com.eviware.soapui.impl.rest.support.RestParamProperty;
import com.eviware.soapui.impl.rest.support.RestParamsPropertyHolder;
import com.eviware.soapui.impl.support.AbstractHttpRequest;
import com.eviware.soapui.impl.support.components.ModelItemXmlEditor;
import com.eviware.soapui.impl.support.panels.AbstractHttpRequestDesktopPanel;
import com.eviware.soapui.impl.support.panels.HttpRequestPropertyDocument;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.UISupport;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class RestRequestDesktopPanel extends AbstractHttpRequestDesktopPanel<RestRequest, RestRequest> {
    private static final MessageSupport messages = MessageSupport.getMessages(RestRequestDesktopPanel.class);

    public RestRequestDesktopPanel(RestRequest request) {
        // The same request object serves as both the model item and the request of the base panel.
        super(request, request);
    }

    @Override
    protected ModelItemXmlEditor<?, ?> buildRequestEditor() {
        RestRequest request = getRequest();
        // The body editor reads and writes the request content through getter and setter
        // references, tied to `REQUEST_PROPERTY`.
        return new AbstractHttpRequestMessageEditor<>(new HttpRequestPropertyDocument(request,
                AbstractHttpRequest.REQUEST_PROPERTY, request::getRequestContent, request::setRequestContent));
    }

    @Override
    protected ModelItemXmlEditor<?, ?> buildResponseEditor() {
        return buildResponseContentEditor();
    }

    @Override
    protected JComponent buildContent() {
        RestRequest request = getRequest();
        JComboBox<HttpMethod> methodCombo = new JComboBox<>(HttpMethod.values());
        // Selections are set before any listener is added, so filling the combos does not write
        // back into the request.
        methodCombo.setSelectedItem(request.getMethod());
        JComboBox<String> mediaTypeCombo = new JComboBox<>(
                new String[]{"application/json", "application/xml", "text/plain", "application/x-www-form-urlencoded"});
        // Editable, so media types beyond the four presets can be typed in.
        mediaTypeCombo.setEditable(true);
        mediaTypeCombo.setSelectedItem(request.getMediaType());
        mediaTypeCombo.addActionListener(e -> request.setMediaType((String) mediaTypeCombo.getSelectedItem()));
        // A new verb may allow or forbid a body, so the editor and combo states are re-evaluated.
        methodCombo.addActionListener(e -> {
            request.setMethod((HttpMethod) methodCombo.getSelectedItem());
            enableBody(mediaTypeCombo);
        });
        // Sets the initial states for the current verb. `enableBody` uses `getRequestEditor`, so
        // the request editor must exist when `buildContent` runs.
        enableBody(mediaTypeCombo);

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 2));
        top.add(methodCombo);
        // The path is read once here; the label is not updated later.
        top.add(new JLabel(request.getPath()));
        top.add(new JLabel(messages.get("RestRequestDesktopPanel.MediaType")));
        top.add(mediaTypeCombo);

        JSplitPane paramsAndBody = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                new JScrollPane(new JTable(new ParamsTableModel(request))), getRequestEditor());
        // Gives the parameter table 30% of any extra height and the body editor the rest.
        paramsAndBody.setResizeWeight(0.3);
        JPanel requestPanel = new JPanel(new BorderLayout());
        requestPanel.add(top, BorderLayout.NORTH);
        requestPanel.add(paramsAndBody, BorderLayout.CENTER);
        return UISupport.createHorizontalSplit(requestPanel, getResponseEditor());
    }

    private void enableBody(JComboBox<String> mediaTypeCombo) {
        // When `hasRequestBody` is false, both the body text area and the media-type combo are
        // disabled.
        boolean hasBody = getRequest().hasRequestBody();
        getRequestEditor().getTextArea().setEnabled(hasBody);
        mediaTypeCombo.setEnabled(hasBody);
    }

    /**
     * Table over the request's parameters. Column 0 is the name, 1 the style and 2 the value.
     * Headers come from the keys "RestRequestDesktopPanel.Column0" to "Column2".
     */
    private static class ParamsTableModel extends AbstractTableModel {
        private final RestRequest request;

        ParamsTableModel(RestRequest request) {
            this.request = request;
        }

        private RestParamsPropertyHolder params() {
            return request.getParams();
        }

        @Override
        public int getRowCount() {
            // Read live from the request on each call; this model caches no rows.
            return params().getPropertyCount();
        }

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public String getColumnName(int column) {
            return messages.get("RestRequestDesktopPanel.Column" + column);
        }

        @Override
        public Object getValueAt(int row, int column) {
            RestParamProperty param = params().getPropertyAt(row);
            return column == 0 ? param.getName() : column == 1 ? param.getStyle() : param.getValue();
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 2;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Null is stored as null; any other value is stored as its `toString`.
            params().getPropertyAt(row).setValue(value == null ? null : value.toString());
        }
    }
}
