// Stand-in for the Basic-for-Android dialog helper (outside code): the modal wait of Msgbox2 and InputList.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    /** The person at the device: answers an open modal dialog, or returns false when nobody is there to. */
    public interface User {
        boolean answer(android.app.Dialog dialog);
    }

    /** Set by the host that stands for the user (the start command, a test). */
    public static User user;

    public static void dismiss(boolean closing) {
        isDismissing = closing;
    }

    /** The runtime's modal wait: returns once the dialog is answered, or when nobody answers it. */
    public static void waitForMessage(android.app.Dialog dialog) {
        while (dialog.isShowing() && user != null && user.answer(dialog)) {
        }
    }
}
