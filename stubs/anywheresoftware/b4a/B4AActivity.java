// Stand-in for the Basic-for-Android activity interface (outside code).
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
