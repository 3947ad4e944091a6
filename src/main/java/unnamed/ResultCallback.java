/*
 * Single-method callback that receives a social operation's result, which some tasks pass as null.
 */
package unnamed;

public interface ResultCallback {
    void onResult(SocialResult result);
}
