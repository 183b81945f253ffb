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

    /**
     * Starts the app with Budi (081234567890, PIN 123456) signed in. The home screen of a signed-in
     * start has not joined the build yet, so the session is given to a signed-out start.
     */
    protected static MainActivity startSignedIn() throws ClassNotFoundException {
        String token = backend.signIn("081234567890", "123456");
        if (token == null) {
            backend.register("081234567890", "Budi", "budi@example.com", "123456");
            token = backend.signIn("081234567890", "123456");
        }
        MainActivity activity = AppDriver.startApp();
        activity.getAccountViewModel().setToken(token);
        return activity;
    }
}
