/*
 * Factory that gives the media layer a new CachingDataSource on each request, each one built with
 * the same cache byte limit and context.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

public class DataSourceFactory implements DataSource.Factory{
    private String name;
    private long cacheBytes;

    private Context context;

    public DataSourceFactory(long cacheBytes, Context context){
        this.cacheBytes = cacheBytes;
        this.context = context;
    }

    @Override
    public DataSource createDataSource() {
        // A fresh source is built on every call, so callers never share one instance.
        return new CachingDataSource(cacheBytes, context);
    }
}
