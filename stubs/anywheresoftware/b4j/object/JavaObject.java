// Stand-in for the JavaObject library (outside code): instances, static members and methods by name,
// picked by argument count and types (boxed values match primitive parameters).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
    private Class<?> cls;

    @Override
    public void setObject(Object o) {
        super.setObject(o);
        cls = o == null ? null : o.getClass();
    }

    /** Class by name; nested classes may be named with dots. */
    private static Class<?> find(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw e;
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Class<?> c = find(className);
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> k : c.getConstructors()) {
            if (matches(k.getParameterTypes(), a)) {
                setObject(k.newInstance(a));
                return this;
            }
        }
        throw new NoSuchMethodException(className + " constructor");
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        super.setObject(null);
        cls = find(className);
        return this;
    }

    public JavaObject InitializeContext(BA ba) {
        setObject(ba.activity != null ? ba.activity : BA.applicationContext);
        return this;
    }

    @Override
    public boolean IsInitialized() {
        return cls != null;
    }

    public Object GetField(String name) throws Exception {
        Field f = cls.getField(name);
        return f.get(Modifier.isStatic(f.getModifiers()) ? null : getObjectOrNull());
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && matches(m.getParameterTypes(), a)) {
                    m.setAccessible(true);
                    return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : getObjectOrNull(), a);
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = box(types[i]);
            if (args[i] != null && !t.isInstance(args[i])) return false;
            if (args[i] == null && types[i].isPrimitive()) return false;
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == boolean.class) return Boolean.class;
        return Character.class;
    }
}
