/*
 * Adapts a dialog button click to PlanSelectionFragment.forwardBackPressDialog. It passes on the
 * fragment the listener was built with, along with the dialog and the pressed button.
 */
package jp.lornedex.ui.setting;

import android.content.DialogInterface;

// Forwards dialog button clicks to the PlanSelectionFragment handler chosen by type.
public final class PlanSelectionDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Handed unchanged to the static handler, which receives the fragment as an explicit argument.
     */
    public final PlanSelectionFragment fragment;

    public PlanSelectionDialogListener(PlanSelectionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0, type 1 and the default branch all call forwardBackPressDialog with the same
        // arguments, so the type value does not change the outcome.
        switch (type) {
            case 0:
                PlanSelectionFragment.forwardBackPressDialog(fragment, dialog, which);
                return;
            case 1:
                PlanSelectionFragment.forwardBackPressDialog(fragment, dialog, which);
                return;
            default:
                PlanSelectionFragment.forwardBackPressDialog(fragment, dialog, which);
                return;
        }
    }
}
