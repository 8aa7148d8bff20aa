// Stand-in for the Basic-for-Android class-module base (outside code).
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        public BA getBA() {
            return ba;
        }

        public BA getActivityBA() {
            BA root = ba.processBA == null ? ba : ba.processBA;
            BA a = root.sharedProcessBA.activityBA == null ? null : root.sharedProcessBA.activityBA.get();
            return a == null ? root : a;
        }
    }
}
