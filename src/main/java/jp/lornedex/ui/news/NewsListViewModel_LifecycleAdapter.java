/*
 * Bridges lifecycle events to NewsListViewModel so that the news list is requested each time the
 * owner resumes.
 */
package jp.lornedex.ui.news;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NewsListViewModel_LifecycleAdapter implements GeneratedAdapter {
    final NewsListViewModel mReceiver;

    public NewsListViewModel_LifecycleAdapter(NewsListViewModel newsListViewModel) {
        this.mReceiver = newsListViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // onAny calls and every event except ON_RESUME return at once, so nothing runs on create,
        // start, pause or stop.
        if (onAny || event != Lifecycle.Event.ON_RESUME) {
            return;
        }
        // With a logger, approveCall must accept the name first. With no logger, the load runs
        // directly.
        if (!hasLogger || logger.approveCall("getNewsAPI", 1)) {
            this.mReceiver.getNewsAPI();
        }
    }
}
