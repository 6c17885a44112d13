// Stand-in for DeepLinkDispatch's DeepLinkEntry (5.x API; the only served version, 4.1.0, lacks
// it): one URI template ("scheme://host/path", a path segment may be a "{name}" placeholder) and
// the activity it opens.
package com.airbnb.deeplinkdispatch;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import routing.path.CompareResult;

public class DeepLinkEntry {
    private final String uriTemplate;
    private final Class<?> activityClass;
    private final Uri template;

    public DeepLinkEntry(String uriTemplate, Class<?> activityClass) {
        this.uriTemplate = uriTemplate;
        this.activityClass = activityClass;
        this.template = Uri.parse(uriTemplate);
    }

    public String getUriTemplate() {
        return uriTemplate;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    /**
     * The placeholder values when uri has this template's scheme and host (case aside) and its
     * path segments one by one (a trailing slash aside), else null. The query is not compared.
     */
    Map<String, String> match(Uri uri) {
        if (!equalsIgnoreCase(template.getScheme(), uri.getScheme())
                || !equalsIgnoreCase(template.getHost(), uri.getHost())) {
            return null;
        }
        List<String> templateSegments = template.getPathSegments();
        List<String> segments = uri.getPathSegments();
        if (templateSegments.size() != segments.size()) {
            return null;
        }
        Map<String, String> placeholders = new HashMap<>();
        for (int i = 0; i < segments.size(); i++) {
            String templateSegment = templateSegments.get(i);
            CompareResult result = compareSegment(templateSegment, segments.get(i));
            if (result == null) {
                return null;
            }
            if (isPlaceholder(templateSegment)) {
                placeholders.put(templateSegment.substring(1, templateSegment.length() - 1),
                        result.getPlaceholderValue());
            }
        }
        return placeholders;
    }

    /** A placeholder segment takes any value; any other segment must be equal. Null: no match. */
    private static CompareResult compareSegment(String templateSegment, String segment) {
        if (isPlaceholder(templateSegment)) {
            return new CompareResult(segment, false);
        }
        return templateSegment.equals(segment) ? new CompareResult("", false) : null;
    }

    private static boolean isPlaceholder(String segment) {
        return segment.length() > 2 && segment.startsWith("{") && segment.endsWith("}");
    }

    private static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
