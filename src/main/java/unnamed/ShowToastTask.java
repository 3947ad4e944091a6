/*
 * Shows the message as a short toast using the manager's context: the activity, or else the
 * application.
 */
package unnamed;

import android.widget.Toast;

class ShowToastTask implements Runnable {
    final SdkManager manager;
    final String message;

    ShowToastTask(SdkManager manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    public void run() {
        Toast.makeText(this.manager.getContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
