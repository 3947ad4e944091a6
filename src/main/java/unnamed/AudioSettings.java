/*
 * Holds a native audio settings record of sample rate, buffer size, device type and custom device
 * name, each read and written directly through Audio360JNI field accessors. The public constructor
 * allocates a new record and owns it, and delete() or finalization frees it. A wrapper returned by
 * EngineInitSettings.getAudioSettings is unowned, and its delete() frees nothing.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.AudioDeviceType;

public class AudioSettings {

  protected transient boolean owned;
  private transient long nativeHandle;
  protected static long getNativeHandle(AudioSettings obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected AudioSettings(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Once the handle is 0, further calls return at once; only an owned record is freed, and only on
   * the first call.
   */
  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_AudioSettings(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public void setSampleRate(float value) {
    Audio360JNI.AudioSettings_sampleRate_set(nativeHandle, this, value);
  }

  public float getSampleRate() {
    return Audio360JNI.AudioSettings_sampleRate_get(nativeHandle, this);
  }

  public void setBufferSize(int value) {
    Audio360JNI.AudioSettings_bufferSize_set(nativeHandle, this, value);
  }

  public int getBufferSize() {
    return Audio360JNI.AudioSettings_bufferSize_get(nativeHandle, this);
  }

  public void setDeviceType(AudioDeviceType value) {
    // A null device type throws NullPointerException before any native call.
    Audio360JNI.AudioSettings_deviceType_set(nativeHandle, this, value.swigValue());
  }

  public AudioDeviceType getDeviceType() {
    return AudioDeviceType.swigToEnum(Audio360JNI.AudioSettings_deviceType_get(nativeHandle, this));
  }

  public void setCustomAudioDeviceName(String value) {
    Audio360JNI.AudioSettings_customAudioDeviceName_set(nativeHandle, this, value);
  }

  public String getCustomAudioDeviceName() {
    return Audio360JNI.AudioSettings_customAudioDeviceName_get(nativeHandle, this);
  }

  public AudioSettings() {
    this(Audio360JNI.new_AudioSettings(), true);
  }

}
