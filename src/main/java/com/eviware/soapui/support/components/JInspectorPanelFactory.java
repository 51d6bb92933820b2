/*
 * Creates inspector panels by reflection from two replaceable class fields, one for general panels
 * and one for request panels, each call looking up a constructor by its exact parameter types.
 */
package com.eviware.soapui.support.components;

import com.welvitro.ready.core.Logging;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JInspectorPanelFactory {

    /**
     * Public and mutable: assigning another subclass changes what later build calls create, and
     * that class needs public constructors with the matching signatures.
     */
    public static Class <? extends JInspectorPanel> inspectorPanelClass = JInspectorPanelImpl.class;
    public static Class <? extends JInspectorPanel> requestInspectorPanelClass = JInspectorPanelImpl.class;

    public static JInspectorPanel build(JComponent contentComponent) {
        try {
            return inspectorPanelClass.getConstructor(JComponent.class).newInstance(contentComponent);
        } catch (Throwable e) {
            Logging.logError(e);
            return null;
        }
    }

    public static JInspectorPanel buildRequestInspectorPanel(JComponent contentComponent) {
        try {
            return requestInspectorPanelClass.getConstructor(JComponent.class).newInstance(contentComponent);
        } catch (Throwable e) {
            Logging.logError(e);
            return null;
        }
    }

    public static JInspectorPanel build(JComponent contentComponent, int orientation){
        try {
            // The primitive int.class is looked up here, so a constructor taking Integer would not
            // be found.
            return inspectorPanelClass.getConstructor(JComponent.class, int.class).newInstance( contentComponent, orientation);
        } catch (Throwable e) {
            Logging.logError(e);
            return null;
        }
    }

    public static JInspectorPanel build(JComponent contentComponent, JLabel helpLink){
        try {
            return inspectorPanelClass.getConstructor(JComponent.class, JLabel.class).newInstance( contentComponent,helpLink);
        } catch (Throwable e) {
            Logging.logError(e);
            return null;
        }
    }
}
