/*
 * Checks under Robolectric that the App started for each test hands its context to Pref, that
 * Pref's getters give fixed defaults on a fresh start and return what the setters stored, and that
 * Utils builds the app directory and shows and hides the soft keyboard. The @Before step clears
 * Pref's static instance so that every test starts from new preferences rather than from those of
 * the previous test.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInputMethodManager;

import app.gui.App;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    @Before
    public void startFresh() throws Exception {
        // each test is a new start of the app: Pref takes the context of the App just created
        Field shareIns = Pref.class.getDeclaredField("ShareIns");
        shareIns.setAccessible(true);
        // Nulling the static ShareIns means the next getShareIns cannot reuse an instance left
        // over from an earlier test.
        shareIns.set(null, null);
    }

    @Test
    public void startCreatesAppAndHandsItsContextToPref() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // The runner instantiates App as the application and calls its onCreate, which is what
        // fills the context that getAppContext returns.
        assertSame(RuntimeEnvironment.getApplication(), App.getAppContext());

        Pref.getShareIns().setAccountId("alice");
        // Reads straight from the account_config preferences to show where setAccountId writes:
        // the key account_id.
        assertEquals("alice", App.getAppContext().getSharedPreferences("account_config", Context.MODE_PRIVATE)
                .getString("account_id", null));
    }

    @Test
    public void remembersTheLogin() {
        Pref pref = Pref.getShareIns();
        // On a fresh start the account fields read as empty strings and remember reads as false.
        assertEquals("", pref.getAccountId());
        assertEquals("", pref.getAccountPassword());
        assertFalse(pref.isAccountRemember());

        pref.setAccountId("alice");
        pref.setAccountPassword("secret");
        pref.setAccountRemember(true);
        assertEquals("alice", pref.getAccountId());
        assertEquals("secret", pref.getAccountPassword());
        assertTrue(pref.isAccountRemember());
    }

    @Test
    public void keepsTheConnectionSettings() {
        Pref pref = Pref.getShareIns();
        // Proxy mode and UDP both default to false.
        assertFalse(pref.getProxyMode());
        assertFalse(pref.isProtocolUDP());

        pref.setServerId("7");
        pref.setServerAddress("10.0.0.7");
        pref.setProxyAddress("proxy.example:3128");
        pref.setProxyMode(true);
        pref.setProtocolUDP(true);
        pref.setVPNUsername("vpnuser");
        pref.setVPNPassword("vpnpass");
        assertEquals("7", pref.getServerId());
        assertEquals("10.0.0.7", pref.getServerAddress());
        assertEquals("proxy.example:3128", pref.getProxyAddress());
        assertTrue(pref.getProxyMode());
        assertTrue(pref.isProtocolUDP());
        assertEquals("vpnuser", pref.getVPNUsername());
        assertEquals("vpnpass", pref.getVPNPassword());
    }

    @Test
    public void keepsTheAppFlags() {
        Pref pref = Pref.getShareIns();
        // Defaults differ per flag: the welcome screen and reconnect on network change start on,
        // while screen-off and premium start off.
        assertTrue(pref.getShowWelcome());
        assertFalse(pref.getScreenOff());
        assertTrue(pref.getNetChangeReconnect());
        assertFalse(pref.getPremium());

        pref.setShowWelcome(false);
        pref.setScreenOff(true);
        pref.setNetChangeReconnect(false);
        pref.setPremium(true);
        pref.setIMSI("310150123456789");
        pref.setServiceUUID("uuid-1");
        assertFalse(pref.getShowWelcome());
        assertTrue(pref.getScreenOff());
        assertFalse(pref.getNetChangeReconnect());
        assertTrue(pref.getPremium());
        assertEquals("310150123456789", pref.getIMSI());
        assertEquals("uuid-1", pref.getServiceUUID());
    }

    @Test
    public void keepsAndRemovesCustomKeys() {
        Pref pref = Pref.getShareIns();
        // Each custom getter returns the caller's default when the key is absent.
        assertEquals("none", pref.getCustomString("s", "none"));
        assertEquals(Long.valueOf(-1L), pref.getCustomLong("l", -1L));
        assertTrue(pref.getCustomBool("b", true));

        pref.setCustomString("s", "text");
        pref.setCustomLong("l", 42L);
        pref.setCustomBool("b", false);
        assertEquals("text", pref.getCustomString("s", "none"));
        assertEquals(Long.valueOf(42L), pref.getCustomLong("l", -1L));
        assertFalse(pref.getCustomBool("b", true));

        // removeAKey drops only the named key, so the long stored under l survives.
        pref.removeAKey("s");
        assertEquals("none", pref.getCustomString("s", "none"));
        assertEquals(Long.valueOf(42L), pref.getCustomLong("l", -1L));
    }

    @Test
    public void appDirIsCacheUnderFilesDir() {
        Context context = App.getAppContext();
        // The path keeps a trailing slash, so a file name can be appended directly.
        assertEquals(context.getFilesDir().getAbsolutePath() + "/cache/", Utils.getMyAppDir(context));
    }

    @Test
    public void showsAndHidesTheKeyboard() {
        // setup() takes the activity through its lifecycle to resumed, so it can hold a view as
        // content.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        ShadowInputMethodManager keyboard =
                shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));

        // The view overloads are checked first; the shadow records whether the soft input is
        // shown.
        Utils.showKeyboard(field);
        assertTrue(keyboard.isSoftInputVisible());
        Utils.hideKeyboard(field);
        assertFalse(keyboard.isSoftInputVisible());

        Utils.showKeyboard(field);
        Utils.hideKeyboard(activity);
        assertTrue("no view has focus: nothing to hide", keyboard.isSoftInputVisible());
        // Giving the activity a current focus lets the activity overload find a view and hide the
        // keyboard.
        shadowOf(activity).setCurrentFocus(field);
        Utils.hideKeyboard(activity);
        assertFalse(keyboard.isSoftInputVisible());
    }
}
