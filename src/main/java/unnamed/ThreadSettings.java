/*
 * Wraps a native settings object with one boolean, useDecoderThread, read and written through
 * native field accessors. The public constructor owns the native object, which delete or finalize
 * releases once.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class ThreadSettings {
  private transient long cPtr;
  protected transient boolean ownsCPtr;

  protected ThreadSettings(long cPtr, boolean cMemoryOwn) {
    ownsCPtr = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(ThreadSettings obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      // Only an owning wrapper frees native memory; cPtr is then zeroed, so finalize after delete
      // does nothing.
      if (ownsCPtr) {
        ownsCPtr = false;
        Audio360JNI.delete_ThreadSettings(cPtr);
      }
      cPtr = 0;
    }
  }

  public void setUseDecoderThread(boolean value) {
    Audio360JNI.ThreadSettings_useDecoderThread_set(cPtr, this, value);
  }

  public boolean getUseDecoderThread() {
    return Audio360JNI.ThreadSettings_useDecoderThread_get(cPtr, this);
  }

  public ThreadSettings() {
    this(Audio360JNI.new_ThreadSettings(), true);
  }

}
