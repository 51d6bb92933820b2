/*
 * Static helpers that point walkthrough feature slides at parts of the main window and decide
 * whether a slide may be shown. getMenu and getToolBar dig the menu bar and toolbar out of the
 * main frame's component tree, and the showFeature methods pass the component they find to
 * FeatureSlide. Menu entries are found by their exact text through getMenuItem. The assertions
 * callout checks a persisted setting, tutorial mode and open modal dialogs before it shows, then
 * clears that setting so it is offered only once.
 */
package com.eviware.soapui.support.walkthrough;

import com.eviware.soapui.settings.UISettings;
import com.eviware.soapui.support.StringUtils;
import com.eviware.soapui.support.UISupport;
import com.eviware.soapui.support.onboarding.OnBoarding;
import com.welvitro.ready.core.ApplicationEnvironment;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayer;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

public class WalkthroughUtils {

    /**
     * Looks only at the first child of each JPanel on the toolbar, which must be a JComboBox named
     * "EnvironmentsComboBox". The slide targets the first such combo box found; a missing toolbar
     * or no match does nothing.
     */
    public static void showFeatureInMainToolbarEnvironments(WalkthroughFeature feature) {
        JToolBar toolBar = getToolBar();

        if (toolBar == null) {
            return;
        }

        for (Component toolBarComponent : toolBar.getComponents()) {
            if (toolBarComponent instanceof JPanel) {
                JPanel panel = (JPanel) toolBarComponent;

                if (panel.getComponentCount() != 0 && panel.getComponent(0) instanceof JComboBox) {
                    JComboBox comboBox = (JComboBox) panel.getComponent(0);
                    if (comboBox.getName() != null && comboBox.getName().equals("EnvironmentsComboBox")) {
                        FeatureSlide.showFeatureForComponent(feature, comboBox);
                        return;
                    }
                }
            }
        }
    }

    public static void showFeatureInMainMenu(WalkthroughFeature feature, String menu) {
        showFeatureInMainMenu(feature, menu, null);
    }

    /**
     * A null menuItem highlights the top-level menu itself. Otherwise the slide is anchored to the
     * top-level menu, its popup is opened on the named item, and the pointer is moved onto that
     * item.
     */
    public static void showFeatureInMainMenu(WalkthroughFeature feature, String menu, String menuItem) {
        JMenuBar menuBar = getMenu();

        if (menuBar == null) {
            return;
        }

        MenuElement mainMenuButton = getMenuItem(menuBar, menu);

        if (mainMenuButton instanceof JMenu) {
            JMenu mainMenuItem = (JMenu) mainMenuButton;

            if (mainMenuItem == null) {
                return;
            }
            if (menuItem == null && StringUtils.sameText(menu, mainMenuItem.getText())) {
                FeatureSlide.showFeatureForComponent(feature, mainMenuItem);
                return;
            }
            // A null menuItem that reaches here matches nothing, because getMenuItem compares with
            // equals, so the method ends without showing anything.
            MenuElement submenuItem = getMenuItem(mainMenuItem.getPopupMenu(), menuItem);

            if (submenuItem instanceof AbstractButton) {
                AbstractButton menuButton = (AbstractButton) submenuItem;
                FeatureSlide.showFeatureForComponent(feature, mainMenuItem);
                // Setting this path opens the popup with the item selected, so the item the slide
                // refers to is visible.
                MenuSelectionManager.defaultManager().setSelectedPath(new MenuElement[]{mainMenuItem.getPopupMenu(), submenuItem});
                // Takes the item's top-left corner relative to the window that contains it. That
                // point is passed straight to moveMouse.
                Point p = SwingUtilities.convertPoint(menuButton.getParent(), menuButton.getX(), menuButton.getY(), SwingUtilities.getWindowAncestor(menuButton));
                moveMouse(p.x, p.y);
            }
        }
    }

    /**
     * Expects the content pane to be a JLayer whose view holds JPanels, and returns the first
     * JMenuBar found directly inside one of them. Any other layout returns null.
     */
    public static JMenuBar getMenu() {
        Frame frame = UISupport.getMainFrame();

        if (frame instanceof JFrame) {
            Container contentPane = ((JFrame) frame).getRootPane().getContentPane();

            if (contentPane instanceof JLayer) {
                Component contentView = ((JLayer) contentPane).getView();

                if (contentView instanceof Container) {
                    for (Component contentViewComponent : ((Container) contentView).getComponents()) {
                        if (contentViewComponent instanceof JPanel) {
                            for (Component menuComponent : ((JPanel) contentViewComponent).getComponents()) {
                                if (menuComponent instanceof JMenuBar) {
                                    return (JMenuBar) menuComponent;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public static JToolBar getToolBar() {
        Frame frame = UISupport.getMainFrame();

        if (frame instanceof JFrame) {
            Container contentPane = ((JFrame) frame).getRootPane().getContentPane();

            if (contentPane instanceof JLayer) {
                Component contentView = ((JLayer) contentPane).getView();

                if (contentView instanceof Container) {
                    for (Component contentViewComponent : ((Container) contentView).getComponents()) {
                        // The casts and index lookups below assume this exact nesting. A different
                        // layout throws ClassCastException or an index exception instead of
                        // returning null.
                        if (contentViewComponent instanceof JSplitPane) {
                            // walks the fixed layout of the main window down to the panel holding the toolbar
                            JPanel leftComponent = (JPanel) ((JSplitPane) contentViewComponent).getLeftComponent();
                            JPanel classicModulePanel = (JPanel) ((JPanel) leftComponent.getComponent(0)).getComponent(0);
                            JSplitPane mainSplit = (JSplitPane) classicModulePanel.getComponent(0);
                            JPanel rightComponent = (JPanel) mainSplit.getRightComponent();
                            for (Component component : rightComponent.getComponents()) {
                                if (component instanceof JToolBar) {
                                    return (JToolBar) component;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Only direct sub-elements are searched, so entries inside nested submenus are not found. The
     * match is exact and case-sensitive, and the first matching element is returned.
     */
    public static MenuElement getMenuItem(MenuElement menu, String itemText) {
        for (MenuElement menuElement : menu.getSubElements()) {
            if (menuElement instanceof AbstractButton) {
                AbstractButton menuItem = (AbstractButton) menuElement;

                if (menuItem.getText().equals(itemText)) {
                    return menuElement;
                }
            }
        }

        return null;
    }

    /**
     * The cast binds before the division, so each size is truncated and then halved. For example,
     * a 1920x1080 screen gives the point (960, 540).
     */
    public static void moveMouseInScreenCenter() {
        moveMouse((int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2, (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2);
    }

    /**
     * A new Robot is created on every call. If the platform refuses to create one, the
     * AWTException is printed and the pointer stays where it was.
     */
    public static void moveMouse(int x, int y) {
        try {
            Robot robot = new Robot();
            robot.mouseMove(x, y);
        } catch (AWTException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as one feature is not CHECKED. An empty list returns false.
     */
    public static boolean notAllFeaturesChecked(List<WalkthroughFeature> features) {
        for (WalkthroughFeature feature : features) {
            if (feature.getState() != FeatureState.CHECKED) {
                return true;
            }
        }
        return false;
    }

    /**
     * The hint setting is cleared after the slide is shown, so later calls skip it. If the slide
     * is not allowed, the setting is left unchanged and the callout can appear later.
     */
    public static void showAssertionsCallOut(JComponent component) {
        if (shouldShowAssertionsCallOut()) {
            FeatureSlide.showFeatureForComponent(WalkthroughFeature.TEST_REQUEST_ASSERTIONS, component);
            ApplicationEnvironment.getSettings().setBoolean(UISettings.SHOW_STEP_ASSERTIONS_HINT, false);
        }
    }

    public static boolean shouldShowAssertionsCallOut() {
        // The setting defaults to true when it has never been stored, so the hint is on until it
        // is first shown.
        if (ApplicationEnvironment.getSettings().getBoolean(UISettings.SHOW_STEP_ASSERTIONS_HINT, true) && canShowFeatureSlide()) {
            return true;
        } else return false;
    }

    /**
     * Slides are held back while the onboarding tutorial runs or while a modal dialog is open.
     */
    public static boolean canShowFeatureSlide(){
        if (!OnBoarding.isTutorialMode() && noOpenModalDialogs()){
            return true;
        }else return false;
    }

    /**
     * Only dialogs that are showing and not MODELESS count. FeatureSlide dialogs are excluded, so
     * an open slide does not block the next one. With no windows at all, the result is true.
     */
    public static boolean noOpenModalDialogs(){
        for (Window window : Window.getWindows()){
            if (window instanceof Dialog){
                Dialog dialog = (Dialog) window;
                if (dialog.isShowing() && (dialog.getModalityType() != Dialog.ModalityType.MODELESS)){
                    if(!(dialog instanceof FeatureSlide)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
