/*
 * Defines the walkthrough hints as enum constants. Each constant holds message-bundle keys for its
 * name, title, description and learn-more text, plus a guide orientation, an optional help path
 * and a hint height. The text getters resolve those keys through one MessageSupport on every call,
 * while the orientation, link and height come back exactly as stored. Each constant also carries a
 * mutable FeatureState, starting at UNCHECKED, and its own listener list. setState stores the new
 * state and then calls each registered listener in the order the listeners were added. Enum
 * constants are singletons, so this state and these listeners are shared by every caller that
 * holds the constant.
 */
package com.eviware.soapui.support.walkthrough;

import com.eviware.soapui.support.MessageSupport;

import java.util.ArrayList;
import java.util.List;

public enum WalkthroughFeature {
    /**
     * Constants with six arguments supply a name key, a help path and a learn-more key. Constants
     * with three or four arguments supply only title and description keys, so their name, link and
     * learn-more fields stay null.
     */
    DATASOURCE("WalkthroughFeature.DataSource.Name", "WalkthroughFeature.DataSource.Title", "WalkthroughFeature.DataSource.Info", GuideOrientation.TOP, "/testing/data-driven/index.html", "WalkthroughFeature.DataSource.LearnMoreText"),
    DATASOURCE_ON_TOOLBAR("WalkthroughFeature.DataSource_On_Toolbar.Title", "WalkthroughFeature.DataSource_On_Toolbar.Description", GuideOrientation.TOP),
    PROPERY_TRANSFER("WalkthroughFeature.PropertyTransfer.Name", "WalkthroughFeature.PropertyTransfer.Title", "WalkthroughFeature.PropertyTransfer.Info", GuideOrientation.TOP, "/soapui/steps/property-transfer.html", "WalkthroughFeature.PropertyTransfer.LearnMoreText"),
    DEBUGGING("WalkthroughFeature.Debugging.Name", "WalkthroughFeature.Debugging.Title", "WalkthroughFeature.Debugging.Info",GuideOrientation.TOP,"/soapui/debug/index.html","WalkthroughFeature.Debugging.LearnMoreText"),
    RESPONSE_VALIDATION("WalkthroughFeature.Assertions.Name", "WalkthroughFeature.Assertions.Title", "WalkthroughFeature.Assertions.Info",GuideOrientation.BOTTOM,"/testing/assertions/index.html","WalkthroughFeature.Assertions.LearnMoreText"),
    AUTHORIZATION("WalkthroughFeature.Authorization.Name", "WalkthroughFeature.Authorization.Title", "WalkthroughFeature.Authorization.Info",GuideOrientation.TOP,"/projects/requests/auth/index.html","WalkthroughFeature.Authorization.LearnMoreText"),
    PARAMETERIZATION("WalkthroughFeature.Parameterization.Name", "WalkthroughFeature.Parameterization.Title", "WalkthroughFeature.Parameterization.Info",GuideOrientation.TOP,"/features/nohelp","WalkthroughFeature.Parameterization.LearnMoreText"),
    GET_DATA("WalkthroughFeature.GetData.Name", "WalkthroughFeature.GetData.Title", "WalkthroughFeature.GetData.Info",GuideOrientation.TOP,"/testing/properties/get-data.html","WalkthroughFeature.GetData.LearnMoreText"),
    REQUEST_VIEWS("WalkthroughFeature.RequestViews.Name", "WalkthroughFeature.RequestViews.Title", "WalkthroughFeature.RequestViews.Info",GuideOrientation.LEFT,"/projects/ui/request/about.html","WalkthroughFeature.RequestViews.LearnMoreText"),
    ADD_MORE_STEPS("WalkthroughFeature.AddMoreSteps.Name", "WalkthroughFeature.AddMoreSteps.Title", "WalkthroughFeature.AddMoreSteps.Info",GuideOrientation.TOP,"/soapui/steps/index.html","WalkthroughFeature.AddMoreSteps.LearnMoreText"),
    ADD_MORE_RESOURCES("WalkthroughFeature.AddMoreResources.Name", "WalkthroughFeature.AddMoreResources.Title", "WalkthroughFeature.AddMoreResources.Info", GuideOrientation.LEFT,"/projects/ui/rest/service/index.html","WalkthroughFeature.AddMoreResources.LearnMoreText"),
    REFACTORING("WalkthroughFeature.Refactoring.Name", "WalkthroughFeature.Refactoring.Title", "WalkthroughFeature.Refactoring.Info",GuideOrientation.TOP,"/projects/update/index.html","WalkthroughFeature.Refactoring.LearnMoreText"),
    CREATE_TESTCASE("WalkthroughFeature.CreateTestCase.Name", "WalkthroughFeature.CreateTestCase.Title", "WalkthroughFeature.CreateTestCase.Info",GuideOrientation.TOP,"/soapui/ui/case.html","WalkthroughFeature.CreateTestCase.LearnMoreText"),
    REST_REQUEST_EDITOR_GET_DATA_BUTTON("WalkthroughFeature.RestRequest.GetData.Title",
            "WalkthroughFeature.RestRequest.GetData.Description", GuideOrientation.LEFT),
    /**
     * Empty strings are passed here instead of nulls, so getLearnMoreLink returns an empty string
     * for this constant rather than null.
     */
    REST_REQUEST_PAYLOAD("WalkthroughFeature.RestRequest.GetDataPayload.Name",
            "WalkthroughFeature.RestRequest.GetDataPayload.Title",
            "WalkthroughFeature.RestRequest.GetDataPayload.Description",
            GuideOrientation.LEFT, "",""),
    /**
     * The trailing number overrides DEFAULT_HINT_HEIGHT. GROOVY_DEBUG gets 210 and ENVIRONMENTS
     * gets 80, instead of 70.
     */
    GROOVY_DEBUG("WalkthroughFeature.GroovyDebug.Title", "WalkthroughFeature.GroovyDebug.Info", GuideOrientation.TOP, 210),
    ENVIRONMENTS("WalkthroughFeature.Environments.Title", "WalkthroughFeature.Environments.Info", GuideOrientation.TOP, 80),
    TEST_REQUEST_ASSERTIONS("WalkthroughFeature.Test.Request.Assertions.Title", "WalkthroughFeature.Test.Request.Assertions.Info", GuideOrientation.BOTTOM),
    ZEPHYR_INTEGRATION("WalkthroughFeature.ZephyrIntegration.Title", "WalkthroughFeature.ZephyrIntegration.Info", GuideOrientation.TOP),
    GIT_INTEGRATION("WalkthroughFeature.GitIntegration.Title", "WalkthroughFeature.GitIntegration.Info", GuideOrientation.TOP),
    LAUNCH_TESTRUNNER("WalkthroughFeature.LaunchTestRunner.Title", "WalkthroughFeature.LaunchTestRunner.Info", GuideOrientation.TOP),
    ENDPOINT_EXPLORER("WalkthroughFeature.EndpointExplorer.Title", "WalkthroughFeature.EndpointExplorer.Info", GuideOrientation.TOP);
    /**
     * Used by every constructor that takes no explicit hint height.
     */
    public static final int DEFAULT_HINT_HEIGHT = 70;
    /**
     * Constructors must not touch this field, because an enum's static fields are initialized
     * after all its constants are built, so it would still be null there. Only the getters read
     * it.
     */
    private static final MessageSupport messages = MessageSupport.getMessages(WalkthroughFeature.class);

    /**
     * Leaves name, link and learn-more text null and uses the default height. For example,
     * TEST_REQUEST_ASSERTIONS ends up with hintHeight 70.
     */
    WalkthroughFeature(String featureTitle, String featureDescription, GuideOrientation guideOrientation) {
        this(null, featureTitle, featureDescription, guideOrientation, null, null, DEFAULT_HINT_HEIGHT);
    }

    WalkthroughFeature(String featureTitle, String featureDescription, GuideOrientation guideOrientation, int hintHeight) {
        this(null, featureTitle, featureDescription, guideOrientation, null, null, hintHeight);
    }

    /**
     * Full hint with learn-more details, using the default height.
     */
    WalkthroughFeature(String featureName, String featureTitle, String featureDescription, GuideOrientation guideOrientation, String learnMoreLink, String learnMoreText) {
        this(featureName, featureTitle, featureDescription, guideOrientation, learnMoreLink, learnMoreText, DEFAULT_HINT_HEIGHT);
    }

    /**
     * Every other constructor delegates here, so any new field should be assigned in this one
     * place.
     */
    WalkthroughFeature(String featureName, String featureTitle, String featureDescription, GuideOrientation guideOrientation, String learnMoreLink, String learnMoreText, int hintHeight) {
        this.featureName = featureName;
        this.featureTitle = featureTitle;
        this.featureDescription = featureDescription;
        this.guideOrientation = guideOrientation;
        this.learnMoreLink = learnMoreLink;
        this.learnMoreText = learnMoreText;
        this.hintHeight = hintHeight;
    }


    /**
     * These hold bundle keys, not display text. The link is the exception: it is a plain path.
     */
    private String featureName;
    private String featureTitle;
    private String featureDescription;
    private GuideOrientation guideOrientation;
    private String learnMoreLink;
    private String learnMoreText;
    private int hintHeight;
    /**
     * Kept only in memory, and starts at UNCHECKED for every constant.
     */
    private FeatureState state = FeatureState.UNCHECKED;
    /**
     * Because this is a plain ArrayList, adding the same listener twice makes it notified twice. A
     * single remove call takes out only the first occurrence.
     */
    private List<FeatureStateListener> listenerList = new ArrayList<FeatureStateListener>();

    /**
     * The key is looked up again on each call. Constants built with the three- or four-argument
     * constructors pass a null key here.
     */
    public String getFeatureName() {
        return messages.get(featureName);
    }

    public String getFeatureTitle() {
        return messages.get(featureTitle);
    }

    public String getFeatureDescription() {
        return messages.get(featureDescription);
    }

    public GuideOrientation getGuideOrientation() {
        return guideOrientation;
    }

    /**
     * Returned as stored, with no bundle lookup. It is a relative path such as
     * "/soapui/debug/index.html", or null for the short constructors.
     */
    public String getLearnMoreLink() {
        return learnMoreLink;
    }

    public String getLearnMoreText() {
        return messages.get(learnMoreText);
    }

    public FeatureState getState() {
        return state;
    }

    /**
     * The field is assigned before listeners are fired, so a listener that calls getState sees the
     * new value. Listeners are notified even when the state has not changed.
     */
    public void setState(FeatureState state) {
        this.state = state;
        fireStateChanged(state);
    }

    public int getHintHeight() {
        return hintHeight;
    }

    public void addFeatureStateListener(FeatureStateListener listener) {
        listenerList.add(listener);
    }

    public void removeFeatureStateListener(FeatureStateListener listener) {
        listenerList.remove(listener);
    }

    /**
     * Passes the new state straight to each listener in list order.
     */
    private void fireStateChanged(FeatureState newState) {
        for (FeatureStateListener listener : listenerList) {
            listener.stateChanged(newState);
        }
    }
}
