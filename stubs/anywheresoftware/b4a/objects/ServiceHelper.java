// Stand-in for the Basic-for-Android service starter (outside code): starts the starter service
// module once (Service_Create) and lets the activity go on.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean b4aHost) {
            try {
                Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
                if (starter.getField("processBA").get(null) == null) {
                    starter.getMethod("createModule", android.content.Context.class).invoke(null, activity);
                    activity.startService(new Intent(activity, starter));
                }
                return true;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
