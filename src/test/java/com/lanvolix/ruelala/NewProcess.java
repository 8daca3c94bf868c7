package com.lanvolix.ruelala;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric makes a new application for each test in the same process. Just before it does,
 * what the app opens once per process goes (StubServerRule.newProcess), so that each application
 * starts as in a new process, even when the previous test's late background work (a call's answer
 * posted on the event bus) made it again after that test ended.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        StubServerRule.newProcess();
    }
}
