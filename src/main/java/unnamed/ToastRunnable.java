package unnamed;

import android.widget.Toast;

import com.vigame.unitybridge.UniWbActivity;

/**
 * Shows a short toast with a message; as a Runnable it can be posted to the thread that owns the
 * UI.
 */
public class ToastRunnable implements Runnable {

    final UniWbActivity activity;
    final String message;

    public ToastRunnable(UniWbActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
