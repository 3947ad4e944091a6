/*
 * Wraps a native three-component vector with the same ownership scheme as TBQuat: public
 * constructors and every static factory return owning wrappers, freed by delete or finalize.
 * Instance methods read or change this vector. Static helpers either compute a new vector or a
 * scalar from their arguments or, when they return void, act through the native object of the
 * vector passed in.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;

public class TBVector {
  private transient long cPtr;
  protected transient boolean ownsCPtr;

  protected TBVector(long cPtr, boolean cMemoryOwn) {
    ownsCPtr = cMemoryOwn;
    this.cPtr = cPtr;
  }

  protected static long getCPtr(TBVector obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Releases only owned memory and then zeroes cPtr, so a repeat call, or finalize after an
    // explicit delete, does nothing.
    if (cPtr != 0) {
      if (ownsCPtr) {
        ownsCPtr = false;
        Audio360JNI.delete_TBVector(cPtr);
      }
      cPtr = 0;
    }
  }

  public void setX(float value) {
    Audio360JNI.TBVector_x_set(cPtr, this, value);
  }

  public float getX() {
    return Audio360JNI.TBVector_x_get(cPtr, this);
  }

  public void setY(float value) {
    Audio360JNI.TBVector_y_set(cPtr, this, value);
  }

  public float getY() {
    return Audio360JNI.TBVector_y_get(cPtr, this);
  }

  public void setZ(float value) {
    Audio360JNI.TBVector_z_set(cPtr, this, value);
  }

  public float getZ() {
    return Audio360JNI.TBVector_z_get(cPtr, this);
  }

  public TBVector() {
    this(Audio360JNI.new_TBVector__SWIG_0(), true);
  }

  public TBVector(float x, float y, float z) {
    this(Audio360JNI.new_TBVector__SWIG_1(x, y, z), true);
  }

  public TBVector(float xyz) {
    this(Audio360JNI.new_TBVector__SWIG_2(xyz), true);
  }

  public static TBVector CrossProduct(TBVector lhs, TBVector rhs) {
    // Returns a new owning vector; each operand is passed as pointer plus object, and a null
    // operand as pointer 0.
    return new TBVector(Audio360JNI.TBVector_CrossProduct(TBVector.getCPtr(lhs), lhs, TBVector.getCPtr(rhs), rhs), true);
  }

  public static TBVector zero() {
    return new TBVector(Audio360JNI.TBVector_zero(), true);
  }

  public static TBVector forward() {
    return new TBVector(Audio360JNI.TBVector_forward(), true);
  }

  public static TBVector up() {
    return new TBVector(Audio360JNI.TBVector_up(), true);
  }

  public static float DotProduct(TBVector lhs, TBVector rhs) {
    return Audio360JNI.TBVector_DotProduct(TBVector.getCPtr(lhs), lhs, TBVector.getCPtr(rhs), rhs);
  }

  public static float Angle(TBVector lhs, TBVector rhs) {
    return Audio360JNI.TBVector_Angle(TBVector.getCPtr(lhs), lhs, TBVector.getCPtr(rhs), rhs);
  }

  public static float magnitude(TBVector v) {
    return Audio360JNI.TBVector_magnitude(TBVector.getCPtr(v), v);
  }

  public static void clampMagnitude(TBVector lhs, float maxLength) {
    // Returns nothing, so any result must land in the native object behind lhs; normalise and
    // rotateByVectors follow the same pattern with their first argument.
    Audio360JNI.TBVector_clampMagnitude(TBVector.getCPtr(lhs), lhs, maxLength);
  }

  public static float magSquared(TBVector a) {
    return Audio360JNI.TBVector_magSquared(TBVector.getCPtr(a), a);
  }

  public static void normalise(TBVector a) {
    Audio360JNI.TBVector_normalise(TBVector.getCPtr(a), a);
  }

  public void set(float x_, float y_, float z_) {
    // Sets all three components in one native call instead of three separate setter calls.
    Audio360JNI.TBVector_set(cPtr, this, x_, y_, z_);
  }

  public void abs() {
    Audio360JNI.TBVector_abs__SWIG_0(cPtr, this);
  }

  public static void rotateByVectors(TBVector a, TBVector bx, TBVector ay) {
    // The three vectors go in the order a, bx, ay, each as pointer plus object.
    Audio360JNI.TBVector_rotateByVectors(TBVector.getCPtr(a), a, TBVector.getCPtr(bx), bx, TBVector.getCPtr(ay), ay);
  }

  public float min_val() {
    return Audio360JNI.TBVector_min_val(cPtr, this);
  }

  public float max_val() {
    return Audio360JNI.TBVector_max_val(cPtr, this);
  }

  public String toString(int decimalPlaces) {
    return Audio360JNI.TBVector_toString__SWIG_0(cPtr, this, decimalPlaces);
  }

  @Override
  public String toString() {
    return Audio360JNI.TBVector_toString__SWIG_1(cPtr, this);
  }

  public static TBVector getVectorFromAziEle(float azimuth, float elevation) {
    // Builds a fresh owning vector from two angles; the overload below adds a distance as a third
    // argument.
    return new TBVector(Audio360JNI.TBVector_getVectorFromAziEle(azimuth, elevation), true);
  }

  public static TBVector getVectorFromAziEleDist(float azim, float elev, float distance) {
    return new TBVector(Audio360JNI.TBVector_getVectorFromAziEleDist(azim, elev, distance), true);
  }

  public static TBVector getVectorFromEuler(TBVector euler) {
    return new TBVector(Audio360JNI.TBVector_getVectorFromEuler(TBVector.getCPtr(euler), euler), true);
  }

}
