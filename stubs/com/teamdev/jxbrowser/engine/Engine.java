// Stand-in for JxBrowser's Chromium engine (TeamDev, commercial, not on Maven Central): the application
// only stores and hands out the engine; this interface has no browser behind it.
package com.teamdev.jxbrowser.engine;

public interface Engine {
    void close();
}
