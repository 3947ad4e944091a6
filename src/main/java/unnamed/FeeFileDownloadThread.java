/*
 * Background thread that has the manager download the named file into the app's private files
 * directory, keeping the download off the calling thread.
 */
package unnamed;

class FeeFileDownloadThread extends Thread {
    final PayManager manager;
    final String fileName;

    FeeFileDownloadThread(PayManager payManager, String fileName) {
        manager = payManager;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        manager.downloadFile(manager.activity.getFilesDir().getAbsolutePath(), fileName);
    }
}
