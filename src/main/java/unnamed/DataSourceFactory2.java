package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Factory giving each created data source the same maximum byte limit.
 */
public class DataSourceFactory2 implements DataSource.Factory {
    private long maxBytes = 0L;

    public DataSourceFactory2(long searchMaxBytes) {
        this.maxBytes = searchMaxBytes;
    }

    public DataSource createDataSource() {
        LocalFileDataSource dataSource = new LocalFileDataSource(this.maxBytes);
        return dataSource;
    }
}
