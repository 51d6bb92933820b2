/*
 * Holds process-wide hooks through which virtual-service runners and service information are
 * obtained, so callers can reach them without depending on the code that supplies them. Two
 * providers are installed through setRunnerProvider and setInformerProvider and kept in volatile
 * static fields, so a provider set on one thread is seen by the others. Each static method
 * forwards to the matching provider method. getRunnerFor and the three list queries return null
 * when their provider has not been set. The start, stop and port methods call the informer
 * provider directly, so it must be installed before they are used.
 */
package com.eviware.soapui.ready.virt;

import com.eviware.soapui.impl.wsdl.WsdlProject;
import com.eviware.soapui.model.project.Project;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public final class VirtRunnerRegistry {
	/**
	 * Replaced each time setRunnerProvider is called; the last call wins.
	 */
	private static volatile VirtRunnerProvider virtRunnerProvider;
	private static volatile VirtInformerProvider virtInformerProvider;

	private VirtRunnerRegistry() {
	}

	public static void setRunnerProvider(VirtRunnerProvider provider) {
		virtRunnerProvider = provider;
	}

	public static void setInformerProvider(VirtInformerProvider provider) {
		virtInformerProvider = provider;
	}

	/**
	 * Each call asks the provider for a runner, so the provider decides whether runners are shared
	 * or new.
	 */
	public static ReadyApiVirtRunner getRunnerFor(WsdlProject project) {
		return virtRunnerProvider == null ? null : virtRunnerProvider.createRunner(project);
	}

	/**
	 * Returns whatever string the informer provider gives back for the start request.
	 */
	public static String runLocalVirt(String name, WsdlProject project) {
		return virtInformerProvider.startLocalVirt(name, project);
	}

	public static String stopLocalVirt(String name, WsdlProject project) {
		return virtInformerProvider.stopLocalVirt(name, project);
	}

	public static String runRemoteVirt(String virtName, String url, String deploymentID) {
		return virtInformerProvider.startRemoteVirt(virtName, url, deploymentID);
	}

	public static String stopRemoteVirt(String virtName, String url, String deploymentID) {
		return virtInformerProvider.stopRemoteVirt(virtName, url, deploymentID);
	}

	/**
	 * Returns null, not an empty map, when no informer provider is installed.
	 */
	public static Map<Project, List<VirtSummaryInfo>> getProjectRelatedRemoteVirts(List<Project> projects) {
		return virtInformerProvider == null ? null : virtInformerProvider.getProjectRelatedRemoteVirts(projects);
	}

	public static List<VirtSummaryInfo> getAutoDiscoveredRemoteVirts() {
		return virtInformerProvider == null ? null : virtInformerProvider.getAutoDiscoveredRemoteVirts();
	}

	public static List<VirtSummaryInfo> getLocalVirts(WsdlProject project) {
		return virtInformerProvider == null ? null : virtInformerProvider.getLocalVirts(project);
	}

	/**
	 * The argument order here (url, virtName, ...) differs from startRemoteVirt and
	 * stopRemoteVirt, but it matches the provider method it forwards to.
	 */
	public static void setPortForRemoteVirt(String url, String virtName, String deploymentID, String portValue) {
		virtInformerProvider.setPortForRemoteVirt(url, virtName, deploymentID, portValue);
	}

	/**
	 * Creates a runner bound to a given project.
	 */
	public interface VirtRunnerProvider {
		ReadyApiVirtRunner createRunner(WsdlProject project);
	}

	/**
	 * Supplies the start, stop, listing and port operations that the static methods forward to.
	 */
	public interface VirtInformerProvider {
		String startLocalVirt(String name, @Nonnull WsdlProject project);

		String stopLocalVirt(String virtName, @Nonnull WsdlProject project);

		String startRemoteVirt(String virtName, String url, String deploymentID);

		String stopRemoteVirt(String virtName, String url, String deploymentID);

		Map<Project, List<VirtSummaryInfo>> getProjectRelatedRemoteVirts(List<Project> projects);

		List<VirtSummaryInfo> getAutoDiscoveredRemoteVirts();

		List<VirtSummaryInfo> getLocalVirts(WsdlProject project);

		void setPortForRemoteVirt(String url, String virtName, String deploymentID, String portValue);
	}
}
