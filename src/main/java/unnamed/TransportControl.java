/*
 * Forwards play, pause and stop, each in immediate, scheduled and faded form, to a native
 * transport object and maps each int result to EngineError; getPlayState maps to PlayState.
 * Instances can only be built through the protected constructor from an existing pointer. The
 * class has no finalizer, so nothing is released when a wrapper is collected.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.EngineError;
import com.twobigears.audio360.PlayState;

/**
 *  The TransportControl class handles play/pause/stop transport controls.
 */
public class TransportControl {
  private transient long cPtr;
  protected transient boolean ownsCPtr;

  protected TransportControl(long cPtr, boolean cMemoryOwn) {
    ownsCPtr = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(TransportControl obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void delete() {
    if (cPtr != 0) {
      // An owning wrapper throws here after clearing ownsCPtr; a non-owning one just zeroes cPtr,
      // after which every call passes pointer 0.
      if (ownsCPtr) {
        ownsCPtr = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      cPtr = 0;
    }
  }

  public EngineError play() {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_play(cPtr, this));
  }

  public EngineError playScheduled(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_playScheduled(cPtr, this, timeInMs));
  }

  public EngineError playWithFade(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_playWithFade(cPtr, this, timeInMs));
  }

  public EngineError pause() {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_pause(cPtr, this));
  }

  public EngineError pauseScheduled(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_pauseScheduled(cPtr, this, timeInMs));
  }

  public EngineError pauseWithFade(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_pauseWithFade(cPtr, this, timeInMs));
  }

  public EngineError stop() {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_stop(cPtr, this));
  }

  public EngineError stopScheduled(float timeInMs) {
    return EngineError.swigToEnum(Audio360JNI.TransportControl_stopScheduled(cPtr, this, timeInMs));
  }

  public EngineError stopWithFade(float fadeDuration) {
    // Takes a fade duration in place of the start time used by the scheduled variants; both are
    // forwarded unchanged as float.
    return EngineError.swigToEnum(Audio360JNI.TransportControl_stopWithFade(cPtr, this, fadeDuration));
  }

  public PlayState getPlayState() {
    return PlayState.swigToEnum(Audio360JNI.TransportControl_getPlayState(cPtr, this));
  }

}
