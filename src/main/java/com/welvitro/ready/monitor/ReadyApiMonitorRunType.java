/*
 * Kinds of run that can own the monitor; NONE means monitoring is idle.
 */
package com.welvitro.ready.monitor;

public enum ReadyApiMonitorRunType {
    NONE,
    PROJECT,
    TEST_SUITE,
    TEST_CASE,
    TEST_STEP,
    LOADUI_TEST
}
