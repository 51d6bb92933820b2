/*
 * Connects the virtualization registry to local mock services and to remote servers reached
 * through RemoteVirtClient. register() installs one instance as both runner and informer provider.
 * Local start and stop use a fresh ProjectVirtRunner per call, which looks the service up by name
 * and records an exit code and a message. Remote start and stop go to the client and turn
 * exceptions into text. Remote servers come from the ready.virt.servers system property and are
 * queried each time a list is needed.
 */
package com.welvitro.servicev;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.mock.MockService;
import com.eviware.soapui.model.project.Project;
import com.eviware.soapui.ready.virt.ReadyApiVirtRunner;
import com.eviware.soapui.ready.virt.VirtRunnerRegistry;
import com.eviware.soapui.ready.virt.VirtSummaryInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class LocalVirtRunnerProvider implements VirtRunnerRegistry.VirtRunnerProvider, VirtRunnerRegistry.VirtInformerProvider {
    private final RemoteVirtClient client = new RemoteVirtClient();

    public static void register() {
        LocalVirtRunnerProvider provider = new LocalVirtRunnerProvider();
        VirtRunnerRegistry.setRunnerProvider(provider);
        VirtRunnerRegistry.setInformerProvider(provider);
    }

    @Override
    public ReadyApiVirtRunner createRunner(WsdlProject project) {
        return new ProjectVirtRunner(project);
    }

    private List<String> getServerUrls() {
        List<String> urls = new ArrayList<>();
        // The list is comma separated; blanks are dropped and entries trimmed, so "host1, ,host2 "
        // gives [host1, host2], and an unset property gives an empty list.
        for (String url : System.getProperty("ready.virt.servers", "").split(",")) {
            if (!url.isBlank()) {
                urls.add(url.trim());
            }
        }
        return urls;
    }

    @Override
    public String startLocalVirt(String name, @Nonnull WsdlProject project) {
        ProjectVirtRunner runner = new ProjectVirtRunner(project);
        runner.run(name);
        // Only the runner's message for this call is returned; the exit code is not passed on.
        return runner.getMessage();
    }

    @Override
    public String stopLocalVirt(String virtName, @Nonnull WsdlProject project) {
        ProjectVirtRunner runner = new ProjectVirtRunner(project);
        runner.stop(virtName);
        return runner.getMessage();
    }

    @Override
    public String startRemoteVirt(String virtName, String url, String deploymentID) {
        try {
            return client.start(url, virtName, deploymentID);
        } catch (Exception e) {
            // Any exception becomes the returned text instead of propagating to the caller.
            return "Failed to start [" + virtName + "] on " + url + ": " + e;
        }
    }

    @Override
    public String stopRemoteVirt(String virtName, String url, String deploymentID) {
        try {
            return client.stop(url, virtName, deploymentID);
        } catch (Exception e) {
            return "Failed to stop [" + virtName + "] on " + url + ": " + e;
        }
    }

    @Override
    public Map<Project, List<VirtSummaryInfo>> getProjectRelatedRemoteVirts(List<Project> projects) {
        // Remote servers are listed once, and each remote service goes to every project that owns
        // a mock service of the same name, so one entry can appear under several projects. Each
        // project gets a key, and projects that are not a WsdlProject get an empty list.
        List<VirtSummaryInfo> remote = getAutoDiscoveredRemoteVirts();
        Map<Project, List<VirtSummaryInfo>> result = new LinkedHashMap<>();
        for (Project project : projects) {
            List<VirtSummaryInfo> related = new ArrayList<>();
            for (VirtSummaryInfo info : remote) {
                if (project instanceof WsdlProject && ((WsdlProject) project).getAllMockServices().containsKey(info.getName())) {
                    related.add(info);
                }
            }
            result.put(project, related);
        }
        return result;
    }

    @Override
    public List<VirtSummaryInfo> getAutoDiscoveredRemoteVirts() {
        List<VirtSummaryInfo> result = new ArrayList<>();
        for (String url : getServerUrls()) {
            try {
                result.addAll(client.list(url));
            } catch (Exception e) {
                // an unreachable server has no virtual services to show
            }
        }
        return result;
    }

    @Override
    public List<VirtSummaryInfo> getLocalVirts(WsdlProject project) {
        List<VirtSummaryInfo> result = new ArrayList<>();
        for (MockService mockService : project.getAllHttpMockServices().values()) {
            // A service counts as running while it has a mock runner.
            result.add(new VirtSummaryInfo(mockService.getName(), mockService.getMockRunner() != null, mockService.getPort()));
        }
        return result;
    }

    @Override
    public void setPortForRemoteVirt(String url, String virtName, String deploymentID, String portValue) {
        try {
            client.setPort(url, virtName, deploymentID, portValue);
        } catch (Exception e) {
            // Unlike start and stop, a failed port change is rethrown as an unchecked exception
            // that keeps the client's message.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Holds the outcome of its last call: exit code 0 for success and 1 for failure, with a
     * message. Before any call the code is 0 and the message null.
     */
    private class ProjectVirtRunner implements ReadyApiVirtRunner {
        private final WsdlProject project;
        private int exitCode;
        private String message;

        ProjectVirtRunner(WsdlProject project) {
            this.project = project;
        }

        private void done(int code, String text) {
            exitCode = code;
            message = text;
        }

        @Override
        public void run(String virtName) {
            MockService mockService = project.getAllHttpMockServices().get(virtName);
            // An unknown name is reported as a failure instead of throwing.
            if (mockService == null) {
                done(1, "The project has no virtual service [" + virtName + "]");
                return;
            }
            try {
                mockService.start();
                done(0, "Started [" + virtName + "] on " + mockService.getLocalEndpoint());
            } catch (Exception e) {
                done(1, "Failed to start [" + virtName + "]: " + e.getMessage());
            }
        }

        @Override
        public void run(String virtName, String url) {
            try {
                // Passes a null deployment ID, and the client's reply becomes the message.
                done(0, client.start(url, virtName, null));
            } catch (Exception e) {
                done(1, e.getMessage());
            }
        }

        @Override
        public void stop(String virtName) {
            MockService mockService = project.getAllHttpMockServices().get(virtName);
            if (mockService == null) {
                done(1, "The project has no virtual service [" + virtName + "]");
            } else {
                // Stopping a service that is not running still reports success.
                if (mockService.getMockRunner() != null) {
                    mockService.getMockRunner().stop();
                }
                done(0, "Stopped [" + virtName + "]");
            }
        }

        @Override
        public void stop(String virtName, String url) {
            try {
                done(0, client.stop(url, virtName, null));
            } catch (Exception e) {
                done(1, e.getMessage());
            }
        }

        @Override
        public int getExitCode() {
            return exitCode;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
