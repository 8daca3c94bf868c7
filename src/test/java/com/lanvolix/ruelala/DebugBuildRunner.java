package com.lanvolix.ruelala;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test class on the debug build: the manifest and resource APK that build/android.sh
 * writes for it (application id com.lanvolix.ruelala.debug, RLLDebugApplication), named in
 * test_config_debug.properties beside the release build's test_config.properties.
 */
public class DebugBuildRunner extends RobolectricTestRunner {

    public DebugBuildRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    /** Whether this run takes the debug build; the release build's configuration otherwise. */
    protected boolean debugBuild() {
        return true;
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        if (!debugBuild()) {
            return super.getBuildSystemApiProperties();
        }
        Properties properties = new Properties();
        try (InputStream in = getClass().getClassLoader()
                .getResourceAsStream("com/android/tools/test_config_debug.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }
}
