/*
 * Holds the app's cloud-to-device messaging permission name as a constant, prefixed with the
 * package name.
 */
package landenia.girlfriendmobilenumberlocationtracker;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE =
                "landenia.girlfriendmobilenumberlocationtracker.permission.C2D_MESSAGE";
    }
}
