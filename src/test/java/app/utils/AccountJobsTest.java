/*
 * Runs Utils login and server download against AccountServer, started in-process on the port of
 * RestURL.Request_Server_Url and stopped after each test.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private HttpServer server;

    private void startServer() throws Exception {
        server = AccountServer.start(URI.create(RestURL.Request_Server_Url).getPort());
    }

    @After
    public void stopServer() {
        // Null when the test never started a server, as in the refused-connection case.
        if (server != null)
            server.stop(0);
    }

    @Test
    public void logsInWithAPairFromTheTableOnly() throws Exception {
        startServer();
        StringBuffer err = new StringBuffer();
        assertTrue(Utils.Login_by("alice", "secret", err));
        // Passes only if Login_by sends the password form-encoded, because the server splits the
        // form on & before decoding each value.
        assertTrue(Utils.Login_by("carol", "p&ss#word", err));
        assertEquals("", err.toString());

        assertFalse(Utils.Login_by("alice", "wrong", err));
        assertEquals("The authenticate info is not correct!", err.toString());
    }

    @Test
    public void loginFailsWithTheErrorWhenNothingListens() {
        StringBuffer err = new StringBuffer();
        assertFalse(Utils.Login_by("alice", "secret", err));
        // With no server started, the connection error's text lands in err, which is also passed
        // as the assertion's failure message.
        assertTrue(err.toString(), err.toString().contains("refused"));
    }

    @Test
    public void downloadsTheUsersServers() throws Exception {
        startServer();
        StringBuffer ret = new StringBuffer();
        StringBuffer err = new StringBuffer();
        assertTrue(Utils.DownloadServers("bob", ret, err));
        assertEquals("<Servers><ServerInfo><Address>10.9.0.1</Address><Port>1194</Port>"
                + "<Proto>udp</Proto></ServerInfo></Servers>", ret.toString());

        assertFalse(Utils.DownloadServers("mallory", ret, err));
        // A user missing from the table gets 404 from user.php, and that status reaches err.
        assertTrue(err.toString(), err.toString().contains("404"));
    }
}
