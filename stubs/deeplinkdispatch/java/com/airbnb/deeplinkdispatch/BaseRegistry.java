// Stand-in for DeepLinkDispatch's BaseRegistry (5.x API; the only served version, 4.1.0, lacks it):
// the list of deep-link entries a module registers. The serialized match index and the path segment
// replacement keys are kept but not used: matching walks the entries in order, so a registry built
// with an empty match index still matches.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class BaseRegistry {
    private final List<DeepLinkEntry> entries;
    private final byte[] matchIndex;
    private final String[] pathSegmentReplacementKeys;

    public BaseRegistry(List<DeepLinkEntry> entries, byte[] matchIndex, String[] pathSegmentReplacementKeys) {
        this.entries = new ArrayList<>(entries);
        this.matchIndex = matchIndex;
        this.pathSegmentReplacementKeys = pathSegmentReplacementKeys;
    }

    /** The first entry whose template matches uri, or null. */
    DeepLinkEntry findEntry(Uri uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.match(uri) != null) {
                return entry;
            }
        }
        return null;
    }
}
