/*
 * Social result whose account id is always empty and whose map has only the base keys.
 */
package unnamed;

import java.util.HashMap;

public class UserInfoResult extends SocialResult {
    public String getAccountId() {
        return "";
    }

    @Override
    public void getHashMap(HashMap<String, String> map) {
        super.getHashMap(map);
    }
}
