package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Factory giving each created data source the same maximum byte limit.
 */
public class LocalFileDataSourceFactory implements DataSource.Factory {
    private long maxBytes = 0L;

    public LocalFileDataSourceFactory(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    public DataSource createDataSource() {
        return new LocalFileDataSource(this.maxBytes);
    }
}
