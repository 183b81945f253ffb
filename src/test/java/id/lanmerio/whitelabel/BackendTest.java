package id.lanmerio.whitelabel;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubs.BackendStub;

/** Tests of the app against the backend stand-in, which listens on the base URL's port. */
public abstract class BackendTest {
    protected static BackendStub backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStub(8765).start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
