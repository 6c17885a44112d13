// Stand-in for Twitter Kit's SessionManager, which no served artifact has: it holds the session
// that the last sign-in gave, in memory.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private volatile T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void setActiveSession(T session) {
        activeSession = session;
    }
}
