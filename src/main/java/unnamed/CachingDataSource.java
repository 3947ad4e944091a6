package unnamed;

import android.content.Context;

import java.io.File;

/**
 * A CacheDataSource whose cache folder is "media" in the context's cache dir.
 */
public class CachingDataSource extends CacheDataSource {

    /**
     * Instances share one folder, and each checks its own maxBytes against the whole folder.
     */
    public CachingDataSource(long maxBytes, Context context) {
        super(new File(context.getCacheDir(), "media").getPath(), maxBytes);
    }
}
