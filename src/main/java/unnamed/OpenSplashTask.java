/*
 * Runnable posted to the UI thread by SplashDelayThread; it opens the splash through the loader's
 * splash manager for that thread's activity.
 */
package unnamed;

import com.libVigame.VigameLoader;

class OpenSplashTask implements Runnable {

        final SplashDelayThread splashThread;

        OpenSplashTask(SplashDelayThread splashThread) {
            this.splashThread = splashThread;
        }

        @Override
        public void run() {
            VigameLoader.mSplashManager.openSplash(splashThread.activity);
        }
    }
