package unnamed;

/**
 * Handle onto native options for opening a file. Callers read the pointer under two names; a null
 * wrapper maps to 0, so the native side uses its defaults.
 */
public class OpenOptions {

  protected transient boolean owned;
  private transient long nativeHandle;

  protected OpenOptions(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  protected static long getNativeHandle(OpenOptions obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  /**
   * Gives the same pointer as getNativeHandle, so either name can be used.
   */
  protected static long getCPtr(OpenOptions obj) {
    return getNativeHandle(obj);
  }

}
