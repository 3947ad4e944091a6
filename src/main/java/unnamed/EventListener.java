/*
 * Base class for callbacks from native code: a subclass implements onNewEvent, and the constructor
 * creates a native listener and connects it to this Java object. Ownership can move between the
 * Java side and the native side.
 */
package unnamed;

import com.twobigears.audio360.Audio360JNI;
import com.twobigears.audio360.Event;

public abstract class EventListener {

  protected transient boolean owned;
  private transient long nativeHandle;
  protected static long getNativeHandle(EventListener obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  protected EventListener(long nativeHandle, boolean owned) {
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
        Audio360JNI.delete_EventListener(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  protected void releaseWithoutOwnership() {
    // Drops ownership first, so delete() sets the handle to 0 without freeing the native listener.
    owned = false;
    delete();
  }

  public void swigReleaseOwnership() {
    owned = false;
    Audio360JNI.EventListener_change_ownership(this, nativeHandle, false);
  }

  public void swigTakeOwnership() {
    owned = true;
    Audio360JNI.EventListener_change_ownership(this, nativeHandle, true);
  }

  public EventListener() {
    this(Audio360JNI.new_EventListener(), true);
    // Must come after this(...), which sets the nativeHandle and owned values this connect call
    // reads.
    Audio360JNI.EventListener_director_connect(this, nativeHandle, owned, true);
  }

  public abstract void onNewEvent(Event ev);

}
