/*
 * Runnable holding a context and a message that shows them as a short-length toast when run.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ContextToastTask implements Runnable {
    final Context context;
    final String message;

    public ContextToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
    }
}
