package com.eviware.soapui.tools;

public interface CmdLineOutputHandler {
    void println(String line);

    void printError(String line);
}
