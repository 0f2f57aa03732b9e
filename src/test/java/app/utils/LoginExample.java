/*
 * Logs in with the username and password system properties, stores the pair as a remembered login
 * only after success, then prints the user's servers or the error.
 */
package app.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// What the app's login screen does with this code; run by hand (see README), not by `mvn -B test`.
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    @Test
    public void run() {
        // Unset properties fall back to empty strings, which are passed on as they are.
        String username = System.getProperty("username", "");
        String password = System.getProperty("password", "");
        StringBuffer err = new StringBuffer();
        if (!Utils.Login_by(username, password, err)) {
            System.out.println("Login failed: " + err);
            return;
        }
        Pref pref = Pref.getShareIns();
        pref.setAccountId(username);
        pref.setAccountPassword(password);
        pref.setAccountRemember(true);

        StringBuffer servers = new StringBuffer();
        // err can be reused here because a successful login leaves it empty.
        if (Utils.DownloadServers(username, servers, err))
            System.out.println("Servers of " + pref.getAccountId() + ": " + servers);
        else
            System.out.println("Download failed: " + err);
    }
}
