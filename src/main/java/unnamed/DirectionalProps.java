/*
 * Holds a native pair of directional parameters, effect level and cone area, which AudioObject
 * reads and writes by handle. It can be built empty or with both values, and changed field by
 * field or with both at once. An owned instance frees its native record on delete() or
 * finalization.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class DirectionalProps {

  protected transient boolean owned;
  private transient long nativeHandle;
  protected static long getNativeHandle(DirectionalProps obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected DirectionalProps(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Owned records are freed once; unowned ones only set the handle to 0.
   */
  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_DirectionalProps(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public void setEffectLevel(float value) {
    Audio360JNI.DirectionalProps_effectLevel_set(nativeHandle, this, value);
  }

  public float getEffectLevel() {
    return Audio360JNI.DirectionalProps_effectLevel_get(nativeHandle, this);
  }

  public void setConeArea(float value) {
    Audio360JNI.DirectionalProps_coneArea_set(nativeHandle, this, value);
  }

  public float getConeArea() {
    return Audio360JNI.DirectionalProps_coneArea_get(nativeHandle, this);
  }

  public DirectionalProps() {
    this(Audio360JNI.new_DirectionalProps__SWIG_0(), true);
  }

  public DirectionalProps(float effectLevel, float coneArea) {
    this(Audio360JNI.new_DirectionalProps__SWIG_1(effectLevel, coneArea), true);
  }

  public void set(float effectLevel, float coneArea) {
    // Writes both fields in one native call instead of two setter calls.
    Audio360JNI.DirectionalProps_set(nativeHandle, this, effectLevel, coneArea);
  }

}
