/*
 * Keeps the loader's count of started activities and derives a background flag from it: each start
 * raises the count and each stop lowers it. A stop that brings the count to zero marks the app as
 * backgrounded and, when an ad manager exists, stores whether it reports an awaken ad as suitable
 * at that moment.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.libVigame.VigameLoader;

/**
 * Counts started activities to tell when the app moves to the background and when it comes back.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleTracker() {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        VigameLoader.increaseActiveCount();
        VigameLoader.onActivityStarted();
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
        VigameLoader.decreaseActiveCount();
        if (VigameLoader.getActiveCount() == 0) {
            VigameLoader.setBackground(true);
            if (VigameLoader.mADManager != null) {
                VigameLoader.setAwakenADSuitable(VigameLoader.mADManager.isAwakenADSuitable());
            }
        }

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityDestroyed(Activity activity) {
        // A destroyed activity that leaves no started activity clears the background flag again.
        if (VigameLoader.getActiveCount() == 0) {
            VigameLoader.setBackground(false);
        }

    }
}
