/*
 * Adapts a dialog button click to a static handler, chosen by type, and passes along the fragment
 * the listener was built with.
 */
package jp.lornedex.ui.gamedetail;

import android.content.DialogInterface;

import jp.lornedex.ui.BaseFragment;

// Forwards dialog button clicks to the fragment handler chosen by type.
public final class GameDetailDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Held as BaseFragment and cast in onClick. Type 0 needs a GameDetailFragment and any other
     * value needs a MultiViewFragment. Otherwise the cast throws ClassCastException.
     */
    public final BaseFragment fragment;

    public GameDetailDialogListener(BaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // Type 0 is handled by EventDetailObserver rather than by the fragment class.
                EventDetailObserver.onDialogConfirm((GameDetailFragment) fragment, dialog, which);
                return;
            default:
                MultiViewFragment.onNoContentDismissed((MultiViewFragment) fragment, dialog, which);
                return;
        }
    }
}
