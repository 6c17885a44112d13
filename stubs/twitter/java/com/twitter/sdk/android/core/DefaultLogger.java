// Stand-in for Twitter Kit's DefaultLogger, which no served artifact has: it only keeps the
// android.util.Log level it is given.
package com.twitter.sdk.android.core;

public class DefaultLogger {
    final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
