/*
 * Runnable that shows a progress dialog on the manager's activity and stores it in the shared
 * field that DismissProgressTask later closes. The text is Chinese when the country code is
 * exactly CN and English otherwise.
 */
package unnamed;

import android.app.ProgressDialog;

import com.google.extra.platform.Utils;

class ShowProgressTask implements Runnable {
    final PayManager manager;

    ShowProgressTask(PayManager payManager) {
        manager = payManager;
    }

    @Override
    public void run() {
        if(!"CN".equals(Utils.getCountry())){
            manager.progressDialog = ProgressDialog.show(manager.activity, "Tips",
                    "Please wait a moment is getting orders...");
        }else {
            manager.progressDialog = ProgressDialog.show(manager.activity, "提示",
                    "正在获取订单请稍等...");
        }
    }
}
