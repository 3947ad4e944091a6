/*
 * Runnable, posted to the UI thread by PayLimiter, that builds and shows a modal notice for a
 * payment limit. It inflates the selection layout, puts the message in its content text view and
 * wires the OK view to a DialogDismissTask that cancels the dialog. The dialog is built on the
 * manager's current activity, so that activity must exist when the task runs.
 */
package unnamed;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.libPay.R;

class LimitDialogTask implements Runnable {
    final PayLimiter limiter;
    final String msg;

    LimitDialogTask(PayLimiter payLimiter, String msg) {
        limiter = payLimiter;
        this.msg = msg;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(PayManager.getInstance().getActivity(), R.style.wb_PayDialog);
        // The Back key closes the dialog but touches outside it do not, so the user must press OK
        // or Back.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            // A null window background leaves the inflated layout's own background as the only
            // visible frame.
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
            window.setAttributes(lp);
        }
        LinearLayout dialogLayout = (LinearLayout) PayManager.getInstance().getActivity()
                .getLayoutInflater().inflate(R.layout.wb_pay_dialog_selection, null);
        TextView mMsg = (TextView) dialogLayout.findViewById(R.id.tv_content);
        TextView mTvOK = (TextView) dialogLayout.findViewById(R.id.tv_OK);
        DisplayMetrics dm = new DisplayMetrics();
        PayManager.getInstance().getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Content width is four fifths of the screen width in pixels; for example, a 1080 px wide
        // display gives 864 px. Height wraps the text.
        dialog.setContentView(dialogLayout, new LinearLayout.LayoutParams(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvOK.setOnClickListener(new DialogDismissTask(this, dialog));

        mMsg.setText(msg);
        dialog.show();
    }
}
