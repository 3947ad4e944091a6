package unnamed;

/**
 * Downloads into the activity's files dir, where readConfigText looks first.
 */
class FilesDirInitThread extends Thread {
    final PayManager manager;
    final String fileName;

    FilesDirInitThread(PayManager payManager, String fileName) {
        manager = payManager;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        manager.downloadFile(manager.activity.getFilesDir().getAbsolutePath(), fileName);
    }
}
