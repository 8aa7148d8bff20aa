// Stand-in for the Reflection library (outside code): fields and methods of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Calls method with one argument of the named type ("java.lang.int" is int). */
    public Object RunMethod2(String method, String arg, String type) throws Exception {
        Class<?> t;
        Object v;
        if (type.equals("java.lang.int")) {
            t = int.class;
            v = Integer.parseInt(arg);
        } else if (type.equals("java.lang.boolean")) {
            t = boolean.class;
            v = Boolean.parseBoolean(arg);
        } else {
            t = String.class;
            v = arg;
        }
        Method m = Target.getClass().getMethod(method, t);
        return m.invoke(Target, v);
    }
}
