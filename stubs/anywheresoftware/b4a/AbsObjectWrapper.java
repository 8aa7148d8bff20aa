// Stand-in for the Basic-for-Android object wrapper base (outside code): one wrapped object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> {
    private Object object;

    public void setObject(T o) {
        object = o;
    }

    @SuppressWarnings("unchecked")
    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return (T) object;
    }

    @SuppressWarnings("unchecked")
    public T getObjectOrNull() {
        return (T) object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper) wrapper).object = o;
        return wrapper;
    }

    @Override
    public String toString() {
        return String.valueOf(object);
    }
}
