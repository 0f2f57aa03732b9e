/*
 * Keeps app settings in one private SharedPreferences file: account login, server and proxy
 * choices, VPN login, feature flags, and any other keys through the custom accessors. getShareIns
 * lazily builds one shared instance on the application context from App, and the public
 * constructor can build others over the same file. Each setter opens a fresh editor, writes one
 * key and commits synchronously, so the value is stored before the setter returns. Each getter
 * reads straight from the preferences with a fixed default. Custom keys share the file with the
 * named ones, so a custom key equal to one of them overwrites it.
 */
package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.gui.App;

public class Pref {

    /**
     * Name of the preferences file. Changing it points every accessor at a new, empty store, so
     * saved values stop being read.
     */
    private final String CONFIG_FILE_NAME = "account_config";

    /**
     * Values are stored under these key strings. Renaming one leaves the old value unread, and its
     * getter falls back to its default.
     */
    private final String Account_Id = "account_id";
    private final String Account_Password = "account_password";
    private final String Account_Remember = "account_remember";
    private final String Server_Id = "server_id";
    private final String Show_Welcome = "show_welcome";
    private final String IMSI = "IMSI";
    private final String AccPremium = "AccPremium";
    private final String vpn_username = "vpn_username";
    private final String vpn_password = "vpn_password";
    private final String protocol_udp = "protocol_udp";
    private final String Service_uuid = "service_mUUID";


    /**
     * Null until the first getShareIns call creates it.
     */
    private static Pref ShareIns;

    private SharedPreferences mPreference;
    /**
     * Every setter replaces this field with a new editor, so it only ever holds the most recent
     * one.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * The first call creates the instance from App.getAppContext(). Every later call returns that
     * same object.
     */
    public static Pref getShareIns() {
        if (ShareIns == null)
            ShareIns = new Pref(App.getAppContext());
        return ShareIns;
    }


    public Pref(Context context) {
        mPreference = context.getSharedPreferences(CONFIG_FILE_NAME,
                Context.MODE_PRIVATE);
        // This first editor is never used for writes, because each setter takes a new one before
        // writing.
        mEditor = mPreference.edit();
    }

    /**
     * Gives direct access to the whole file, including keys written through the custom setters.
     */
    public SharedPreferences getPreference() {
        return mPreference;
    }

    public void setAccountId(String AccountId) {
        mEditor = mPreference.edit();
        mEditor.putString(Account_Id, AccountId);
        // commit writes synchronously and returns a success flag, which is ignored here.
        mEditor.commit();
    }

    public String getAccountId() {
        // Returns an empty string when no account id has been saved.
        return mPreference.getString(Account_Id, "");
    }

    public void setAccountPassword(String Password) {
        mEditor = mPreference.edit();
        mEditor.putString(Account_Password, Password);
        mEditor.commit();
    }

    public String getAccountPassword() {
        return mPreference.getString(Account_Password, "");
    }

    public void setAccountRemember(boolean value)
    {
        mEditor = mPreference.edit();
        mEditor.putBoolean(Account_Remember,value);
        mEditor.commit();
    }

    public boolean isAccountRemember() {
        // Defaults to false, so credentials count as not remembered until this is set.
        return mPreference.getBoolean(Account_Remember, false);
    }

    public void setServerId(String ServerId) {
        mEditor = mPreference.edit();
        mEditor.putString(Server_Id, ServerId);
        mEditor.commit();
    }

    public String getServerId() {
        return mPreference.getString(Server_Id, "");
    }

    public void setIMSI(String imsi)
    {
        mEditor = mPreference.edit();
        mEditor.putString(IMSI, imsi);
        mEditor.commit();
    }

    public String getIMSI()
    {
        return mPreference.getString(IMSI, "");
    }

    public void setShowWelcome(boolean value) {
        mEditor = mPreference.edit();
        mEditor.putBoolean(Show_Welcome, value);
        mEditor.commit();
    }

    public boolean getShowWelcome() {
        // Defaults to true, so the welcome shows until it is explicitly set to false.
        return mPreference.getBoolean(Show_Welcome, true);
    }

    public void setPremium(boolean value) {
        mEditor = mPreference.edit();
        mEditor.putBoolean(AccPremium, value);
        mEditor.commit();
    }

    public boolean getPremium() {
        return mPreference.getBoolean(AccPremium, false);
    }

    public String getVPNUsername() {
        return mPreference.getString(vpn_username, "");
    }

    public void setVPNUsername(String username) {
        mEditor = mPreference.edit();
        mEditor.putString(vpn_username, username);
        mEditor.commit();
    }

    public String getVPNPassword() {
        return mPreference.getString(vpn_password, "");
    }

    public void setVPNPassword(String password) {
        mEditor = mPreference.edit();
        mEditor.putString(vpn_password, password);
        mEditor.commit();
    }

    public void setScreenOff(Boolean value) {
        mEditor = mPreference.edit();
        // This key is a literal string rather than a field, so its getter must use the exact same
        // spelling.
        mEditor.putBoolean("screenoff", value);
        mEditor.commit();
    }

    public Boolean getScreenOff() {
        return mPreference.getBoolean("screenoff", false);
    }

    public void setNetChangeReconnect(Boolean value) {
        mEditor = mPreference.edit();
        mEditor.putBoolean("netchangereconnect", value);
        mEditor.commit();
    }

    public Boolean getNetChangeReconnect() {
        // Defaults to true, unlike the other flags here, so reconnecting on network change is on
        // until it is turned off.
        return mPreference.getBoolean("netchangereconnect", true);
    }

    public Boolean getProxyMode() {
        return mPreference.getBoolean("proxy_mode", false);
    }

    public void setProxyMode(Boolean value) {
        mEditor = mPreference.edit();
        mEditor.putBoolean("proxy_mode", value);
        mEditor.commit();
    }

    public  void setProtocolUDP(boolean value)
    {
        mEditor = mPreference.edit();
        mEditor.putBoolean(protocol_udp, value);
        mEditor.commit();
    }

    public  boolean isProtocolUDP()
    {
        return  mPreference.getBoolean(protocol_udp, false);
    }

    /**
     * Writes under any caller-chosen key. A key such as "server_address" replaces the value that
     * setServerAddress stored.
     */
    public void setCustomString(String key, String value) {
        mEditor = mPreference.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }

    /**
     * The caller supplies the default, which is returned when the key is absent.
     */
    public String getCustomString(String key, String defValue) {
        return mPreference.getString(key, defValue);
    }

    public void setCustomLong(String key, Long value) {
        mEditor = mPreference.edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public Long getCustomLong(String key, Long defValue) {
        return mPreference.getLong(key, defValue);
    }

    public void setCustomBool(String key, Boolean value) {
        mEditor = mPreference.edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public Boolean getCustomBool(String key, Boolean defValue) {
        return mPreference.getBoolean(key, defValue);
    }

    /**
     * After removal, the matching getter returns its default again, e.g. getShowWelcome goes back
     * to true.
     */
    public void removeAKey(String key) {
        mEditor = mPreference.edit();
        mEditor.remove(key);
        mEditor.commit();
    }

    public void setServerAddress(String address)
    {
        mEditor = mPreference.edit();
        mEditor.putString("server_address", address);
        mEditor.commit();
    }

    public String getServerAddress()
    {
        return mPreference.getString("server_address",  "");
    }

    public void setServiceUUID(String uuid) {
        mEditor = mPreference.edit();
        mEditor.putString(Service_uuid, uuid);
        mEditor.commit();
    }

    public String getServiceUUID()
    {
        return mPreference.getString(Service_uuid, "");
    }

    public void setProxyAddress(String address)
    {
        mEditor = mPreference.edit();
        mEditor.putString("proxy_address", address);
        mEditor.commit();

    }

    public String getProxyAddress() {
        return mPreference.getString("proxy_address", "");
    }

}
