// Stand-in for Twitter Kit's Twitter (com.twitter.sdk.android.core), which no served artifact has:
// it only keeps the configuration the app starts it with.
package com.twitter.sdk.android.core;

public class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
