/*
 * Receives OAID support from the identifier supplier and saves it to the given SharedPreferences:
 * the support flag on every call, plus the OAID under oaid when supported with a non-null
 * supplier.
 */
package unnamed;

import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.libVigame.VigameLog;
import com.libVigame.VigameStartActivity;

public class OaidListener implements IIdentifierListener {
    final VigameStartActivity activity;
    final SharedPreferences preferences;

    public OaidListener(VigameStartActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        VigameLog.d("VigameStartActivity", "onCreate   OnSupport b = " + isSupport);
        SharedPreferences.Editor editor = preferences.edit();
        // When unsupported, any previously saved oaid stays in place, since nothing removes it.
        if (isSupport && idSupplier != null) {
            VigameLog.d("VigameStartActivity", "onCreate   getOAID = " + idSupplier.getOAID());
            editor.putString("oaid", idSupplier.getOAID());
        }
        editor.putBoolean("support_oaid", isSupport);
        editor.apply();
    }
}
