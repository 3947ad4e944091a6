package unnamed;

import android.content.Context;

import com.mintegral.msdk.base.db.DbHelper;

/**
 * Stand-in for the ad SDK's network set-up: it opens the database that keeps unsent reports.
 */
class AdNetworkInitializer {
    private static final AdNetworkInitializer INSTANCE = new AdNetworkInitializer();
    DbHelper db;
    int runs;

    static AdNetworkInitializer getInstance() {
        return INSTANCE;
    }

    void init(Context context) {
        db = DbHelper.getInstance(context);
        runs++;
    }
}
