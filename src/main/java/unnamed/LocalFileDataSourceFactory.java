package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Factory giving each created data source the same start offset.
 */
public class LocalFileDataSourceFactory implements DataSource.Factory {
    private long startOffset = 0L;

    public LocalFileDataSourceFactory(long startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * Each call makes a new source, and all of them start at the offset fixed at construction.
     */
    public DataSource createDataSource() {
        return new LocalFileDataSource(this.startOffset);
    }
}
