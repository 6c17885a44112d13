package jp.lornedex.ui.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeViewModel_LifecycleAdapter implements GeneratedAdapter {
    final HomeViewModel mReceiver;

    public HomeViewModel_LifecycleAdapter(HomeViewModel homeViewModel) {
        this.mReceiver = homeViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Only ON_RESUME has work here, so the ON_ANY pass returns early.
        if (onAny) {
            return;
        }
        // On resume the three loads run in this order. With a logger, each runs only if logger.approveCall
        // accepts its name; without one, all three run.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("getFavoriteList", 1)) {
                this.mReceiver.getFavoriteList();
            }
            if (!hasLogger || logger.approveCall("getRanking", 1)) {
                this.mReceiver.getRanking();
            }
            if (!hasLogger || logger.approveCall("getTopInfo", 1)) {
                this.mReceiver.getTopInfo();
            }
        }
    }
}
