package unnamed;

/**
 * Wrapper for the native platform settings inside EngineInitSettings. Instances from
 * getPlatformSettings are unowned views that stay valid only while that parent is alive.
 */
public class PlatformSettings {

  protected transient boolean owned;
  private transient long nativeHandle;
  /**
   * A null wrapper gives handle 0, so absent settings can be passed straight through.
   */
  protected static long getNativeHandle(PlatformSettings obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected PlatformSettings(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

}
