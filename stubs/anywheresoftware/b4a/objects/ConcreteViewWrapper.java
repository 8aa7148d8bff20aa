// Stand-in for the Basic-for-Android wrapper of any view (outside code).
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
