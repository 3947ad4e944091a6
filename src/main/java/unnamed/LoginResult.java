/*
 * Social result that also carries a login type, 0 by default, and adds it as the "loginType" entry
 * after the base retCode and reason keys.
 */
package unnamed;

import java.util.HashMap;

public class LoginResult extends SocialResult {
    protected int loginType = 0;

    public int getLoginType() {
        return this.loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public void getHashMap(HashMap<String, String> map) {
        super.getHashMap(map);
        map.put("loginType", String.valueOf(this.loginType));
    }
}
