package com.brilevel.bnmall;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import bnmall.server.MallServer;

/**
 * Robolectric runner that starts stubs/server once, on a free loopback port, before any app class loads,
 * and points the app's setting bnmall.server at it. The server and this runner stay outside the sandbox
 * so that every test sees the same server.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final MallServer SERVER = startServer();

    private static MallServer startServer() {
        try {
            MallServer server = MallServer.start(0);
            System.setProperty("bnmall.server", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("bnmall.location.lat", "31.2317");
            System.setProperty("bnmall.location.lng", "121.4726");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("bnmall.server")
                .doNotAcquireClass(AppTestRunner.class)
                .build();
    }
}
