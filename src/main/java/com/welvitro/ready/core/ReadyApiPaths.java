package com.welvitro.ready.core;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Locations of the installation ("ready.home", default the working directory) and of the user data
 * ("ready.data", default ~/.readyapi).
 */
public class ReadyApiPaths {
    private ReadyApiPaths() {
    }

    public static Path getReadyApiHomeDir() {
        return Paths.get(System.getProperty("ready.home", System.getProperty("user.dir")));
    }

    public static Path getReadyApiDataDir() {
        String dataDir = System.getProperty("ready.data");
        return dataDir != null ? Paths.get(dataDir) : Paths.get(System.getProperty("user.home"), ".readyapi");
    }

    public static Path relativeToReadyApiHomeDir(String first, String... more) {
        return getReadyApiHomeDir().resolve(Paths.get(first, more));
    }

    public static Path relativeToReadyApiDataDir(String first, String... more) {
        return getReadyApiDataDir().resolve(Paths.get(first, more));
    }

    public static String absolutePath(Path path) {
        return path.toAbsolutePath().normalize().toString();
    }
}
