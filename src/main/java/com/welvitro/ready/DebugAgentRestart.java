package com.welvitro.ready;

import com.welvitro.ready.core.Logging;
import com.welvitro.ready.messages.RestartRequestedMessage;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import net.engio.mbassy.listener.Handler;

/**
 * Restarts the program on a {@link RestartRequestedMessage}: the same command line with the JDWP agent put first
 * (listening on a free local port), so that the Groovy debugger can attach to the new program.
 */
public class DebugAgentRestart {
	private static final String AGENT = "-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=127.0.0.1:";

	private final ReadyApiMain main;

	public DebugAgentRestart(ReadyApiMain main) {
		this.main = main;
	}

	@Handler
	public void restart(RestartRequestedMessage message) {
		ProcessHandle.Info info = ProcessHandle.current().info();
		if (info.command().isEmpty() || info.arguments().isEmpty()) {
			Logging.log("Cannot restart for " + message.getReason() + ": the command line is unknown");
			return;
		}
		List<String> command = new ArrayList<>();
		command.add(info.command().get());
		try (ServerSocket socket = new ServerSocket(0)) {
			command.add(AGENT + socket.getLocalPort());
		} catch (IOException e) {
			Logging.logError(e, "No free port for the debugging agent");
			return;
		}
		command.addAll(Arrays.asList(info.arguments().get()));
		SwingUtilities.invokeLater(() -> {
			if (main.close()) {
				try {
					new ProcessBuilder(command).inheritIO().start();
				} catch (IOException e) {
					Logging.logError(e, "Failed to restart " + command);
				}
				System.exit(0);
			}
		});
	}
}
