package unnamed;

/**
 * Gets progress updates as a float value.
 */
public interface ProgressListener {
    void onProgress(float progress);
}
