/*
 * Static helpers for JVM and OS figures, platform checks and in-memory gzip. The OS figures use
 * the extended com.sun.management bean when the platform provides it and fall back to fixed or JVM
 * values otherwise.
 */
package com.welvitro.ready.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ReadyTools {
    private static final long MB = 1024L * 1024L;

    private ReadyTools() {
    }

    private static com.sun.management.OperatingSystemMXBean osBean() {
        OperatingSystemMXBean bean = ManagementFactory.getOperatingSystemMXBean();
        return bean instanceof com.sun.management.OperatingSystemMXBean
                ? (com.sun.management.OperatingSystemMXBean) bean : null;
    }

    public static double getCpuLoad() {
        com.sun.management.OperatingSystemMXBean bean = osBean();
        double load = bean != null ? bean.getCpuLoad() : -1;
        // A negative load means the value is unavailable and is reported as 0, so results stay
        // within 0 to 1.
        return load < 0 ? 0 : load;
    }

    public static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public static long getFreeOSMemory() {
        com.sun.management.OperatingSystemMXBean bean = osBean();
        // Without the extended bean, free memory reads as Long.MAX_VALUE, so any check for too
        // little free memory passes.
        return bean != null ? bean.getFreeMemorySize() : Long.MAX_VALUE;
    }

    public static long getTotalOSMemoryMb() {
        com.sun.management.OperatingSystemMXBean bean = osBean();
        // Integer division truncates, so 1,572,864 bytes give 1 MB. Without the extended bean, the
        // JVM maximum heap size is returned instead.
        return bean != null ? bean.getTotalMemorySize() / MB : Runtime.getRuntime().maxMemory() / MB;
    }

    public static long getXmxMb() {
        return Runtime.getRuntime().maxMemory() / MB;
    }

    public static boolean isWindows() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }

    public static boolean isX86Platform() {
        String arch = System.getProperty("os.arch", "").toLowerCase();
        // Matches 32-bit names such as x86 or i386 to i686, while x86_64 and amd64 do not match.
        return arch.equals("x86") || arch.matches("i[3-6]86");
    }

    public static byte[] gzipBinaryData(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The gzip trailer is written only when the stream closes, so the bytes are read after the
        // try block.
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        }
        return out.toByteArray();
    }

    public static byte[] unzipGzippedData(byte[] data) throws IOException {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }
}
