/*
 * Dialog button handler whose only action is to dismiss the dialog that delivered the click.
 */
package unnamed;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PayManager manager;

    DismissClickListener(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
