/*
 * Wraps one native audio object that plays an asset and adds to SpatDecoderInterface controls for
 * opening, seeking, spatialisation, attenuation, directionality and pitch. The constructor gives
 * the base class an upcast handle and keeps its own handle for the calls in this class, and
 * delete() clears both. AudioEngine.createAudioObject yields unowned instances, which is the only
 * case delete() accepts without throwing. Settings such as attenuation and directional properties
 * pass between the object and separate wrapper types by native handle.
 */
package unnamed;

import com.twobigears.audio360.AttenuationMode;
import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.SpatializationType;

public class AudioObject extends SpatDecoderInterface {

  /**
   * Handle of the derived native type; the base class holds its own handle, converted by the
   * upcast, for its own calls.
   */
  private transient long nativeHandle;
  protected static long getNativeHandle(AudioObject obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected AudioObject(long nativeHandle, boolean owned) {
    // The upcast hands the base class a pointer of the base type, so the two handles are not
    // interchangeable.
    super(Audio360JNI.AudioObject_SWIGUpcast(nativeHandle), owned);
    this.nativeHandle = nativeHandle;
  }

  @Override
  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      nativeHandle = 0;
    }
    super.delete();
  }

  /**
   * Holding the listener keeps it reachable while native code may call it.
   */
  private EventListener eventListener;

  public void setEventListener(EventListener listener) {
    EventListener previous = eventListener;
    eventListener = listener;
    // The new listener is registered before the old one is deleted, and setting the same listener
    // again deletes nothing; null unregisters by passing handle 0.
    setEventListenerInternal(eventListener);
    if (previous != null && previous != listener) {
      previous.delete();
    }
  }

  @Override
  public EngineError stop() {
    // These overrides use this class's handle instead of the base handle and report status as an
    // EngineError.
    return EngineError.swigToEnum(Audio360JNI.AudioObject_stop(nativeHandle, this));
  }

  @Override
  public EngineError stopScheduled(float delay) {
    return EngineError.swigToEnum(Audio360JNI.AudioObject_stopScheduled(nativeHandle, this, delay));
  }

  @Override
  public EngineError stopWithFade(float duration) {
    return EngineError.swigToEnum(Audio360JNI.AudioObject_stopWithFade(nativeHandle, this, duration));
  }

  public EngineError open(String fileName) {
    return EngineError.swigToEnum(Audio360JNI.AudioObject_open__SWIG_0(nativeHandle, this, fileName));
  }

  public EngineError open(String fileName, OpenOptions options) {
    return EngineError.swigToEnum(Audio360JNI.AudioObject_open__SWIG_1(nativeHandle, this, fileName, OpenOptions.getNativeHandle(options), options));
  }

  public void close() {
    Audio360JNI.AudioObject_close(nativeHandle, this);
  }

  public boolean isOpen() {
    return Audio360JNI.AudioObject_isOpen(nativeHandle, this);
  }

  /**
   * Seeking takes samples or milliseconds, and the elapsed-time and duration getters below come in
   * both units as well.
   */
  public EngineError seekToSample(long sample) {
    return EngineError.swigToEnum(Audio360JNI.AudioObject_seekToSample(nativeHandle, this, sample));
  }

  public EngineError seekToMs(float timeMs) {
    return EngineError.swigToEnum(Audio360JNI.AudioObject_seekToMs(nativeHandle, this, timeMs));
  }

  public long getElapsedTimeInSamples() {
    return Audio360JNI.AudioObject_getElapsedTimeInSamples(nativeHandle, this);
  }

  public double getElapsedTimeInMs() {
    return Audio360JNI.AudioObject_getElapsedTimeInMs(nativeHandle, this);
  }

  public long getAssetDurationInSamples() {
    return Audio360JNI.AudioObject_getAssetDurationInSamples(nativeHandle, this);
  }

  public float getAssetDurationInMs() {
    return Audio360JNI.AudioObject_getAssetDurationInMs(nativeHandle, this);
  }

  public void shouldSpatialise(boolean spatialise) {
    Audio360JNI.AudioObject_shouldSpatialise(nativeHandle, this, spatialise);
  }

  public boolean isSpatialised() {
    return Audio360JNI.AudioObject_isSpatialised(nativeHandle, this);
  }

  public EngineError setSpatializationType(SpatializationType spatializationType) {
    // A null type throws NullPointerException before any native call, because swigValue() is read
    // first; setAttenuationMode behaves the same way.
    return EngineError.swigToEnum(Audio360JNI.AudioObject_setSpatializationType(nativeHandle, this, spatializationType.swigValue()));
  }

  public SpatializationType getSpatializationType() {
    return SpatializationType.swigToEnum(Audio360JNI.AudioObject_getSpatializationType(nativeHandle, this));
  }

  public boolean enableLooping(boolean shouldLoop) {
    // Returns the native call's boolean result, which need not equal the requested flag.
    return Audio360JNI.AudioObject_enableLooping(nativeHandle, this, shouldLoop);
  }

  public boolean loopingEnabled() {
    return Audio360JNI.AudioObject_loopingEnabled(nativeHandle, this);
  }

  public void setAttenuationMode(AttenuationMode mode) {
    Audio360JNI.AudioObject_setAttenuationMode(nativeHandle, this, mode.swigValue());
  }

  public AttenuationMode getAttenuationMode() {
    return AttenuationMode.swigToEnum(Audio360JNI.AudioObject_getAttenuationMode(nativeHandle, this));
  }

  public void setAttenuationProperties(AttenuationProperties properties) {
    Audio360JNI.AudioObject_setAttenuationProperties(nativeHandle, this, AttenuationProperties.getNativeHandle(properties), properties);
  }

  public AttenuationProperties getAttenuationProperties() {
    // Wrapped with owned set to true, like getDirectionalProperties.
    return new AttenuationProperties(Audio360JNI.AudioObject_getAttenuationProperties(nativeHandle, this), true);
  }

  public void setDirectionalityEnabled(boolean enable) {
    Audio360JNI.AudioObject_setDirectionalityEnabled(nativeHandle, this, enable);
  }

  public boolean isDirectionalityEnabled() {
    return Audio360JNI.AudioObject_isDirectionalityEnabled(nativeHandle, this);
  }

  public void setDirectionalProperties(DirectionalProps props) {
    Audio360JNI.AudioObject_setDirectionalProperties(nativeHandle, this, DirectionalProps.getNativeHandle(props), props);
  }

  public DirectionalProps getDirectionalProperties() {
    return new DirectionalProps(Audio360JNI.AudioObject_getDirectionalProperties(nativeHandle, this), true);
  }

  public void setPitch(float pitch) {
    Audio360JNI.AudioObject_setPitch(nativeHandle, this, pitch);
  }

  public float getPitch() {
    return Audio360JNI.AudioObject_getPitch(nativeHandle, this);
  }

  private void setEventListenerInternal(EventListener listener) {
    Audio360JNI.AudioObject_setEventListenerInternal(nativeHandle, this, EventListener.getNativeHandle(listener), listener);
  }

}
