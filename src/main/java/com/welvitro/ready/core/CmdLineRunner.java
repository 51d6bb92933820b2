/*
 * Empty interface in the core package that declares no methods.
 */
package com.welvitro.ready.core;

public interface CmdLineRunner {
}
