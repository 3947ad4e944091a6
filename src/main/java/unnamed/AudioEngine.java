/*
 * Wraps a native spatial audio engine in a Java object that holds the engine's handle and an
 * ownership flag. The static create overloads build the engine natively and return an owned
 * wrapper, or null when the native call yields 0. Each instance method forwards to Audio360JNI
 * with the handle and this, and turns integer status codes into EngineError. Decoder queues, file
 * decoders and audio objects made by the engine come back unowned and have matching destroy calls.
 * delete() frees the native engine once, and finalize() calls it if the caller never does.
 */
package unnamed;

import android.content.Context;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.Options;

import java.nio.ByteBuffer;

public class AudioEngine {

  /**
   * True when this wrapper must free the native engine; delete() clears it before freeing, so a
   * repeated call cannot free the engine twice.
   */
  protected transient boolean owned;
  /**
   * Native pointer held as a long; 0 means the wrapper no longer refers to any native engine.
   */
  private transient long nativeHandle;
  /**
   * Lets other wrappers hand an engine to native code; both a null engine and a deleted one map to
   * handle 0.
   */
  protected static long getNativeHandle(AudioEngine obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected AudioEngine(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  @Override
  protected void finalize() {
    // Runs when the garbage collector finalizes the wrapper, so an owned engine the caller never
    // deleted is still freed; after an explicit delete() it finds handle 0 and does nothing.
    delete();
  }

  /**
   * Synchronized so a finalizer and an explicit call cannot both free the handle. For example, an
   * owned wrapper with a nonzero handle is freed and set to 0 on the first call, and a second call
   * sees 0 and returns. A wrapper that is not owned only sets its handle to 0.
   */
  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_AudioEngine(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  /**
   * Holding a strong reference keeps the registered listener from being finalized, which would
   * delete its native side, while the engine can still call it.
   */
  private EventListener eventListener;

  /**
   * The old listener is deleted once the new one is registered, unless it is the same one. It
   * must not be reused after being swapped out. Passing null clears the listener on the native
   * side through handle 0.
   */
  public void setEventListener(EventListener listener) {
    EventListener previous = eventListener;
    eventListener = listener;
    // The new listener is registered before the old one is deleted, so the native side never
    // points at a listener that has already been deleted.
    setEventListenerInternal(eventListener);
    if (previous != null && previous != listener) {
      previous.delete();
    }
  }

  public EngineError start() {
    // Passing this as well as the handle keeps the wrapper reachable until the native call
    // returns, so the finalizer cannot free the engine partway through; each instance method below
    // does the same.
    return EngineError.swigToEnum(Audio360JNI.AudioEngine_start(nativeHandle, this));
  }

  public EngineError suspend() {
    return EngineError.swigToEnum(Audio360JNI.AudioEngine_suspend(nativeHandle, this));
  }

  /**
   * The three overloads take forward and up vectors, a quaternion, or three angles, and each goes
   * to its own native entry point.
   */
  public void setListenerRotation(TBVector forward, TBVector up) {
    Audio360JNI.AudioEngine_setListenerRotation__SWIG_0(nativeHandle, this, TBVector.getCPtr(forward), forward, TBVector.getCPtr(up), up);
  }

  public void setListenerRotation(TBQuat quat) {
    Audio360JNI.AudioEngine_setListenerRotation__SWIG_1(nativeHandle, this, TBQuat.getCPtr(quat), quat);
  }

  public void setListenerRotation(float azimuth, float elevation, float roll) {
    Audio360JNI.AudioEngine_setListenerRotation__SWIG_2(nativeHandle, this, azimuth, elevation, roll);
  }

  public void setListenerPosition(TBVector position) {
    Audio360JNI.AudioEngine_setListenerPosition(nativeHandle, this, TBVector.getCPtr(position), position);
  }

  public TBVector getListenerPosition() {
    // The returned wrapper is built with owned set to true, as are the rotation, forward, up and
    // loudness results below, unlike the unowned results of the create methods.
    return new TBVector(Audio360JNI.AudioEngine_getListenerPosition(nativeHandle, this), true);
  }

  public TBQuat getListenerRotation() {
    return new TBQuat(Audio360JNI.AudioEngine_getListenerRotation(nativeHandle, this), true);
  }

  public TBVector getListenerForward() {
    return new TBVector(Audio360JNI.AudioEngine_getListenerForward(nativeHandle, this), true);
  }

  public TBVector getListenerUp() {
    return new TBVector(Audio360JNI.AudioEngine_getListenerUp(nativeHandle, this), true);
  }

  /**
   * Returns the native status as an EngineError instead of throwing.
   */
  public EngineError enablePositionalTracking(boolean enable, TBVector boundsScale) {
    return EngineError.swigToEnum(Audio360JNI.AudioEngine_enablePositionalTracking(nativeHandle, this, enable, TBVector.getCPtr(boundsScale), boundsScale));
  }

  public boolean positionalTrackingEnabled() {
    return Audio360JNI.AudioEngine_positionalTrackingEnabled(nativeHandle, this);
  }

  public int getBufferSize() {
    return Audio360JNI.AudioEngine_getBufferSize(nativeHandle, this);
  }

  public float getSampleRate() {
    return Audio360JNI.AudioEngine_getSampleRate(nativeHandle, this);
  }

  /**
   * Fills the given buffer with mixed output when called and reports the outcome as an
   * EngineError; the Java side does not check the channel and sample counts.
   */
  public EngineError getAudioMix(ByteBuffer byteBuffer, int numChannels, int numSamples) {
    return EngineError.swigToEnum(Audio360JNI.AudioEngine_getAudioMix(nativeHandle, this, byteBuffer, numChannels, numSamples));
  }

  /**
   * The queue returned by createSpatDecoderQueue is built with owned false, and this call hands it
   * back to the engine by handle.
   */
  public void destroySpatDecoderQueue(SpatDecoderQueue decoderQueue) {
    Audio360JNI.AudioEngine_destroySpatDecoderQueue(nativeHandle, this, SpatDecoderQueue.getCPtr(decoderQueue), decoderQueue);
  }

  public EngineError createSpatDecoderFile(SpatDecoderFile fileDecoder, Options options) {
    // The options argument must not be null, because swigValue() is read from it before the native
    // call.
    return EngineError.swigToEnum(Audio360JNI.AudioEngine_createSpatDecoderFile__SWIG_0(nativeHandle, this, SpatDecoderFile.getCPtr(fileDecoder), fileDecoder, options.swigValue()));
  }

  public void destroySpatDecoderFile(SpatDecoderFile fileDecoder) {
    Audio360JNI.AudioEngine_destroySpatDecoderFile(nativeHandle, this, SpatDecoderFile.getCPtr(fileDecoder), fileDecoder);
  }

  public EngineError createAudioObject(AudioObject spatObject, Options options) {
    // Like createSpatDecoderFile, this fills a caller-supplied object, and a null options argument
    // throws NullPointerException.
    return EngineError.swigToEnum(Audio360JNI.AudioEngine_createAudioObject__SWIG_0(nativeHandle, this, AudioObject.getNativeHandle(spatObject), spatObject, options.swigValue()));
  }

  public void destroyAudioObject(AudioObject spatObject) {
    Audio360JNI.AudioEngine_destroyAudioObject(nativeHandle, this, AudioObject.getNativeHandle(spatObject), spatObject);
  }

  public void enableTestTone(boolean enable, float frequency, float volume) {
    Audio360JNI.AudioEngine_enableTestTone__SWIG_0(nativeHandle, this, enable, frequency, volume);
  }

  /**
   * The shorter overloads leave out volume, and then frequency as well, so the native overload
   * without those arguments decides them.
   */
  public void enableTestTone(boolean enable, float frequency) {
    Audio360JNI.AudioEngine_enableTestTone__SWIG_1(nativeHandle, this, enable, frequency);
  }

  public void enableTestTone(boolean enable) {
    Audio360JNI.AudioEngine_enableTestTone__SWIG_2(nativeHandle, this, enable);
  }

  public int getVersionMajor() {
    return Audio360JNI.AudioEngine_getVersionMajor(nativeHandle, this);
  }

  public int getVersionMinor() {
    return Audio360JNI.AudioEngine_getVersionMinor(nativeHandle, this);
  }

  public int getVersionPatch() {
    return Audio360JNI.AudioEngine_getVersionPatch(nativeHandle, this);
  }

  public String getVersionHash() {
    return Audio360JNI.AudioEngine_getVersionHash(nativeHandle, this);
  }

  public LoudnessStatistics getRenderedLoudness() {
    return new LoudnessStatistics(Audio360JNI.AudioEngine_getRenderedLoudness(nativeHandle, this), true);
  }

  public void resetLoudness() {
    Audio360JNI.AudioEngine_resetLoudness(nativeHandle, this);
  }

  public void enableLoudness(boolean enable) {
    Audio360JNI.AudioEngine_enableLoudness__SWIG_0(nativeHandle, this, enable);
  }

  /**
   * With no argument, the native overload decides whether loudness measurement is turned on.
   */
  public void enableLoudness() {
    Audio360JNI.AudioEngine_enableLoudness__SWIG_1(nativeHandle, this);
  }

  public long getDSPTime() {
    return Audio360JNI.AudioEngine_getDSPTime(nativeHandle, this);
  }

  public EngineError setNumOutputBuffers(long num) {
    return EngineError.swigToEnum(Audio360JNI.AudioEngine_setNumOutputBuffers(nativeHandle, this, num));
  }

  public long getNumOutputBuffers() {
    return Audio360JNI.AudioEngine_getNumOutputBuffers(nativeHandle, this);
  }

  public int getOutputLatencySamples() {
    return Audio360JNI.AudioEngine_getOutputLatencySamples(nativeHandle, this);
  }

  public double getOutputLatencyMs() {
    return Audio360JNI.AudioEngine_getOutputLatencyMs(nativeHandle, this);
  }

  public String getOutputAudioDeviceName() {
    return Audio360JNI.AudioEngine_getOutputAudioDeviceName(nativeHandle, this);
  }

  /**
   * Static: device queries need no engine instance, so no handle is passed.
   */
  public static int getNumAudioDevices() {
    return Audio360JNI.AudioEngine_getNumAudioDevices();
  }

  public static String getAudioDeviceName(int index) {
    return Audio360JNI.AudioEngine_getAudioDeviceName(index);
  }

  public static AudioEngine create(EngineInitSettings engineSettings, Context context) {
    // A null context sends a null AssetManager; otherwise the context's assets are passed.
    long cPtr = Audio360JNI.AudioEngine_create__SWIG_0(EngineInitSettings.getNativeHandle(engineSettings), engineSettings, (context != null)? context.getAssets() : null);
    // Every overload marks the engine as owned, so delete() frees it.
    return (cPtr != 0)? new AudioEngine(cPtr, true) : null;
  }

  public static AudioEngine create(float sampleRate, Context context) {
    long cPtr = Audio360JNI.AudioEngine_create__SWIG_1(sampleRate, (context != null)? context.getAssets() : null);
    return (cPtr != 0)? new AudioEngine(cPtr, true) : null;
  }

  public static AudioEngine create(float sampleRate, int bufferSize, Context context) {
    long cPtr = Audio360JNI.AudioEngine_create__SWIG_2(sampleRate, bufferSize, (context != null)? context.getAssets() : null);
    return (cPtr != 0)? new AudioEngine(cPtr, true) : null;
  }

  public static AudioEngine create(float sampleRate, int bufferSize, int numOutputBuffers, Context context) {
    long cPtr = Audio360JNI.AudioEngine_create__SWIG_3(sampleRate, bufferSize, numOutputBuffers, (context != null)? context.getAssets() : null);
    return (cPtr != 0)? new AudioEngine(cPtr, true) : null;
  }

  public SpatDecoderQueue createSpatDecoderQueue() {
    long cPtr = Audio360JNI.AudioEngine_createSpatDecoderQueue(nativeHandle, this);
    // Returned unowned, so the Java wrapper does not free the native queue, and a native result of
    // 0 becomes null.
    return (cPtr == 0)? null : new SpatDecoderQueue(cPtr, false);
  }

  public SpatDecoderFile createSpatDecoderFile() {
    long cPtr = Audio360JNI.AudioEngine_createSpatDecoderFile__SWIG_1(nativeHandle, this);
    return (cPtr == 0)? null : new SpatDecoderFile(cPtr, false);
  }

  public AudioObject createAudioObject() {
    long cPtr = Audio360JNI.AudioEngine_createAudioObject__SWIG_1(nativeHandle, this);
    return (cPtr == 0)? null : new AudioObject(cPtr, false);
  }

  private void setEventListenerInternal(EventListener listener) {
    Audio360JNI.AudioEngine_setEventListenerInternal(nativeHandle, this, EventListener.getNativeHandle(listener), listener);
  }

}
