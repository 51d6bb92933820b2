package com.eviware.soapui.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;

import java.util.List;

/**
 * Names for new model items that differ (ignoring case) from the names of their siblings.
 */
public class ModelItemNamer {
    public enum NumberSuffixStrategy {
        /** "base 1", "base 2"...: the first free numbered name. */
        SUFFIX_ALWAYS,
        /** "base" when free, else the first free of "base 2", "base 3"... */
        SUFFIX_WHEN_CONFLICT_FOUND
    }

    public enum NamingStrategy {
        /** Asks only when the proposed name is empty or taken. */
        SKIP_FIRST_QUESTION,
        /** Always asks, proposing the given name. */
        ALWAYS_ASK
    }

    private static final MessageSupport messages = MessageSupport.getMessages(ModelItemNamer.class);

    private ModelItemNamer() {
    }

    public static String createName(String base, List<? extends ModelItem> siblings) {
        return createName(base, siblings, NumberSuffixStrategy.SUFFIX_ALWAYS);
    }

    public static String createName(String base, List<? extends ModelItem> siblings, NumberSuffixStrategy strategy) {
        if (strategy == NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND && isUnique(base, siblings)) {
            return base;
        }
        int number = strategy == NumberSuffixStrategy.SUFFIX_ALWAYS ? 1 : 2;
        while (!isUnique(base + " " + number, siblings)) {
            number++;
        }
        return base + " " + number;
    }

    public static boolean isUnique(String name, List<? extends ModelItem> siblings) {
        for (ModelItem sibling : siblings) {
            if (StringUtils.sameText(sibling.getName(), name)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A name not used by the project's interfaces, load tests and test suites.
     */
    public static String getUniqueName(String base, WsdlProject project) {
        return createName(base, project.getChildren(), NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
    }

    /**
     * Asks the user for the name of a new item of the project until it is not used by another child of the
     * project; null when the user cancels.
     */
    public static String promptForUniqueName(String action, String typeName, WsdlProject project, String name,
                                             NamingStrategy strategy) {
        List<? extends ModelItem> siblings = project.getChildren();
        String title = action + " " + typeName;
        boolean ask = strategy == NamingStrategy.ALWAYS_ASK;
        while (true) {
            boolean free = StringUtils.hasContent(name) && isUnique(name, siblings);
            if (free && !ask) {
                return name;
            }
            String question;
            if (free || !StringUtils.hasContent(name)) {
                question = messages.get("ModelItemNamer.SpecifyName", typeName);
            } else {
                question = messages.get("ModelItemNamer.NameTaken", typeName, name);
                name = createName(name, siblings, NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
            }
            name = UISupport.prompt(question, title, name);
            if (name == null) {
                return null;
            }
            name = name.trim();
            ask = false;
        }
    }
}
