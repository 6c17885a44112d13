// Stand-in for Google Mobile Ads' RequestConfiguration (settings applied to every ad request). The
// app sets none of them, so it carries no fields.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
