// Stand-in for the Basic-for-Android dialog helper (outside code).
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean closing) {
        isDismissing = closing;
    }
}
