/*
 * Builds the request URLs from one base URL: auth check, VPN profile folder, and per-user server
 * info, plus an IP lookup page and an about page.
 */
package app.utils;

public class RestURL {
    /**
     * The base comes from the system property "server.url", with a built-in fallback. The other
     * URLs are concatenated when the class initialises, so the property must be set before that.
     */
    public static final String Request_Server_Url = System.getProperty("server.url", "https://downloads.example/");
    public static final String Request_Auth_Url = Request_Server_Url + "checkauth.php";
    public static final String Request_Download_VPNInfo_Url = Request_Server_Url + "ovpnprofiles/";
    /**
     * The caller appends the username. Utils.DownloadServers URL-encodes it first.
     */
    public static final String Request_ServerInfo_Url = Request_Server_Url + "user.php?username=";

    /**
     * Not final, so code can swap the profile suffix at runtime.
     */
    public static String Request_Download_VPNInfo_Url_suffix = "_udp.ovpn";

    // for xml tag
    public static final String XmlTag_ServerInfo = "ServerInfo";

    // for whatismyip url
    public static final String Request_WhatIsMyIpAddr_Url = "http://whatismyipaddress.com/";

    public static final String about_url = "https://www.sample-service.example";
}
