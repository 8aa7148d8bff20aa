// Stand-in for the libtastiera numeric keypad class (outside code): layout frmtastiera2 over the
// parent panel; the digits, sign, comma and back keys edit txttesto; confirm raises
// <prefix>_Conferma(text), the eraser <prefix>_Cancella on the callback; Annulla only closes.
package b4a.example;


import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class libtastiera extends B4AClass.ImplB4AClass {
    public PanelWrapper _pnlincasso;
    public EditTextWrapper _txttesto;
    public LabelWrapper _lbltastiera;
    private PanelWrapper host;
    private Object callback;
    private String prefix;

    public void _initialize(BA parentBA, PanelWrapper parent, Object callbackTarget, String eventPrefix) throws Exception {
        ba = new BA(parentBA, this, null, getClass().getName());
        ba.loadHtSubs(getClass());
        host = new PanelWrapper();
        host.Initialize(ba, "");
        parent.AddView(host.getObject(), 0, 0, parent.getWidth(), parent.getHeight());
        host.LoadLayout("frmtastiera2", ba);
        host.setVisible(false);
        callback = callbackTarget;
        prefix = eventPrefix;
    }

    public void _startkeyboard(String text, String fieldName) {
        _txttesto.setText(text);
        if (_lbltastiera != null) _lbltastiera.setText(fieldName);
        host.setVisible(true);
        host.BringToFront();
    }

    private void key(String k) {
        _txttesto.setText(_txttesto.getText() + k);
    }

    public void _cmd0_click() { key("0"); }
    public void _cmd1_click() { key("1"); }
    public void _cmd2_click() { key("2"); }
    public void _cmd3_click() { key("3"); }
    public void _cmd4_click() { key("4"); }
    public void _cmd5_click() { key("5"); }
    public void _cmd6_click() { key("6"); }
    public void _cmd7_click() { key("7"); }
    public void _cmd8_click() { key("8"); }
    public void _cmd9_click() { key("9"); }

    public void _cmdvirgola_click() {
        if (!_txttesto.getText().contains(",")) key(",");
    }

    public void _cmdpiumeno_click() {
        String t = _txttesto.getText();
        _txttesto.setText(t.startsWith("-") ? t.substring(1) : "-" + t);
    }

    public void _cmdback_click() {
        String t = _txttesto.getText();
        if (t.length() > 0) _txttesto.setText(t.substring(0, t.length() - 1));
    }

    public void _cmdcanc_click() {
        _txttesto.setText("");
    }

    public void _imgcancella_click() {
        host.setVisible(false);
        Common.CallSubNew(ba, callback, prefix + "_Cancella");
    }

    public void _cmdconfermatastiera_click() {
        host.setVisible(false);
        Common.CallSubNew2(ba, callback, prefix + "_Conferma", _txttesto.getText());
    }

    public void _cmdannullatastiera_click() {
        host.setVisible(false);
    }
}
