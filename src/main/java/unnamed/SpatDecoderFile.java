/*
 * Wraps a native file-backed spatial decoder: every method passes the native pointer cPtr and this
 * object to a static Audio360JNI function, and maps int results back to EngineError or SyncMode. A
 * caller opens a file with one of the open overloads. Playback then runs through the inherited
 * transport and volume methods, and through this class's seek, time, clock-sync, fade and looping
 * calls. The listener field keeps a Java reference to whatever was last attached natively, and
 * only setEventListener changes it. Each class level keeps its own pointer, while the superclass
 * receives an upcast one.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.ChannelMap;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.SyncMode;

public class SpatDecoderFile extends SpatDecoderInterface {
  /**
   * Pointer to the native decoder as this exact type; it is zeroed by a non-owning delete, and
   * transient so Java serialization skips it.
   */
  private transient long cPtr;
  private EventListener eventListener;

  protected SpatDecoderFile(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the pointer converted by SpatDecoderFile_SWIGUpcast, while this class
    // keeps the unconverted one for its own native calls.
    super(Audio360JNI.SpatDecoderFile_SWIGUpcast(cPtr), cMemoryOwn);
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SpatDecoderFile obj) {
    // Null maps to 0, so an absent wrapper reaches native code as a zero pointer.
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  public synchronized void delete() {
    if (this.cPtr != 0) {
      // An owning wrapper is refused: ownsCPtr is cleared before the throw, so cPtr stays set and
      // super.delete() is skipped. A second delete call then takes the non-owning path.
      if (this.ownsCPtr) {
        this.ownsCPtr = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      this.cPtr = 0;
    }
    super.delete();
  }

  public void setEventListener(EventListener eventListener){
    // The old reference is captured before the field changes, so it can still be deleted after the
    // new listener is attached.
    EventListener previous = this.eventListener;
    // Keep the listener referenced on the Java side while it is attached natively.
    this.eventListener = eventListener;
    attachEventListener(this.eventListener);
    // Clear previous event listener if one was set, once the native side no longer holds it
    if(previous != null && previous != eventListener){
      previous.delete();
    }
  }


  public EngineError open(String fileName, ChannelMap ch) {
    // ch.swigValue() turns the channel map into its native int, so a null ch throws
    // NullPointerException before any native call.
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_0(cPtr, this, fileName, ch.swigValue()));
  }

  public EngineError open(String fileName) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_1(cPtr, this, fileName));
  }

  public EngineError open(String fileName, OpenOptions opt, ChannelMap ch) {
    // OpenOptions goes in both as its pointer and as the object, which keeps opt reachable for the
    // length of the native call.
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_2(cPtr, this, fileName, OpenOptions.getCPtr(opt), opt, ch.swigValue()));
  }

  public EngineError open(String fileName, OpenOptions opt) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_open__SWIG_3(cPtr, this, fileName, OpenOptions.getCPtr(opt), opt));
  }

  public void close() {
    Audio360JNI.SpatDecoderFile_close(cPtr, this);
  }

  public boolean isOpen() {
    return Audio360JNI.SpatDecoderFile_isOpen(cPtr, this);
  }

  public EngineError seekToSample(long sampleNum) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_seekToSample(cPtr, this, sampleNum));
  }

  public EngineError seekToMs(float ms) {
    // The position is forwarded as float milliseconds, while seekToSample above takes a long
    // sample index; neither is range-checked in Java.
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderFile_seekToMs(cPtr, this, ms));
  }

  public long getElapsedTimeInSamples() {
    return Audio360JNI.SpatDecoderFile_getElapsedTimeInSamples(cPtr, this);
  }

  public double getElapsedTimeInMs() {
    return Audio360JNI.SpatDecoderFile_getElapsedTimeInMs(cPtr, this);
  }

  public long getAssetDurationInSamples() {
    return Audio360JNI.SpatDecoderFile_getAssetDurationInSamples(cPtr, this);
  }

  public float getAssetDurationInMs() {
    return Audio360JNI.SpatDecoderFile_getAssetDurationInMs(cPtr, this);
  }

  public void setSyncMode(SyncMode syncMode) {
    Audio360JNI.SpatDecoderFile_setSyncMode(cPtr, this, syncMode.swigValue());
  }

  public SyncMode getSyncMode() {
    return SyncMode.swigToEnum(Audio360JNI.SpatDecoderFile_getSyncMode(cPtr, this));
  }

  public void setExternalClockInMs(double timeInMs) {
    Audio360JNI.SpatDecoderFile_setExternalClockInMs(cPtr, this, timeInMs);
  }

  public void setFreewheelTimeInMs(double timeInMs) {
    Audio360JNI.SpatDecoderFile_setFreewheelTimeInMs(cPtr, this, timeInMs);
  }

  public double getFreewheelTimeInMs() {
    return Audio360JNI.SpatDecoderFile_getFreewheelTimeInMs(cPtr, this);
  }

  public void setResyncThresholdMs(double timeInMs) {
    Audio360JNI.SpatDecoderFile_setResyncThresholdMs(cPtr, this, timeInMs);
  }

  public double getResyncThresholdMs() {
    return Audio360JNI.SpatDecoderFile_getResyncThresholdMs(cPtr, this);
  }

  public void applyVolumeFade(float fromGain, float toGain, float timeInMs) {
    Audio360JNI.SpatDecoderFile_applyVolumeFade(cPtr, this, fromGain, toGain, timeInMs);
  }

  public void enableLooping(boolean shouldLoop) {
    Audio360JNI.SpatDecoderFile_enableLooping(cPtr, this, shouldLoop);
  }

  public boolean loopingEnabled() {
    return Audio360JNI.SpatDecoderFile_loopingEnabled(cPtr, this);
  }

  /**
   * Sends the listener both as its native handle and as the Java object.
   */
  private void attachEventListener(EventListener eventListener) {
    Audio360JNI.SpatDecoderFile_setEventListenerInternal(cPtr, this, EventListener.getNativeHandle(eventListener), eventListener);
  }

}
