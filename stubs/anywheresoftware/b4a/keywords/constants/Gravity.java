// Stand-in for the Basic-for-Android Gravity constants (outside code).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER;
    public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
    public static final int CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL;
    public static final int LEFT = android.view.Gravity.LEFT;
    /**
     * Basic-for-Android also defines TOP, BOTTOM, FILL and NO_GRAVITY.
     */
    public static final int RIGHT = android.view.Gravity.RIGHT;
}
