/*
 * Worker thread that sleeps for the loader's splash delay, then posts OpenSplashTask to the
 * activity's UI thread; an interrupted sleep still opens the splash, only earlier.
 */
package unnamed;

import android.app.Activity;

import com.libVigame.VigameLoader;

public final class SplashDelayThread extends Thread {

        final Activity activity;

        public SplashDelayThread(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(VigameLoader.getSplashDelay());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(new OpenSplashTask(this));
        }
    }
