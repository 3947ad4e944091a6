/*
 * Runnable that requests the SEND_SMS permission from the manager's activity with request code
 * 110; the activity's permission result handler receives that code. Below Android M it does
 * nothing, because runtime permission requests do not exist there.
 */
package unnamed;

import android.os.Build;

class RequestSmsPermissionTask implements Runnable {
    final PayManager manager;

    RequestSmsPermissionTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        String[] permissions = new String[]{"android.permission.SEND_SMS"};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.activity.requestPermissions(permissions, 110);
        }
    }
}
