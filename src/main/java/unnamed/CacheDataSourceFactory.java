/*
 * Creates a new CacheDataSource for each createDataSource call, all sharing the directory and size
 * limit given to the constructor.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

public class CacheDataSourceFactory	implements DataSource.Factory
{
    private  String cacheDir;
    private long maxSize;

    public CacheDataSourceFactory(String dir, long size) {
        cacheDir = dir;
        maxSize = size;
    }

    public DataSource createDataSource() {
        return new CacheDataSource(cacheDir,maxSize);
    }
}
