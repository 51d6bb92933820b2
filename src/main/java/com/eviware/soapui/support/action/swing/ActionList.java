package com.eviware.soapui.support.action.swing;

import javax.swing.Action;
import java.awt.event.ActionEvent;

/**
 * Ordered actions of a menu (ActionSupport.SEPARATOR_ACTION marks separators), with an optional default
 * action performed on double-click / Enter.
 */
public interface ActionList {
    String getLabel();

    int getActionCount();

    Action getActionAt(int index);

    void addAction(Action action);

    void addSeparator();

    Action getDefaultAction();

    void setDefaultAction(Action action);

    boolean hasDefaultAction();

    void performDefaultAction(ActionEvent event);
}
