/*
 * Runnable that removes the loader's splash screen when run.
 */
package unnamed;

import com.libVigame.VigameLoader;

public final class RemoveSplashTask implements Runnable {
    public RemoveSplashTask() {
    }

    public void run() {
        VigameLoader.removeSplash();
    }
}
