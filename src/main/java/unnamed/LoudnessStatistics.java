/*
 * Carries four loudness figures in a native record: integrated, short-term, momentary and true
 * peak. AudioEngine.getRenderedLoudness returns one wrapped as owned, so delete() or finalization
 * frees its record. Each field has a getter and a setter that go directly to Audio360JNI.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class LoudnessStatistics {

  protected transient boolean owned;
  private transient long nativeHandle;
  protected static long getNativeHandle(LoudnessStatistics obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected LoudnessStatistics(long nativeHandle, boolean owned) {
    this.owned = owned;
    this.nativeHandle = nativeHandle;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The first call on an owned record frees it; later calls see handle 0 and do nothing.
   */
  public synchronized void delete() {
    if (nativeHandle != 0) {
      if (owned) {
        owned = false;
        Audio360JNI.delete_LoudnessStatistics(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public void setIntegrated(float value) {
    Audio360JNI.LoudnessStatistics_integrated_set(nativeHandle, this, value);
  }

  public float getIntegrated() {
    return Audio360JNI.LoudnessStatistics_integrated_get(nativeHandle, this);
  }

  public void setShortTerm(float value) {
    Audio360JNI.LoudnessStatistics_shortTerm_set(nativeHandle, this, value);
  }

  public float getShortTerm() {
    return Audio360JNI.LoudnessStatistics_shortTerm_get(nativeHandle, this);
  }

  public void setMomentary(float value) {
    Audio360JNI.LoudnessStatistics_momentary_set(nativeHandle, this, value);
  }

  public float getMomentary() {
    return Audio360JNI.LoudnessStatistics_momentary_get(nativeHandle, this);
  }

  public void setTruePeak(float value) {
    Audio360JNI.LoudnessStatistics_truePeak_set(nativeHandle, this, value);
  }

  public float getTruePeak() {
    return Audio360JNI.LoudnessStatistics_truePeak_get(nativeHandle, this);
  }

  public LoudnessStatistics() {
    this(Audio360JNI.new_LoudnessStatistics(), true);
  }

}
