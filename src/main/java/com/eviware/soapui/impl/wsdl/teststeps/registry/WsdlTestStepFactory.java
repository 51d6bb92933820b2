package com.eviware.soapui.impl.wsdl.teststeps.registry;

import com.eviware.soapui.config.TestStepConfig;
import com.eviware.soapui.impl.wsdl.testcase.WsdlTestCase;
import com.eviware.soapui.impl.wsdl.teststeps.WsdlTestStep;

/**
 * Builds the test steps of one type; registered in the {@link WsdlTestStepRegistry}.
 */
public abstract class WsdlTestStepFactory {
    private final String type;
    private final String name;
    private final String description;
    private final String iconPath;

    protected WsdlTestStepFactory(String type, String name, String description, String iconPath) {
        this.type = type;
        this.name = name;
        this.description = description;
        this.iconPath = iconPath;
    }

    public String getType() {
        return type;
    }

    public String getTestStepName() {
        return name;
    }

    public String getTestStepDescription() {
        return description;
    }

    public String getTestStepIconPath() {
        return iconPath;
    }

    /**
     * Builds the step kept in the given config (its type is this factory's).
     */
    public abstract WsdlTestStep buildTestStep(WsdlTestCase testCase, TestStepConfig config);

    /**
     * A config for a new step of this type with the given name, or null when it cannot be created without more
     * input (see {@link #canCreate}).
     */
    public TestStepConfig createNewTestStep(WsdlTestCase testCase, String name) {
        if (!canCreate()) {
            return null;
        }
        TestStepConfig config = TestStepConfig.Factory.newInstance();
        config.setType(type);
        config.setName(name);
        return config;
    }

    public boolean canCreate() {
        return true;
    }
}
