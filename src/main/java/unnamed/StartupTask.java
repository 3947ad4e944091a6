/*
 * Decides whether startup waits for the user to accept a protocol screen or continues at once.
 * Startup continues directly when the protocol class cannot be loaded.
 */
package unnamed;

import android.app.Activity;

import com.libExtention.ProtocolUtil;
import com.libVigame.VigameLoader;

public final class StartupTask implements Runnable {
    final Activity activity;

    public StartupTask(Activity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Class.forName("com.libExtention.ProtocolUtil");
            String channel = VigameLoader.getChannel(this.activity);
            // Two hard-coded channel names turn the screen on by default. Protocol mode 1 forces
            // it on, mode 0 forces it off, and any other mode keeps the channel default, so any
            // channel with mode 1 and no earlier agreement opens the screen.
            boolean openProtocol = channel.equals("tencent") || channel.equals("tencentsd");
            if (VigameLoader.getProtocolMode() == 1) {
                openProtocol = true;
            } else if (VigameLoader.getProtocolMode() == 0) {
                openProtocol = false;
            }

            boolean userAgreed = ProtocolUtil.getInstance(this.activity).isUserAgree();
            if (userAgreed || !openProtocol) {
                VigameLoader.continueStartup(this.activity);
            } else {
                ProtocolUtil.startProtocolActivity(this.activity, new ProtocolAgreeCallback(this));
            }
        } catch (ClassNotFoundException e) {
            VigameLoader.continueStartup(this.activity);
        }

    }
}
