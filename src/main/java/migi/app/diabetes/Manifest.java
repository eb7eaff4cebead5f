/*
 * Holds this package's C2D_MESSAGE permission name as a string constant.
 */
package migi.app.diabetes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="migi.app.diabetes.permission.C2D_MESSAGE";
    }
}
