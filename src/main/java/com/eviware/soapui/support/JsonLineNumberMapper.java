/*
 * Walks a Jackson token stream and records each value's JSON Pointer with the lines it spans.
 * Stacks track each open container's pointer and range, plus the current index in each open array.
 * Scalars start and end on one line, while containers get their end line when closed.
 */
package com.eviware.soapui.support;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonPointer;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class JsonLineNumberMapper {

	public Map<JsonPointer, NodeRange> mapLineNumber(JsonParser parser, boolean isYaml) throws IOException {
		Map<JsonPointer, NodeRange> result = new HashMap<>();
		Deque<String> path = new ArrayDeque<>();
		Deque<Integer> arrayIndexes = new ArrayDeque<>();
		Deque<NodeRange> open = new ArrayDeque<>();
		String fieldName = null;
		JsonToken token;
		while ((token = parser.nextToken()) != null) {
			int line = parser.getTokenLocation().getLineNr();
			if (token == JsonToken.FIELD_NAME) {
				fieldName = parser.getCurrentName();
				continue;
			}
			if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
				if (!open.isEmpty()) {
					open.pop().endLine = parser.getCurrentLocation().getLineNr();
				}
				if (token == JsonToken.END_ARRAY) {
					arrayIndexes.pop();
				}
				if (!path.isEmpty()) {
					path.pop();
				}
				continue;
			}
			// Example for {"a":[1,2]}: the root gets pointer "", the array gets "/a" and its items
			// get "/a/0" and "/a/1". Each index comes from incrementing the innermost array's
			// counter, which starts at -1.
			String segment = nextSegment(fieldName, arrayIndexes, path.isEmpty() && open.isEmpty());
			fieldName = null;
			String pointer = segment == null ? "" : pointerOf(path, segment);
			NodeRange range = new NodeRange(line);
			range.endLine = line;
			result.put(JsonPointer.compile(pointer), range);
			if (token == JsonToken.START_OBJECT || token == JsonToken.START_ARRAY) {
				open.push(range);
				path.push(pointer);
				if (token == JsonToken.START_ARRAY) {
					arrayIndexes.push(-1);
				}
			}
		}
		return result;
	}

	private static String nextSegment(String fieldName, Deque<Integer> arrayIndexes, boolean root) {
		if (root) {
			return null;
		}
		if (fieldName != null) {
			return processNodeName(fieldName);
		}
		int index = arrayIndexes.pop() + 1;
		arrayIndexes.push(index);
		return String.valueOf(index);
	}

	private static String pointerOf(Deque<String> path, String segment) {
		return (path.isEmpty() ? "" : path.peek()) + "/" + segment;
	}

	public static String processNodeName(String name) {
		// Escapes ~ before /, as JSON Pointer requires; the opposite order would turn "a/b" into
		// a~01b instead of a~1b.
		return name.replace("~", "~0").replace("/", "~1");
	}
}
