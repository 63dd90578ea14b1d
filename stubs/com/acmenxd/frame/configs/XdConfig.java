// Stand-in for the com.acmenxd frame module, which no registry serves: the app's settings object, naming the
// SharedPreferences files that SpManager opens.
package com.acmenxd.frame.configs;

public class XdConfig {
    /** The user's store: login token, user data. */
    public String spUser = "sp_user";
    /** Web page and file URLs the server hands out. */
    public String spUrl = "sp_url";
    /** App-wide values: first-install flag, imei. */
    public String spApp = "sp_app";
}
