/*
 * Starts a REST mock service for each test and checks how parameter rules pick responses. The
 * service runs on a free port from 9300 upward, under path /v1, with a GET /pets action that has
 * three responses: All, Cats and Dogs. The tests cover rules added by hand, rules learned from
 * incoming queries, and removing a rule after the rule list has been sorted. get sends a real HTTP
 * request and returns the body, and stopService stops the runner after every test.
 */
package com.eviware.soapui.impl.wsdl.mock.dispatch;

import com.eviware.soapui.impl.rest.mock.RestMockAction;
import com.eviware.soapui.impl.rest.mock.RestMockRequest;
import com.eviware.soapui.impl.rest.mock.RestMockService;
import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.welvitro.ready.core.utils.MachineResourceService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DefaultParameterRuleEngineTest {
    private RestMockService mockService;
    private RestMockAction action;

    @BeforeEach
    void startService() throws Exception {
        mockService = new WsdlProject(null, null).addNewRestMockService("Pets");
        // Searches for a free port starting at 9300, so a port already in use does not stop the
        // service from starting.
        mockService.setPort(new MachineResourceService().findFreePortStartingFrom(9300));
        mockService.setPath("/v1");
        action = mockService.addEmptyMockAction("GET", "/pets");
        // All is added first; in the tests below, any request that no rule matches gets its
        // content, all.
        action.addNewMockResponse("All").setResponseContent("all");
        action.addNewMockResponse("Cats").setResponseContent("cats");
        action.addNewMockResponse("Dogs").setResponseContent("dogs");
        mockService.start();
    }

    @AfterEach
    void stopService() {
        mockService.getMockRunner().stop();
    }

    /**
     * query is added to the URL as given, including its leading question mark, so an empty string
     * requests /pets alone.
     */
    private String get(String query) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(mockService.getLocalEndpoint()
                + "/pets" + query)).GET().build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * Adds one rule with a single EQUALS condition on a query parameter. When the rule matches,
     * the response with responseName is returned.
     */
    private void addRule(String name, String parameter, String value, String responseName) {
        ParameterDispatcherRule rule = (ParameterDispatcherRule) action.getDispatcher().getRuleEngine().addRule(name);
        rule.addCondition(ParameterType.QUERY, parameter, value, ParameterOperation.EQUALS);
        rule.setReturnResponseName(responseName);
    }

    @Test
    void twoRulesPickTwoResponses() throws Exception {
        addRule("cats", "type", "cat", "Cats");
        addRule("dogs", "type", "dog", "Dogs");

        assertEquals("cats", get("?type=cat"));
        assertEquals("dogs", get("?type=dog"));
        // No rule matches type=bird, so the response falls back to all.
        assertEquals("all", get("?type=bird"));
    }

    @Test
    void learnedRuleMatchesItsQuery() throws Exception {
        action.setLearnRules(true);
        // Both requests are made while learning is on, yet only one stored rule is expected, so
        // the query with a repeated tag must not add a rule.
        assertEquals("all", get("?color=red&size="));
        assertEquals("all", get("?tag=a&tag=b"));
        action.setLearnRules(false);
        assertEquals(1, action.getConfig().getDispatchRules().sizeOfParameterDispatcherRuleArray());

        ParameterRule learned = action.getDispatcher().getRuleEngine().getRuleList().get(0);
        // A learned rule returns a new response named For plus the query string, which is used
        // below to set that response's content.
        assertEquals("For color=red&size=", learned.getReturnResponseName());
        // A parameter sent with an empty value, such as size=, gives an EXISTS condition rather
        // than an equality test.
        assertEquals(ParameterOperation.EXISTS, learned.getConditionList().stream()
                .filter(c -> c.getParameterName().equals("size")).findFirst().get().getOperation());
        action.getMockResponseByName("For color=red&size=").setResponseContent("red ones");
        assertEquals("red ones", get("?color=red&size="));
        // The same rule matches when the parameters arrive in another order and size has a value,
        // because size is only checked for presence.
        assertEquals("red ones", get("?size=10&color=red"));
        assertEquals("all", get("?color=blue"));
    }

    @Test
    void removingRuleAfterSortRemovesTheRightOne() {
        addRule("cats", "type", "cat", "Cats");
        ParameterRuleEngine engine = action.getDispatcher().getRuleEngine();
        // A dynamic proxy stands in for the servlet request. It answers the query string, the
        // parameter map and the URI, and returns null for every other method.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HttpServletRequest.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "getQueryString" -> "type=cat&age=2";
                    case "getParameterMap" -> Map.of("type", new String[]{"cat"}, "age", new String[]{"2"});
                    case "getRequestURI" -> "/v1/pets";
                    default -> null;
                });
        engine.createRuleFor(new RestMockRequest(request, "/v1"), action.getMockResponseByName("Dogs"));
        // After createRuleFor, the learned rule is expected first in the sorted list, ahead of the
        // cats rule.
        assertEquals("type=cat&age=2", engine.getRuleList().get(0).getRuleName());

        // Index 1 is now the cats rule. The config checks below confirm that the learned rule is
        // still the one stored.
        engine.removeRule(engine.getRuleList().get(1));

        assertEquals(1, action.getConfig().getDispatchRules().sizeOfParameterDispatcherRuleArray());
        assertEquals("type=cat&age=2", action.getConfig().getDispatchRules().getParameterDispatcherRuleArray(0).getRuleName());
    }
}
