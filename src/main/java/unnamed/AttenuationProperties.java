package unnamed;

import com.twobigears.audio360.Audio360JNI;

/**
 * Wrapper for a native distance-attenuation struct. Copies returned by AudioObject are owned and
 * take effect only when passed back to setAttenuationProperties.
 */
public class AttenuationProperties {

  protected transient boolean owned;
  private transient long nativeHandle;
  /**
   * A null wrapper passes as handle 0.
   */
  protected static long getNativeHandle(AttenuationProperties obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected AttenuationProperties(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent. The handle is zeroed on the first call, so a finalize after an
   * explicit delete does nothing. An unowned handle is only dropped, never freed.
   */
  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_AttenuationProperties(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

}
