/*
 * Sets up the process-wide runtime the first time the service is created. createModule builds
 * processBA, loads the handler subs, initializes the process globals and then raises
 * service_create. _db is constructed in _process_globals and initialized in _service_create, so
 * the former must run first.
 */
package com.valsatro.tracer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Starter service: created before the first activity, it opens the database in _db.
 */
public class starter extends Service {
public static BA processBA;
public static androlda _db = null;
public Common __c = null;
public b4a.example.palmofnc _palmofnc = null;
public com.valsatro.tracer.main _main = null;
public com.valsatro.tracer.funzioni _funzioni = null;
/**
 * Creates the module once per process: process globals, then Service_Create. Returns false when
 * it already exists.
 */
public static boolean createModule(Context context) {
    // processBA also serves as the created flag, so later onCreate calls skip the setup.
    if (processBA != null)
        return false;
    processBA = new BA(context.getApplicationContext(), null, null, "com.valsatro.tracer", "com.valsatro.tracer.starter");
    processBA.loadHtSubs(starter.class);
    main.initializeProcessGlobals();
    // Raised last, so its handler runs only after the globals are initialized.
    processBA.raiseEvent2(null, true, "service_create", false);
    return true;
}
@Override
public void onCreate() {
    super.onCreate();
    createModule(this);
}
@Override
public int onStartCommand(Intent intent, int flags, int startId) {
    processBA.raiseEvent(null, "service_start", (Object) null);
    // If the system kills the service, it is not restarted until a new start request arrives.
    return START_NOT_STICKY;
}
@Override
public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is only started.
    return null;
}
public static String  _process_globals() throws Exception{
_db = new androlda();
return "";
}
public static String  _service_create() throws Exception{
_db._initialize(processBA);
return "";
}
public static String  _service_start(Object _startingintent) throws Exception{
return "";
}
}
