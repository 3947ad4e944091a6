/*
 * Wraps a native record of experimental options, of which only the ambisonic renderer choice is
 * exposed. Built by its public constructor, the wrapper owns the record; returned by
 * EngineInitSettings.getExperimental, it does not.
 */
package unnamed;

import com.twobigears.audio360.AmbisonicRenderer;
import com.twobigears.audio360.Audio360JNI;

public class ExperimentalSettings {

  protected transient boolean owned;
  private transient long nativeHandle;
  protected static long getNativeHandle(ExperimentalSettings obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected ExperimentalSettings(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_Experimental(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public void setAmbisonicRenderer(AmbisonicRenderer value) {
    // A null renderer throws NullPointerException before the native call.
    Audio360JNI.Experimental_ambisonicRenderer_set(nativeHandle, this, value.swigValue());
  }

  public AmbisonicRenderer getAmbisonicRenderer() {
    return AmbisonicRenderer.swigToEnum(Audio360JNI.Experimental_ambisonicRenderer_get(nativeHandle, this));
  }

  public ExperimentalSettings() {
    this(Audio360JNI.new_Experimental(), true);
  }

}
