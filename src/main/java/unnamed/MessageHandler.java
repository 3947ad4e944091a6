package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Brings a message from any thread (such as the engine's) to the main thread and hands it to the
 * callback there.
 */
public class MessageHandler {

    public interface MessageCallback {
        void onFinish(MessageResult result);
    }

    public static class MessageResult {
        public final String message;

        MessageResult(String message) {
            this.message = message;
        }
    }

    /**
     * Bound to the main looper, so posted work runs on the main thread whichever thread calls
     * handle.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void handle(final String message, final MessageCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is called without a null check, so handle needs a non-null
                // callback.
                callback.onFinish(new MessageResult(message));
            }
        });
    }
}
