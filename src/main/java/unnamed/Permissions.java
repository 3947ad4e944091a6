package unnamed;

/**
 * Custom permission names declared by the app
 */
public final class Permissions {

    /**
     * Permission strings are tied to the application ID and must change with it.
     */
    public static final class PermissionNames {
        public static final String C2D_MESSAGE = "com.dn.tgxm.gg.permission.C2D_MESSAGE";
        public static final String KW_SDK_BROADCAST = "com.dn.tgxm.gg.permission.KW_SDK_BROADCAST";
    }
}
