// Stand-in for the mymsgbox dialog class (outside code): on "yes" it calls callbackSub on the target.
package b4a.example;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class mymsgbox {
    private BA ba;
    private Object target;

    public void _initialize(BA ba, ActivityWrapper host, Object callbackTarget) {
        this.ba = ba;
        this.target = callbackTarget;
    }

    public void _setcolor(int color) {
    }

    public void _messaggio(String text, String title, String yes, String no, final String callbackSub, String second, int style) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(text);
        b.setPositiveButton(yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                if (callbackSub.length() > 0) Common.CallSubNew(ba, target, callbackSub);
            }
        });
        if (no != null && no.length() > 0) b.setNegativeButton(no, null);
        b.show();
    }
}
