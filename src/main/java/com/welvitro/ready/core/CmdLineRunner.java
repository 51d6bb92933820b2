package com.welvitro.ready.core;

/**
 * A tool started from the command line (its main class parses the arguments and exits with its result).
 */
public interface CmdLineRunner {
}
