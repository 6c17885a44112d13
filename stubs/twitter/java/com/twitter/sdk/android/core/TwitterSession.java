// Stand-in for Twitter Kit's TwitterSession (a signed-in user), which no served artifact has.
// The stand-in sign-in makes one per sign-in; it carries no token.
package com.twitter.sdk.android.core;

public class TwitterSession {
}
