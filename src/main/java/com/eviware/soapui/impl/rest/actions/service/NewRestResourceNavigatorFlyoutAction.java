package com.eviware.soapui.impl.rest.actions.service;

/**
 * The New Resource entry of the navigator's REST flyout menu.
 */
public class NewRestResourceNavigatorFlyoutAction extends NewRestResourceAction {
    public static final String SOAPUI_ACTION_ID = "NewRestResourceNavigatorFlyoutAction";
}
