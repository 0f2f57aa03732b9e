/*
 * A plain holder for one server's address, port and protocol, all as strings.
 */
package app.utils;

public class ServerSetting {
    public String Address = "";
    public String Port = "";
    public String Proto = "";
}
