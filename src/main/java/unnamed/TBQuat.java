/*
 * Wraps a native quaternion that this object may own. Public constructors and every static factory
 * wrap the returned pointer with ownership true, so each result needs delete, or finalize, which
 * calls delete. Instance setters and getters read and write the native x, y, z and w components.
 * Static helpers convert between quaternions, Euler angles, direction vectors and matrices, and
 * return new TBQuat or TBVector wrappers.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

/**
 * Utility class representing a quaternion and some associated methods.
 */
public class TBQuat {
  private transient long cPtr;
  /**
   * True when delete must release the native memory; it is cleared before release, so a repeated
   * delete cannot free the same pointer twice.
   */
  protected transient boolean ownsCPtr;

  protected TBQuat(long cPtr, boolean cMemoryOwn) {
    ownsCPtr = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(TBQuat obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    // Finalization releases owned native memory for wrappers that were never deleted explicitly.
    delete();
  }

  public synchronized void delete() {
    // cPtr is zeroed whether or not this object owned it, so later delete calls do nothing, and a
    // non-owning wrapper just drops the pointer.
    if (cPtr != 0) {
      if (ownsCPtr) {
        ownsCPtr = false;
        Audio360JNI.delete_TBQuat(cPtr);
      }
      cPtr = 0;
    }
  }

  public void setX(float value) {
    Audio360JNI.TBQuat_x_set(cPtr, this, value);
  }

  public float getX() {
    return Audio360JNI.TBQuat_x_get(cPtr, this);
  }

  public void setY(float value) {
    Audio360JNI.TBQuat_y_set(cPtr, this, value);
  }

  public float getY() {
    return Audio360JNI.TBQuat_y_get(cPtr, this);
  }

  public void setZ(float value) {
    Audio360JNI.TBQuat_z_set(cPtr, this, value);
  }

  public float getZ() {
    return Audio360JNI.TBQuat_z_get(cPtr, this);
  }

  public void setW(float value) {
    Audio360JNI.TBQuat_w_set(cPtr, this, value);
  }

  public float getW() {
    return Audio360JNI.TBQuat_w_get(cPtr, this);
  }

  public TBQuat() {
    this(Audio360JNI.new_TBQuat__SWIG_0(), true);
  }

  public TBQuat(float x, float y, float z, float w) {
    this(Audio360JNI.new_TBQuat__SWIG_1(x, y, z, w), true);
  }

  public TBQuat(TBQuat q) {
    // The new wrapper owns the pointer that new_TBQuat__SWIG_2 returns from q, whatever q's own
    // ownership flag is.
    this(Audio360JNI.new_TBQuat__SWIG_2(TBQuat.getCPtr(q), q), true);
  }

  public String toString(int decimalPlaces) {
    return Audio360JNI.TBQuat_toString__SWIG_0(cPtr, this, decimalPlaces);
  }

  @Override
  public String toString() {
    return Audio360JNI.TBQuat_toString__SWIG_1(cPtr, this);
  }

  public TBQuat invert() {
    // Returns a separate owning wrapper around the native result, which the caller must delete.
    return new TBQuat(Audio360JNI.TBQuat_invert(cPtr, this), true);
  }

  public static TBQuat convertFromOpenGLQuaternion(float x, float y, float z, float w) {
    return new TBQuat(Audio360JNI.TBQuat_convertFromOpenGLQuaternion(x, y, z, w), true);
  }

  public static TBQuat getQuatFromEulerAngles(float az, float el, float roll) {
    return new TBQuat(Audio360JNI.TBQuat_getQuatFromEulerAngles(az, el, roll), true);
  }

  public static TBVector getEulerAnglesFromQuat(TBQuat _quat) {
    return new TBVector(Audio360JNI.TBQuat_getEulerAnglesFromQuat(TBQuat.getCPtr(_quat), _quat), true);
  }

  public static TBQuat quatProductUnNormalised(TBQuat q1, TBQuat q2) {
    // Both operands travel as pointer and object; a null operand becomes pointer 0.
    return new TBQuat(Audio360JNI.TBQuat_quatProductUnNormalised(TBQuat.getCPtr(q1), q1, TBQuat.getCPtr(q2), q2), true);
  }

  public static TBVector rotateVectorByQuat(TBQuat _quat, TBVector _vec) {
    return new TBVector(Audio360JNI.TBQuat_rotateVectorByQuat(TBQuat.getCPtr(_quat), _quat, TBVector.getCPtr(_vec), _vec), true);
  }

  public static TBVector antiRotateVectorByQuat(TBQuat _quat, TBVector _vec) {
    return new TBVector(Audio360JNI.TBQuat_antiRotateVectorByQuat(TBQuat.getCPtr(_quat), _quat, TBVector.getCPtr(_vec), _vec), true);
  }

  public static TBQuat getFromToQuatRotation(TBVector from, TBVector to) {
    return new TBQuat(Audio360JNI.TBQuat_getFromToQuatRotation(TBVector.getCPtr(from), from, TBVector.getCPtr(to), to), true);
  }

  public static TBVector getForwardFromQuat(TBQuat quat) {
    return new TBVector(Audio360JNI.TBQuat_getForwardFromQuat(TBQuat.getCPtr(quat), quat), true);
  }

  public static TBVector getUpFromQuat(TBQuat quat) {
    return new TBVector(Audio360JNI.TBQuat_getUpFromQuat(TBQuat.getCPtr(quat), quat), true);
  }

  public static TBVector getRightFromQuat(TBQuat quat) {
    return new TBVector(Audio360JNI.TBQuat_getRightFromQuat(TBQuat.getCPtr(quat), quat), true);
  }

  public static TBQuat getQuatFromForwardAndUpVectors(TBVector forward, TBVector up) {
    return new TBQuat(Audio360JNI.TBQuat_getQuatFromForwardAndUpVectors(TBVector.getCPtr(forward), forward, TBVector.getCPtr(up), up), true);
  }

  public static TBQuat getQuatFromMatrix(float mat00, float mat10, float mat20, float mat01, float mat11, float mat21, float mat02, float mat12, float mat22) {
    // Arguments run with the first index changing fastest: mat00, mat10, mat20, then mat01 and so
    // on. A 3x3 matrix must be passed in that order.
    return new TBQuat(Audio360JNI.TBQuat_getQuatFromMatrix(mat00, mat10, mat20, mat01, mat11, mat21, mat02, mat12, mat22), true);
  }

  public static TBQuat identity() {
    return new TBQuat(Audio360JNI.TBQuat_identity(), true);
  }

  public void normalise() {
    // Works on this object's native quaternion and returns nothing, unlike the static helpers,
    // which return new wrappers.
    Audio360JNI.TBQuat_normalise(cPtr, this);
  }

  public static TBQuat generateRandomQuat() {
    return new TBQuat(Audio360JNI.TBQuat_generateRandomQuat(), true);
  }

}
