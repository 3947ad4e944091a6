/*
 * Collects the native settings record that AudioEngine.create reads: the audio, memory, platform,
 * thread and experimental groups. Each setter gives the native record the handle of a Java
 * wrapper, with null mapping to 0. Each getter wraps the native pointer it gets back in a new
 * unowned wrapper, or returns null for 0. The public constructor allocates an owned record, which
 * delete() or finalization frees.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class EngineInitSettings {

  protected transient boolean owned;
  private transient long nativeHandle;
  protected static long getNativeHandle(EngineInitSettings obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected EngineInitSettings(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: the first call on an owned record frees it, and later calls see
   * handle 0.
   */
  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_EngineInitSettings(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public void setAudioSettings(AudioSettings value) {
    Audio360JNI.EngineInitSettings_audioSettings_set(nativeHandle, this, AudioSettings.getNativeHandle(value), value);
  }

  /**
   * Each call returns a new unowned wrapper, so deleting it only clears that wrapper's handle and
   * leaves the native settings untouched.
   */
  public AudioSettings getAudioSettings() {
    long cPtr = Audio360JNI.EngineInitSettings_audioSettings_get(nativeHandle, this);
    return (cPtr == 0)? null : new AudioSettings(cPtr, false);
  }

  public void setMemorySettings(MemorySettings value) {
    Audio360JNI.EngineInitSettings_memorySettings_set(nativeHandle, this, MemorySettings.getNativeHandle(value), value);
  }

  public MemorySettings getMemorySettings() {
    long cPtr = Audio360JNI.EngineInitSettings_memorySettings_get(nativeHandle, this);
    return (cPtr == 0)? null : new MemorySettings(cPtr, false);
  }

  public void setPlatformSettings(PlatformSettings value) {
    Audio360JNI.EngineInitSettings_platformSettings_set(nativeHandle, this, PlatformSettings.getNativeHandle(value), value);
  }

  public PlatformSettings getPlatformSettings() {
    long cPtr = Audio360JNI.EngineInitSettings_platformSettings_get(nativeHandle, this);
    return (cPtr == 0)? null : new PlatformSettings(cPtr, false);
  }

  public void setThreads(ThreadSettings value) {
    // Thread settings get their handle from ThreadSettings.getCPtr instead of getNativeHandle.
    Audio360JNI.EngineInitSettings_threads_set(nativeHandle, this, ThreadSettings.getCPtr(value), value);
  }

  public ThreadSettings getThreads() {
    long cPtr = Audio360JNI.EngineInitSettings_threads_get(nativeHandle, this);
    return (cPtr == 0)? null : new ThreadSettings(cPtr, false);
  }

  public void setExperimental(ExperimentalSettings value) {
    Audio360JNI.EngineInitSettings_experimental_set(nativeHandle, this, ExperimentalSettings.getNativeHandle(value), value);
  }

  public ExperimentalSettings getExperimental() {
    long cPtr = Audio360JNI.EngineInitSettings_experimental_get(nativeHandle, this);
    return (cPtr == 0)? null : new ExperimentalSettings(cPtr, false);
  }

  public EngineInitSettings() {
    this(Audio360JNI.new_EngineInitSettings(), true);
  }

}
