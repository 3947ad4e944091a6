/*
 * Runnable that shows the message as a short toast on the manager's current activity; PayLimiter
 * posts it to the UI thread.
 */
package unnamed;

import android.widget.Toast;

class ToastTask implements Runnable {
    final PayLimiter limiter;
    final String msg;

    ToastTask(PayLimiter payLimiter, String msg) {
        limiter = payLimiter;
        this.msg = msg;
    }

    @Override
    public void run() {
        Toast.makeText(PayManager.getInstance().getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
