/*
 * The same action as `NewRestResourceAction`, differing only in its action ID constant.
 */
package com.eviware.soapui.impl.rest.actions.service;

public class NewRestResourceNavigatorFlyoutAction extends NewRestResourceAction {
    public static final String SOAPUI_ACTION_ID = "NewRestResourceNavigatorFlyoutAction";
}
