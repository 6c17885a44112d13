// Stand-in for DeepLinkDispatch's BaseDeepLinkDelegate (5.x API; the only served version, 4.1.0,
// takes parsers instead of registries). dispatchFrom matches the intent's URI against the
// registries' entries and starts the entry's activity with: the URI as data, the source intent's
// extras, each query parameter and each "{placeholder}" value as a String extra, and the boolean
// extra "is_deep_link_flag" = true that the app's screens check.
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseDeepLinkDelegate {
    private static final String IS_DEEP_LINK = "is_deep_link_flag";

    private final List<BaseRegistry> registries;

    public BaseDeepLinkDelegate(List<? extends BaseRegistry> registries) {
        this.registries = new ArrayList<>(registries);
    }

    public DeepLinkResult dispatchFrom(Activity activity) {
        return dispatchFrom(activity, activity.getIntent());
    }

    public DeepLinkResult dispatchFrom(Activity activity, Intent sourceIntent) {
        Uri uri = sourceIntent == null ? null : sourceIntent.getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in the given intent.");
        }
        String uriString = uri.toString();
        DeepLinkEntry entry = null;
        for (BaseRegistry registry : registries) {
            entry = registry.findEntry(uri);
            if (entry != null) {
                break;
            }
        }
        if (entry == null) {
            return new DeepLinkResult(false, uriString, "No registered entry handles " + uriString);
        }
        Intent intent = new Intent(activity, entry.getActivityClass());
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        if (sourceIntent.getExtras() != null) {
            intent.putExtras(sourceIntent.getExtras());
        }
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        for (Map.Entry<String, String> placeholder : entry.match(uri).entrySet()) {
            intent.putExtra(placeholder.getKey(), placeholder.getValue());
        }
        intent.putExtra(IS_DEEP_LINK, true);
        activity.startActivity(intent);
        return new DeepLinkResult(true, uriString, "");
    }
}
