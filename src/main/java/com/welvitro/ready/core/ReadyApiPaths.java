/*
 * Builds paths under two bases: the working directory (user.dir) as home, and .readyapi in the
 * user's home folder as the data directory. absolutePath resolves against the working directory
 * and removes "..", so "a/../b" becomes "<cwd>/b".
 */
package com.welvitro.ready.core;

import java.nio.file.Path;
import java.nio.file.Paths;

public class ReadyApiPaths {
    private ReadyApiPaths() {
    }

    public static Path relativeToReadyApiHomeDir(String first, String... more) {
        return Paths.get(System.getProperty("user.dir")).resolve(Paths.get(first, more));
    }

    public static Path relativeToReadyApiDataDir(String first, String... more) {
        return Paths.get(System.getProperty("user.home"), ".readyapi").resolve(Paths.get(first, more));
    }

    public static String absolutePath(Path path) {
        return path.toAbsolutePath().normalize().toString();
    }
}
