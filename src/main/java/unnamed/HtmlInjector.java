package unnamed;

/**
 * Injects script content into an html document
 */
public final class HtmlInjector {

    private HtmlInjector() {}
    
    /**
     * Injects a script into an html document
     *
     * @param html the html to inject the script into
     * @param script the script to get injected
     * */
    public static String injectScriptContentIntoHtml(String html, String script) {
        // Delegates to ScriptInjector; this class adds no handling of its own.
        return ScriptInjector.inject(html, script);
    }
}
