/*
 * Builds names that don't clash with sibling model items, either by appending a number or by
 * prompting the user until a free name is given.
 */
package com.eviware.soapui.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.ModelItem;

import java.util.List;

public class ModelItemNamer {
	public enum NumberSuffixStrategy {
		SUFFIX_ALWAYS,
		SUFFIX_WHEN_CONFLICT_FOUND
	}

	public enum NamingStrategy {
		SKIP_FIRST_QUESTION,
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
		// With SUFFIX_ALWAYS numbering starts at 1, otherwise at 2 because the bare base is taken.
		// So base Project with Project and Project 2 present yields Project 3, while SUFFIX_ALWAYS
		// with only Project 1 present yields Project 2.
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

	public static String getUniqueName(String base, WsdlProject project) {
		return createName(base, project.getChildren(), NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
	}

	public static String promptForUniqueName(String action, String typeName, WsdlProject project, String name,
			NamingStrategy strategy) {
		List<? extends ModelItem> siblings = project.getChildren();
		String title = action + " " + typeName;
		// ALWAYS_ASK forces one prompt even for a free name; ask is cleared after the first
		// answer, so any later free answer is accepted at once.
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
				// For a taken name, the prompt offers the next free numbered variant as its
				// default.
				name = createName(name, siblings, NumberSuffixStrategy.SUFFIX_WHEN_CONFLICT_FOUND);
			}
			name = UISupport.prompt(question, title, name);
			// Cancelling, or running headless where prompt returns null, ends the loop with null.
			if (name == null) {
				return null;
			}
			name = name.trim();
			ask = false;
		}
	}
}
