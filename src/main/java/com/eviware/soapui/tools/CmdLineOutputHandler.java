package com.eviware.soapui.tools;

/**
 * Where a command-line runner writes its report lines and errors.
 */
public interface CmdLineOutputHandler {
    void println(String line);

    void printError(String line);
}
