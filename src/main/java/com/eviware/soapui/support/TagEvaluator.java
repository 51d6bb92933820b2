/*
 * Evaluates a boolean tag filter such as "smoke && !slow || (a, b)" against a project's tags,
 * using the javaluator parser with the operators !, && and || and parentheses. add builds up the
 * expression, and areTagsMatches fills knownTags, sets project and calls intEvaluate. intEvaluate
 * runs the parser, which calls evaluate for each operator; evaluate turns its operands into
 * booleans through isValidOperandOrTag and returns a marker string for true or false. A tag name
 * that is neither known nor has a project tag id is stored in unknownTagName during parsing and
 * reported as an error once parsing ends.
 */
package com.eviware.soapui.support;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.impl.wsdl.tags.Tag;
import com.fathzer.soft.javaluator.AbstractEvaluator;
import com.fathzer.soft.javaluator.BracketPair;
import com.fathzer.soft.javaluator.Operator;
import com.fathzer.soft.javaluator.Parameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class TagEvaluator extends AbstractEvaluator<String>
{

	private static final MessageSupport messages = MessageSupport.getMessages(TagEvaluator.class);
	/**
	 * Precedence puts NOT (3) above AND (2) above OR (1), so "!a && b || c" groups as "((!a) && b)
	 * || c".
	 */
	static final Operator NOT = new Operator("!", 1, Operator.Associativity.RIGHT, 3);
	static final Operator AND = new Operator("&&", 2, Operator.Associativity.LEFT, 2);
	static final Operator OR = new Operator("||", 2, Operator.Associativity.LEFT, 1);
	private static final Parameters PARAMETERS;

	/**
	 * The parser passes only String values, so each operator result is written back as this prefix
	 * plus ":true" or ":false" and can be read again as an operand by a later operator.
	 */
	private static final String INVALID_TAG_VALUE = "-invalid+Tag@Value#$%^";
	private static final String POSITIVE_EVALUATION_EXPRESSION_VALUE = INVALID_TAG_VALUE + ":true";
	private static final String NEGATIVE_EVALUATION_EXPRESSION_VALUE = INVALID_TAG_VALUE + ":false";

	private String expression = "";
	private List<String> knownTags = new LinkedList<>();
	private WsdlProject project;
	private String unknownTagName;

	static
	{
		PARAMETERS = new Parameters();
		// Add the supported operators
		PARAMETERS.add(NOT);
		PARAMETERS.add(AND);
		PARAMETERS.add(OR);
		// Add the parentheses
		PARAMETERS.addExpressionBracket(BracketPair.PARENTHESES);
	}

	/**
	 * Commas mean AND, and each later call ANDs the new part with the existing expression in
	 * brackets: add("a,b") then add("c") gives "(a && b) && (c)".
	 */
	public void add(String subExpression)
	{
		if (subExpression.contains(","))
		{
			subExpression = subExpression.replaceAll(",", " && ");
		}
		if (StringUtils.isNullOrEmpty(expression))
		{
			expression = subExpression;
		}
		else
		{
			expression = "(" + expression + ") && (" + subExpression + ")";
		}
	}

	public TagEvaluator()
	{
		super(PARAMETERS);
		clear();
	}

	public void clear()
	{
		this.expression = "";
	}

	public String getExpression()
	{
		return this.expression;
	}

	public boolean isExpressionAssigned()
	{
		return !StringUtils.isNullOrEmpty(this.expression);
	}

	@Override
	protected String toValue(String literal, Object evaluationContext)
	{
		return literal;
	}

	/**
	 * Markers map directly to their boolean, and a tag name counts as true only when it is in
	 * knownTags. This needs project to be set first, which areTagsMatches does.
	 */
	boolean isValidOperandOrTag(String tag)
	{
		if (tag == null || tag.isEmpty())
		{
			return false;
		}
		if (POSITIVE_EVALUATION_EXPRESSION_VALUE.equals(tag))
		{
			return true;
		}
		if (NEGATIVE_EVALUATION_EXPRESSION_VALUE.equals(tag))
		{
			return false;
		}
		if (tag.equals(INVALID_TAG_VALUE))
		{
			return false;
		}
		boolean isKnownTag = this.knownTags.contains(tag);

		if (!isKnownTag && StringUtils.isNullOrEmpty(this.project.getTagId(tag)))
		{
			this.unknownTagName = tag;
		}
		return isKnownTag;
	}

	/**
	 * Reads at most two operands, and a missing one stays null, which counts as false. Because ||
	 * and && short-circuit, the second operand of "a || b" is never checked when a is known, so an
	 * unknown b raises no error there.
	 */
	@Override
	protected String evaluate(final Operator operator, final Iterator<String> operands, final Object evaluationContext)
	{
		String firstOperand = null;
		if (operands.hasNext())
		{
			firstOperand = operands.next();
		}
		String secondOperand = null;
		if (operands.hasNext())
		{
			secondOperand = operands.next();
		}
		if (operator == NOT)
		{
			boolean result = !isValidOperandOrTag(firstOperand);
			return constructMeaningExpression(result);
		}
		else
		{
			boolean result;
			if (operator == OR)
			{
				result = isValidOperandOrTag(firstOperand) || isValidOperandOrTag(secondOperand);
			}
			else if (operator == AND)
			{
				result = isValidOperandOrTag(firstOperand) && isValidOperandOrTag(secondOperand);
			}
			else
			{
				throw new IllegalArgumentException();
			}
			return constructMeaningExpression(result);
		}
	}

	private String constructMeaningExpression(boolean result)
	{
		if (result)
		{
			return POSITIVE_EVALUATION_EXPRESSION_VALUE;
		}
		return NEGATIVE_EVALUATION_EXPRESSION_VALUE;
	}

	/**
	 * Every tag of the project counts as known, so a name matches when the project has that tag.
	 * An empty expression matches anything.
	 */
	public boolean areTagsMatches(WsdlProject project) throws Exception
	{
		if (!isExpressionAssigned())
		{
			return true;
		}
		this.project = project;
		this.knownTags.clear();
		for (Tag tag : this.project.getTags())
		{
			knownTags.add(tag.toString());
		}
		return intEvaluate(this.expression);
	}

	/**
	 * Only the tags whose ids are in tagIds count as known, and an id with no tag name throws. If
	 * tagIds is null, every plain tag evaluates to false.
	 */
	public boolean areTagsMatches(WsdlProject project, Set<String> tagIds) throws Exception
	{
		if (!isExpressionAssigned())
		{
			return true;
		}
		this.project = project;
		this.knownTags.clear();
		if (tagIds != null)
		{
			for (String tag : tagIds)
			{
				String tagName = this.project.getTagById(tag);
				if (StringUtils.isNullOrEmpty(tagName))
				{
					throw new Exception(String.format(messages.get("SoapUITestCaseRunner.Tags.Option.Tag.Not.Found.Message"), tag));
				}
				else
				{
					knownTags.add(tagName);
				}
			}
		}
		return intEvaluate(this.expression);
	}

	private boolean intEvaluate(String expression) throws Exception
	{
		final List<String> sequence = new ArrayList<>();
		String parsed;
		// Reset here so that a name left over from an earlier run is not reported again.
		this.unknownTagName = null;
		try
		{
			parsed = evaluate(expression, sequence);
		}
		catch (Exception e)
		{
			throw new Exception(String.format(messages.get("ExpressionEvaluator.cannot.evaluate"), expression));
		}
		if (!StringUtils.isNullOrEmpty(this.unknownTagName))
		{
			throw new Exception(String.format(messages.get("SoapUITestCaseRunner.Tags.Option.Tag.Not.Found.Message"), this.unknownTagName));
		}
		if (parsed.equals(POSITIVE_EVALUATION_EXPRESSION_VALUE))
		{
			return true;
		}
		if (parsed.equals(NEGATIVE_EVALUATION_EXPRESSION_VALUE))
		{
			return false;
		}
		// Stops the retry below from recursing more than once.
		if (expression.startsWith("(" + NEGATIVE_EVALUATION_EXPRESSION_VALUE))
		{
			throw new Exception(String.format(messages.get("ExpressionEvaluator.cannot.evaluate"), expression));
		}
		try
		{
			// A bare operand involves no operator, so the parser returns it unchanged: "smoke"
			// comes back as "smoke". Wrapping it as "(false-marker || smoke)" makes OR turn it
			// into a true or false marker.
			return intEvaluate("(" + NEGATIVE_EVALUATION_EXPRESSION_VALUE + " || " + expression.replaceAll(",", "&&") + ")");
		}
		catch (Exception e)
		{
			// An unknown-tag error is passed on as it is, and any other failure is replaced by a
			// generic error.
			if (!StringUtils.isNullOrEmpty(this.unknownTagName))
			{
				throw e;
			}
			throw new Exception(String.format(messages.get("ExpressionEvaluator.unexpected.error"), expression));
		}
	}
}
