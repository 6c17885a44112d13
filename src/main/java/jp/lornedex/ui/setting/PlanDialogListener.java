/*
 * Adapts a dialog button click to PlanSelectionFragment.forwardNoOpDialog. It holds no fragment,
 * only the type.
 */
package jp.lornedex.ui.setting;

import android.content.DialogInterface;

// Forwards dialog button clicks to the handler chosen by type.
public final class PlanDialogListener implements DialogInterface.OnClickListener {
    public final int type;

    public PlanDialogListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // All three branches make the same call with the same arguments. So every type value, in
        // range or not, gives the same result.
        switch (type) {
            case 0:
                PlanSelectionFragment.forwardNoOpDialog(dialog, which);
                return;
            case 1:
                PlanSelectionFragment.forwardNoOpDialog(dialog, which);
                return;
            default:
                PlanSelectionFragment.forwardNoOpDialog(dialog, which);
                return;
        }
    }
}
