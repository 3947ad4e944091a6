/*
 * Adds focus, left/right volume and transport control to the decoder chain that SpatDecoderFile
 * and SpatDecoderQueue both extend. Each method hands cPtr and this to a matching Audio360JNI
 * function. The transport methods override SpatDecoderBase and convert the native int into
 * EngineError or PlayState. The constructor and delete follow the same upcast and ownership
 * pattern as the subclasses, so deleting a subclass continues up through this class.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.PlayState;

public class SpatDecoderInterface extends SpatDecoderBase {
  private transient long cPtr;

  protected SpatDecoderInterface(long cPtr, boolean cMemoryOwn) {
    // The base class receives the pointer converted by SpatDecoderInterface_SWIGUpcast; this level
    // keeps its own for the calls below.
    super(Audio360JNI.SpatDecoderInterface_SWIGUpcast(cPtr), cMemoryOwn);
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SpatDecoderInterface obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  public synchronized void delete() {
    if (this.cPtr != 0) {
      // Same refusal as in the subclasses: an owning wrapper throws after clearing ownsCPtr.
      // Otherwise the pointer is zeroed and super.delete() continues up the chain.
      if (this.ownsCPtr) {
        this.ownsCPtr = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      this.cPtr = 0;
    }
    super.delete();
  }

  public void enableFocus(boolean enable, boolean invertFocus) {
    Audio360JNI.SpatDecoderInterface_enableFocus(cPtr, this, enable, invertFocus);
  }

  public void setFocusProperties(float focusAudioWidth, float offFocusLeveldB) {
    Audio360JNI.SpatDecoderInterface_setFocusProperties(cPtr, this, focusAudioWidth, offFocusLeveldB);
  }

  public void setOffFocusLeveldB(float offFocusLeveldB) {
    Audio360JNI.SpatDecoderInterface_setOffFocusLeveldB(cPtr, this, offFocusLeveldB);
  }

  public void setFocusWidthDegrees(float focusAudioWidth) {
    Audio360JNI.SpatDecoderInterface_setFocusWidthDegrees(cPtr, this, focusAudioWidth);
  }

  public void setFocusOrientationQuat(TBQuat focusOrientation) {
    // The quaternion is passed by pointer and by object; a null focusOrientation becomes pointer 0
    // through TBQuat.getCPtr.
    Audio360JNI.SpatDecoderInterface_setFocusOrientationQuat(cPtr, this, TBQuat.getCPtr(focusOrientation), focusOrientation);
  }

  public void setVolume(float linearLeftVolume, float linearRightVolume, boolean rampToVolume) {
    Audio360JNI.SpatDecoderInterface_setVolume__SWIG_0(cPtr, this, linearLeftVolume, linearRightVolume, rampToVolume);
  }

  public void setVolume(float linearLeftVolume, float linearRightVolume) {
    // Without the ramp flag, the native two-argument overload decides the ramp behaviour.
    Audio360JNI.SpatDecoderInterface_setVolume__SWIG_1(cPtr, this, linearLeftVolume, linearRightVolume);
  }

  public void setVolumeDecibels(float dBLeftVolume, float dBRightVolume, boolean rampToVolume) {
    Audio360JNI.SpatDecoderInterface_setVolumeDecibels__SWIG_0(cPtr, this, dBLeftVolume, dBRightVolume, rampToVolume);
  }

  public void setVolumeDecibels(float dBLeftVolume, float dBRightVolume) {
    Audio360JNI.SpatDecoderInterface_setVolumeDecibels__SWIG_1(cPtr, this, dBLeftVolume, dBRightVolume);
  }

  /**
   * Returns a single value, although the setters take separate left and right levels.
   */
  public float getVolume() {
    return Audio360JNI.SpatDecoderInterface_getVolume(cPtr, this);
  }

  public float getVolumeDecibels() {
    return Audio360JNI.SpatDecoderInterface_getVolumeDecibels(cPtr, this);
  }


  @Override
  public EngineError play() {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_play(cPtr, this));
  }

  @Override
  public EngineError playScheduled(float timeInMs) {
    // timeInMs is forwarded unchanged as float; nothing in Java checks its sign or range.
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_playScheduled(cPtr, this, timeInMs));
  }

  @Override
  public EngineError playWithFade(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_playWithFade(cPtr, this, timeInMs));
  }

  @Override
  public EngineError pause() {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_pause(cPtr, this));
  }

  @Override
  public EngineError pauseScheduled(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_pauseScheduled(cPtr, this, timeInMs));
  }

  @Override
  public EngineError pauseWithFade(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.SpatDecoderInterface_pauseWithFade(cPtr, this, timeInMs));
  }

  @Override
  public PlayState getPlayState() {
    return PlayState.swigToEnum(Audio360JNI.SpatDecoderInterface_getPlayState(cPtr, this));
  }

}
