package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastTask2 implements Runnable {
    final Context context;
    final String message;

    public ToastTask2(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        // The literal 0 is the short duration, same as Toast.LENGTH_SHORT.
        Toast.makeText(this.context, this.message, 0).show();
    }
}
