/*
 * Holds one process-wide UserConfiguration session, shared through the static instance. The
 * session stays null until setSession is called.
 */
package app.storage;

import app.userconfig.UserConfiguration;

public class SessionHolder {
    public static SessionHolder instance = new SessionHolder();
    public UserConfiguration session = null;

    public static SessionHolder getInstance() {
        return instance;
    }

    public UserConfiguration getSession() {
        return session;
    }

    public void setSession(UserConfiguration session) {
        this.session = session;
    }
}
