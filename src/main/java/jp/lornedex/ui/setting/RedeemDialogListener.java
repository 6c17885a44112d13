/*
 * Adapts button clicks on RedeemFragment's result dialogs to its static close handlers. The type
 * fixed at construction chooses which handler runs.
 */
package jp.lornedex.ui.setting;

import android.content.DialogInterface;

// Forwards dialog button clicks to the RedeemFragment handler chosen by type.
public final class RedeemDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final RedeemFragment fragment;

    public RedeemDialogListener(RedeemFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 0 selects the error close handler and 1 the success close handler. Any other value,
        // negatives included, runs the disconnect handler, so an unrecognized type behaves as a
        // disconnect.
        switch (type) {
            case 0:
                RedeemFragment.onErrorDialogClosed(fragment, dialog, which);
                return;
            case 1:
                RedeemFragment.onSuccessDialogClosed(fragment, dialog, which);
                return;
            default:
                RedeemFragment.onDisconnectDialogClosed(fragment, dialog, which);
                return;
        }
    }
}
