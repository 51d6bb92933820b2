/*
 * Port helpers: isValidPort accepts 1 to 65535, and findFreePortStartingFrom returns the first
 * port, from the given one upward, that a server socket can bind.
 */
package com.welvitro.ready.core.utils;

import com.welvitro.ready.core.exception.ReadyApiException;

import java.io.IOException;
import java.net.ServerSocket;

public class MachineResourceService {
    public static final int MAX_PORT = 65535;

    public boolean isValidPort(int port) {
        return port > 0 && port <= MAX_PORT;
    }

    public int findFreePortStartingFrom(int port) throws ReadyApiException {
        // A start below 1 is probed from 1. Each port is only bound and released at once, so
        // another process may take it before the caller uses it.
        for (int candidate = Math.max(port, 1); candidate <= MAX_PORT; candidate++) {
            try (ServerSocket socket = new ServerSocket(candidate)) {
                socket.setReuseAddress(true);
                return candidate;
            } catch (IOException e) {
                // taken, try the next one
            }
        }
        throw new ReadyApiException("No free port from " + port + " to " + MAX_PORT);
    }
}
