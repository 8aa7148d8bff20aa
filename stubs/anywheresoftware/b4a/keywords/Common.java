// Stand-in for the Basic-for-Android keywords (outside code): sub calls by name, resumable subs,
// numbers, dialogs and the DateTime, File, Bit, Regex, Colors and Gravity objects.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final DateTime DateTime = null;
    public static final File File = null;
    public static final Bit Bit = null;
    public static final Regex Regex = null;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final DialogResponse DialogResponse = null;

    /** Resumable subs waiting for an event: {event, sender filter, sub, BA}. */
    private static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();

    public static void LogImpl(String id, String message, int color) {
        Log(message);
    }

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    public static Object LastException(BA ba) {
        return ba.getLastException();
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int Asc(char c) {
        return c;
    }

    public static char Chr(int i) {
        return (char) i;
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Round2(double d, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(d * f) / f;
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String NumberFormat2(double d, int minInt, int maxFrac, int minFrac, boolean grouping) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(BA.cul));
        f.setMinimumIntegerDigits(minInt);
        f.setMaximumFractionDigits(maxFrac);
        f.setMinimumFractionDigits(minFrac);
        f.setGroupingUsed(grouping);
        return f.format(d);
    }

    public static String SmartStringFormatter(String format, Object value) {
        if (value instanceof Number) return BA.NumberToString(((Number) value).doubleValue());
        return String.valueOf(value);
    }

    public static List ArrayToList(Object[] items) {
        List l = new List();
        l.setObject(new ArrayList<Object>(Arrays.asList(items)));
        return l;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (BA.applicationContext.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (BA.applicationContext.getResources().getDisplayMetrics().heightPixels * percent / 100);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows the question and waits for the answer: the button's DialogResponse, CANCEL when nobody answers. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
            Object icon, BA ba) {
        final AlertDialog d = new AlertDialog.Builder(ba.activity != null ? ba.activity : ba.context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, null).setNeutralButton(cancel, null).setNegativeButton(negative, null).show();
        final int[] answer = {anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL};
        for (final int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE})
            d.getButton(which).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    answer[0] = which;
                    d.dismiss();
                }
            });
        anywheresoftware.b4a.Msgbox.waitForMessage(d);
        return answer[0];
    }

    /** Shows the list and waits for the choice: the item's index, CANCEL when nobody chooses. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        CharSequence[] names = new CharSequence[items.getSize()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.Get(i));
        final int[] answer = {anywheresoftware.b4a.keywords.constants.DialogResponse.CANCEL};
        AlertDialog d = new AlertDialog.Builder(ba.activity != null ? ba.activity : ba.context).setTitle(title)
                .setItems(names, new android.content.DialogInterface.OnClickListener() {
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        answer[0] = which;
                    }
                }).show();
        anywheresoftware.b4a.Msgbox.waitForMessage(d);
        return answer[0];
    }

    /** The object (a view, not its wrapper) that raised the current event. */
    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** The BA whose subs a CallSub target runs: a module class's process BA or a class instance's. */
    private static BA targetBA(Object target) {
        if (target instanceof Class) {
            try {
                return (BA) ((Class<?>) target).getField("processBA").get(null);
            } catch (Exception e) {
                return null;
            }
        }
        if (target instanceof B4AClass) return ((B4AClass) target).getBA();
        return null;
    }

    private static Object callSub(BA ba, Object target, String sub, Object... args) {
        BA t = targetBA(target);
        if (t == null) return "";
        Object r = t.raiseEvent2(null, true, sub, false, args);
        return r == null ? "" : r;
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        BA t = targetBA(target);
        return t != null && t.subExists(sub);
    }

    public static Object CallSubNew(BA ba, Object target, Object sub) {
        return callSub(ba, target, String.valueOf(sub));
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        return callSub(ba, target, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(ba, target, sub, arg1, arg2);
    }

    public static void CallSubDelayed(final BA ba, final Object target, final String sub) {
        BA.handler.post(new Runnable() {
            public void run() {
                callSub(ba, target, sub);
            }
        });
    }

    public static void CallSubDelayed2(final BA ba, final Object target, final String sub, final Object arg) {
        BA.handler.post(new Runnable() {
            public void run() {
                callSub(ba, target, sub, arg);
            }
        });
    }

    /** Starts the activity module (its class) or the intent. */
    public static void StartActivity(BA ba, Object activity) {
        android.content.Context c = ba.activity != null ? ba.activity : ba.context;
        android.content.Intent i = activity instanceof Class ? new android.content.Intent(c, (Class<?>) activity)
                : (android.content.Intent) activity;
        if (ba.activity == null) i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void DoEvents() {
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                resume(rs, ba, null);
            }
        }, Math.max(0, ms));
    }

    private static void resume(BA.ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Resumes rs with the event's arguments once event is raised by sender (any sender if null). */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
        if (sender instanceof BA.ResumableSub && ((BA.ResumableSub) sender).completed) {
            final BA.ResumableSub done = (BA.ResumableSub) sender;
            final BA fba = ba;
            final BA.ResumableSub frs = rs;
            BA.handler.post(new Runnable() {
                public void run() {
                    resume(frs, fba, new Object[] {ResumableSubWrapper.resultOf(done)});
                }
            });
            return;
        }
        synchronized (waiters) {
            waiters.add(new Object[] {event.toLowerCase(BA.cul), sender, rs, ba});
        }
    }

    /** Called by BA for each raised event: true when a waiting resumable sub took it. */
    public static boolean resumeWaiter(String event, Object sender, Object[] args) {
        Object[] found = null;
        synchronized (waiters) {
            for (Iterator<Object[]> it = waiters.iterator(); it.hasNext();) {
                Object[] w = it.next();
                if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
                    it.remove();
                    found = w;
                    break;
                }
            }
        }
        if (found == null) return false;
        resume((BA.ResumableSub) found[2], (BA) found[3], args);
        return true;
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rs, Object result) {
        ResumableSubWrapper.complete(rs, result);
        resumeWaiter("complete", rs, new Object[] {result});
    }

    /** Handle on a running resumable sub (Wait For (rs) Complete (result As ...)). */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
        private static final java.util.WeakHashMap<BA.ResumableSub, Object> results = new java.util.WeakHashMap<BA.ResumableSub, Object>();

        static void complete(BA.ResumableSub rs, Object result) {
            rs.completed = true;
            results.put(rs, result);
        }

        static Object resultOf(BA.ResumableSub rs) {
            return results.get(rs);
        }
    }
}
