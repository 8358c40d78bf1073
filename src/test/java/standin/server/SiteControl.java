package standin.server;

/**
 * Test helper: sets the stand-in's state that no app call changes (which caller addresses the site
 * refuses).
 */
public final class SiteControl {

    private SiteControl() {
    }

    /** The site refuses the given caller address from now on (its line check answers 403). */
    public static void deny(SiteServer server, String address) {
        synchronized (server.state) {
            server.state.deniedAddresses.add(address);
        }
    }
}
