package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: sets the stand-in's state that no app call changes (which caller addresses the site
 * refuses, a member's verification code) and reads what the app has left there (the uploaded logs).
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

    /** The member's codes (SMS, e-mail) are this value from now on. */
    public static void verifyCode(SiteServer server, String loginName, String code) {
        synchronized (server.state) {
            server.state.findByName(loginName).verifyCode = code;
        }
    }

    /** The texts of the logs the app has uploaded, in the order they arrived. */
    public static List<String> logs(SiteServer server) {
        List<String> texts = new ArrayList<>();
        synchronized (server.state) {
            server.state.logs.forEach(log -> texts.add(log.get("log").getAsString()));
        }
        return texts;
    }
}
