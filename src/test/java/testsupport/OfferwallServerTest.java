package testsupport;

import offerwall.sdk.core.SdkController;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.OfferwallStubServer;

/** Runs each test against a fresh SDK stand-in server, with the SDK set up and its cache empty. */
public abstract class OfferwallServerTest {
    protected OfferwallStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new OfferwallStubServer("stubs/offerwall-data.json");
        System.setProperty("offerwall.base.url", server.baseUrl());
        SdkController.getInstance().setup(RuntimeEnvironment.getApplication());
        SdkController.getInstance().preferences.edit().clear().commit();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }
}
