// Stand-in for the Basic-for-Android runtime core (outside code): subs found by name and called
// by reflection, events, resumable subs, the process-wide handler and the conversion helpers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    /** Module state shared by a process BA and its activity BA. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        boolean activityPaused = true;
        Exception lastException;
    }

    public HashMap<String, Method> htSubs;
    public final BA processBA;
    public final SharedProcessBA sharedProcessBA;
    public final Activity activity;
    public final Context context;
    public final String className;
    /** The activity's root layout (activity BA only). */
    public final BALayout vg;
    private final Object eventsTarget;

    /** Process BA of a module (target null: static subs), or the activity BA of an activity. */
    public BA(Context ctx, BALayout layout, BA sharedProcessBA, String pkg, String className) {
        if (applicationContext == null) applicationContext = ctx.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = ctx.getResources().getDisplayMetrics().density;
        this.context = ctx;
        this.activity = ctx instanceof Activity ? (Activity) ctx : null;
        this.className = className;
        this.processBA = sharedProcessBA;
        this.sharedProcessBA = sharedProcessBA == null ? new SharedProcessBA() : sharedProcessBA.sharedProcessBA;
        this.eventsTarget = null;
        this.vg = layout;
    }

    /** BA of a class instance: its subs are the owner's methods. */
    public BA(BA parent, Object owner, HashMap<String, Method> htSubs, String className) {
        BA root = parent.processBA == null ? parent : parent.processBA;
        this.context = root.context;
        this.activity = parent.activity != null ? parent.activity : root.currentActivity();
        this.className = className;
        this.processBA = root;
        this.sharedProcessBA = new SharedProcessBA();
        this.eventsTarget = owner;
        this.vg = parent.vg;
        this.htSubs = htSubs;
    }

    private Activity currentActivity() {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return a == null ? null : a.activity;
    }

    /** The BA whose subs run for this one: an activity BA raises on its process BA. */
    /** The instance whose subs this BA runs (null for a module's static subs). */
    public Object getTarget() {
        return subsBA().eventsTarget;
    }

    private BA subsBA() {
        return htSubs == null && processBA != null ? processBA : this;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && !htSubs.containsKey(n.substring(1).toLowerCase(cul)))
                htSubs.put(n.substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String name) {
        BA b = subsBA();
        return b.htSubs != null && b.htSubs.containsKey(name.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, false, params);
            }
        });
        return null;
    }

    public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
        return null;
    }

    /** Calls the sub named event (lower-cased); a resumable sub waiting for it is resumed instead. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        BA b = subsBA();
        String name = event.toLowerCase(cul);
        if (anywheresoftware.b4a.keywords.Common.resumeWaiter(name, sender, params)) return null;
        Object old = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (b.eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) b.eventsTarget).callSub(name, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = b.htSubs == null ? null : b.htSubs.get(name);
            if (m == null) {
                if (throwErrorIfMissingSub) throw new RuntimeException("Sub " + name + " was not found.");
                return null;
            }
            Object target = Modifier.isStatic(m.getModifiers()) ? null : b.eventsTarget;
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            // like the runtime's error dialog: the error is logged and the raiser goes on
            Throwable t = e.getCause();
            Log.e("B4A", "Error in sub " + name, t);
            if (t instanceof Exception) setLastException((Exception) t);
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            if (e instanceof RuntimeException) throw (RuntimeException) e;
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(old);
        }
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.activityPaused = paused;
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.activityPaused;
    }

    /**
     * An empty body here, so activity results are dropped; the B4A runtime passes each result to
     * the object that started the activity for that request code.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    private BA root() {
        return processBA == null ? this : processBA;
    }

    public void setLastException(Exception e) {
        root().sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return root().sharedProcessBA.lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    /**
     * Each call starts a new thread and container and taskId are ignored; the B4A runtime submits
     * the task to its shared thread pool instead.
     */
    public static void submitRunnable(Runnable r, Object container, int taskId) {
        new Thread(r).start();
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(float f) {
        return NumberToString(Double.parseDouble(Float.toString(f)));
    }

    public static String NumberToString(int i) {
        return String.valueOf(i);
    }

    public static String NumberToString(long l) {
        return String.valueOf(l);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return (long) Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : String.valueOf(o).charAt(0);
    }

    /** Index of the first case equal to value, -1 if none; numbers compare by value. */
    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++) {
            Object c = cases[i];
            if (value instanceof Number && c instanceof Number) {
                if (((Number) value).doubleValue() == ((Number) c).doubleValue()) return i;
            } else if (value == null ? c == null : value.equals(c)) return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean includeDefaults) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                if (sb.length() > 1) sb.append(", ");
                sb.append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    public static boolean fastSubCompare(String a, String b) {
        return a.equalsIgnoreCase(b);
    }

    @SuppressWarnings("unchecked")
    public static <T> T numberCast(Class<T> cls, Object o) {
        Number n = (Number) o;
        if (cls == byte.class || cls == Byte.class) return (T) Byte.valueOf(n.byteValue());
        if (cls == short.class || cls == Short.class) return (T) Short.valueOf(n.shortValue());
        if (cls == int.class || cls == Integer.class) return (T) Integer.valueOf(n.intValue());
        if (cls == long.class || cls == Long.class) return (T) Long.valueOf(n.longValue());
        if (cls == float.class || cls == Float.class) return (T) Float.valueOf(n.floatValue());
        return (T) Double.valueOf(n.doubleValue());
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    /** A sub that waits (Sleep, WaitFor) and is resumed later at its saved state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Author {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Version {
        float value();
    }
}
