package unnamed;

/**
 * Default listener used by AdConfigParser.handleClick(item). Each open type goes to a platform
 * call, and app opens do nothing.
 */
public class OpenActionHandler implements AdItem.OpenActionListener {

    @Override
    public void onOpenMarket(String url) {
        openMarket(url);
    }

    @Override
    public void onOpenApp(String param) {
    }

    @Override
    public void onOpenUrl(String url) {
        openUrl(url);
    }

    @Override
    public void onOpenMiniProgram(String miniId, String path) {
        openMiniProgram(miniId, path);
    }

    @Override
    public void onOpenDownload(String url) {
        openDownload(url);
    }

    private void openUrl(String url) {
        // Only this action skips a null or empty link; the market, download and mini-program calls
        // get their values unchanged.
        if (url != null && url.length() > 0) {
            SdkManager.getInstance().openInnerUrl(url);
        }
    }

    private void openMiniProgram(String miniId, String path) {
        SdkPlatform.openMiniProgram(miniId, path);
    }

    private void openMarket(String url) {
        PayManager.getInstance().openMarket(url);
    }

    private void openDownload(String url) {
        SdkManager.getInstance().downloadApp(url);
    }
}
