/*
 * Base result of a social operation: a return code, 0 by default, and a reason, empty by default.
 */
package unnamed;

import java.util.HashMap;

public class SocialResult {
    private int retCode = 0;
    private String reason = "";

    public int getRetCode() {
        return this.retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Adds retCode as decimal text plus the reason; subclasses call this first, then add their own
     * keys.
     */
    public void getHashMap(HashMap<String, String> map) {
        map.put("retCode", String.valueOf(getRetCode()));
        map.put("reason", getReason());
    }
}
