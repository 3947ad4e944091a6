package unnamed;

import java.util.Locale;

/**
 * Puts a script element into an html document, before its closing body tag, or at its end.
 */
final class ScriptInjector {

    private ScriptInjector() {}

    static String inject(String html, String script) {
        String element = "<script type=\"text/javascript\">" + script + "</script>";
        // Finds the last closing body tag in any case; without one, the script goes at the end.
        int at = html.toLowerCase(Locale.ROOT).lastIndexOf("</body>");
        return at < 0 ? html + element : html.substring(0, at) + element + html.substring(at);
    }
}
