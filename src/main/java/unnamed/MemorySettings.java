package unnamed;

/**
 * Wrapper for the native memory settings inside EngineInitSettings. Instances from
 * getMemorySettings are unowned views that stay valid only while that parent is alive.
 */
public class MemorySettings {

  protected transient boolean owned;
  private transient long nativeHandle;
  /**
   * A null wrapper passes as handle 0 to native calls.
   */
  protected static long getNativeHandle(MemorySettings obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected MemorySettings(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

}
