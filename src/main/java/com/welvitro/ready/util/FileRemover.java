/*
 * Queues files for deletion when the JVM exits. The shutdown hook is installed when the class is
 * first used, and the set ignores duplicates and accepts adds from several threads at once.
 */
package com.welvitro.ready.util;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;

public class FileRemover {
    private static final Set<File> files = ConcurrentHashMap.newKeySet();

    static {
        Runtime.getRuntime().addShutdownHook(new Thread(FileRemover::deleteAll, "FileRemover"));
    }

    private FileRemover() {
    }

    public static void addFileToDelete(File file) {
        files.add(file);
    }

    static void deleteAll() {
        for (File file : files) {
            try {
                // forceDelete also removes directories together with their contents.
                FileUtils.forceDelete(file);
            } catch (IOException ignore) {
                // already gone or locked: nothing more to do at exit
            }
        }
        files.clear();
    }
}
