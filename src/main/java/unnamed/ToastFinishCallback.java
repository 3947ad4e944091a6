package unnamed;

import com.vigame.unitybridge.UniWbActivity;

/**
 * Shows the message of a finished message result as a toast on the activity.
 */
public class ToastFinishCallback implements MessageHandler.MessageCallback {

    final UniWbActivity activity;

    public ToastFinishCallback(UniWbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(MessageHandler.MessageResult result) {
        activity.showToast(result.message);
    }
}
