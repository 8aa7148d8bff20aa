package com.valsatro.tracer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.frmconfigurazioneftp;
import b4a.example.frmftp;
import b4a.example.funzioniftp;
import b4a.example.gpslocator;
import b4a.example.mymsgbox;
import b4a.example.palmofnc;
import b4a.example.palmomenu;

import flm.b4a.ultimatelistview.UltimateListViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class frmmonitor extends Activity implements B4AActivity{
	/**
	 * The one instance that every static sub dereferences for views and helpers; onPause sets it
	 * to null and onResume or onCreate sets it again.
	 */
	public static frmmonitor mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout, so that afterFirstLayout runs only
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised, and passed to that
	 * event as its first-time argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process, on the first onCreate, and reused by later instances of this
	 * activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing, so the next onCreate can finish it and
     * avoid two live copies.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached answer to whether an activity_keypress sub exists; it stays null until the first key
     * press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Drives the periodic scan through its Tick event; its interval comes from _main._frequenzamon.
 */
public static Timer _refresh= null;
/**
 * MAC and name of the datalogger being contacted, set by _controllodatalogger2 and read by
 * _disconnect_finish and _error_datalogger.
 */
public static String _mac= "";
public static String _nome= "";
public static Serial.BluetoothAdmin _blu= null;
/**
 * Entries are main._ible records; in removal mode index 0 holds a "SELEZIONA TUTTO" placeholder
 * with an empty Mac.
 */
public static List _listable= null;
public static String _alertsensor= "";
/**
 * Scan cursor into _listable: -1 right after a tick, and any value at or past the list size ends
 * the scan.
 */
public static int _ultimodl= 0;
/**
 * Set by _error_datalogger and cleared by _mostratemp_finish; _disconnect_finish uses it to choose
 * between writing an error row and writing the measured temperature.
 */
public static boolean _inerrore= false;
/**
 * Removal mode: the list shows checkboxes instead of the temperature grid, and
 * _controlladatalogger stops advancing the scan.
 */
public static boolean _devorimuovere= false;
/**
 * When true, _initialize_finish dismisses the connection instead of reading temperatures.
 */
public static boolean _devochiudere= false;
/**
 * True between activity_pause and the next activity_resume; while set, _disconnect_finish stops
 * the scan chain.
 */
public static boolean _sonoinpause= false;
public Common __c = null;
public ImageViewWrapper _imgmenu = null;
public LabelWrapper _lbltitle = null;
public PanelWrapper _lstdatalogger = null;
public PanelWrapper _pnlsfondo = null;
public palmomenu _menudx = null;
public UltimateListViewWrapper _lsttemperature = null;
public com.valsatro.tracer.tempble _bt = null;
public mymsgbox _msg = null;
public palmofnc _palmofnc = null;
public gpslocator _gpslocator = null;
public dateutils _dateutils = null;
public frmftp _frmftp = null;
public funzioniftp _funzioniftp = null;
public frmconfigurazioneftp _frmconfigurazioneftp = null;
public com.valsatro.tracer.main _main = null;
public com.valsatro.tracer.funzioni _funzioni = null;
public com.valsatro.tracer.httputilsservice _httputilsservice = null;
public com.valsatro.tracer.starter _starter = null;
public com.valsatro.tracer.httputils2service _httputils2service = null;

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions,
									   int[] grantResults) {
	// Each permission is raised as its own activity_permissionresult event carrying the permission
	// and whether its result equals 0, which is PackageManager.PERMISSION_GRANTED.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}

}
    
public static Class<?> getObject() {
		return frmmonitor.class;
	}
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// Results go to processBA first, and then the hook runs with only the request and result
		// codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    private static void initializeGlobals() {
        // Runs the _globals sub by its event name, resetting the per-activity views and state.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// Only the first creation in the process builds processBA, loads the sub table and sets the
	// device scale used for dip conversions.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.valsatro.tracer", "com.valsatro.tracer.frmmonitor");
		
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		// A paused earlier instance that is still alive is finished so only this one remains.
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (frmmonitor).");
		   p.finish();
		}
    }
    // Events stay marked as paused until afterFirstLayout has raised activity_create.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    if (!includeTitle) {
        // Window features must be requested before setContentView below, or Android throws.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
    }
        
    // Cleared so nothing reaches an old activity BA until afterFirstLayout installs the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    // Reset so the WaitForLayout poll below runs afterFirstLayout for this instance.
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // When startFromActivity returns true, the layout poll is started here after 5 ms.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width, then pins its layout parameters
	 * to the measured size and calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means Android has not measured the layout yet, so the check is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced while waiting for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valsatro.tracer", "com.valsatro.tracer.frmmonitor");
        
        // Held weakly, so the process-wide BA does not keep this activity alive after it is gone.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart from 0 for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valsatro.tracer.frmmonitor", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals through the main class, then the per-activity globals, must both exist
        // before activity_create runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (frmmonitor) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because onPause can clear mostCurrent while activity_create runs; in that
		// case no resume is raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (frmmonitor) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu is called reflectively, and any failure is only printed.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item, so onCreateOptionsMenu returns false when no
		// items were ever added.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
                    // The action bar home button is enabled only when an
                    // activity_actionbarhomeclick sub exists to handle it.
                    if (processBA.subExists("activity_actionbarhomeclick")) {
	                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    	getClass().getMethod("getActionBar").invoke(this), true);   
	                }
                } catch (Exception e) {
		            e.printStackTrace();
		        }
            // A hook that returns true takes over the menu, and the stored items are then not
            // added.
            if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
                return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul so the click raises the matching
			// "<name>_click" sub.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            super.onPrepareOptionsMenu(menu);
		    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		    return true;
		    
        }
	 @Override
	 protected void onStart() {
		 super.onStart();
		 processBA.runHook("onstart", this, null);
	}
	 @Override
	 protected void onStop() {
	    super.onStop();
        processBA.runHook("onstop", this, null);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// A hook that returns true consumes the key before any sub sees it.
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the keypress sub runs later from
			// the handler queue; the sub's result can then only finish the activity or not.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the sub synchronously, so its result decides whether Android also
				// handles the key.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key, and a false result for
		 * Back finishes the activity. With _activity_keypress below, Back returns true and is
		 * swallowed, while any other key returns false and falls through.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
    		return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// Here as well, a null or true result from activity_keyup consumes the key.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it rather than the launch
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout finished, and then no
        // activity_pause is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (frmmonitor) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared here and restored in onResume; the static subs rely on it while the activity is
        // active.
        mostCurrent = null;

        // An instance left unfinished is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	 public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	 public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is raised later from the handler, after the system's own onResume work.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the activity it was posted for is still mostCurrent; it is
     * held weakly so a pending message does not keep the activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (frmmonitor) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
    public static void initializeProcessGlobals() {
			
            try {
                // The main class is found by package name at run time, and any lookup or
                // invocation failure is rethrown as a RuntimeException.
                Class<?> mainCls = Class.forName(BA.applicationContext.getPackageName() + ".main");
                mainCls.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
/**
 * Sets up the screen, the timer, the side menu and the Bluetooth admin, then loads the list and
 * starts the first scan at once. Errors are caught and written to the error log, so create never
 * throws.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._funzioni._scrividebug(mostCurrent.activityBA,"Sono nel Create");
try {
mostCurrent._funzioni._poslog ="21.1";
// Removal mode is cleared only on the process's first creation; later creations keep the static
// value.
if (_firsttime==Common.True) { 
mostCurrent._funzioni._poslog ="21.2";
_devorimuovere = Common.False;
 };
mostCurrent._funzioni._poslog ="21.3";
mostCurrent._msg._initialize(mostCurrent.activityBA,mostCurrent._activity,frmmonitor.getObject());
mostCurrent._msg._setcolor(Colors.ARGB(255,(int) (0),(int) (118),(int) (188)));
// The views styled below come from this layout, so it has to load first.
mostCurrent._activity.LoadLayout("LayMonitor",mostCurrent.activityBA);
mostCurrent._funzioni._poslog ="21.4";
// A frequency of 0 falls back to 60000 ms, one scan per minute.
if (mostCurrent._main._frequenzamon ==0) { 
mostCurrent._main._frequenzamon =60000;
 };
mostCurrent._funzioni._poslog ="21.5";
// The timer stays disabled here; _refreshlistatemperature enables it once the list is built.
_refresh.Initialize(processBA,"Refresh",mostCurrent._main._frequenzamon );
_refresh.setInterval(mostCurrent._main._frequenzamon );
_refresh.setEnabled(Common.False);
mostCurrent._funzioni._poslog ="21.6";
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("MONITOR TEMPERATURE"));
mostCurrent._lbltitle.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
mostCurrent._lbltitle.setTextColor(Colors.White);
mostCurrent._lbltitle.setColor(Colors.ARGB(255,(int) (0),(int) (118),(int) (188)));
mostCurrent._palmofnc._impostafontbold(mostCurrent.activityBA,(Object)(mostCurrent._lbltitle.getObject()));
mostCurrent._palmofnc._setlabeltextsize(mostCurrent.activityBA,mostCurrent._lbltitle,(float) (18));
mostCurrent._funzioni._poslog ="21.7";
mostCurrent._palmofnc._sizethatfits(mostCurrent.activityBA,File.getDirAssets(),"biotrace_parti-02.png",mostCurrent._imgmenu);
// The side menu raises its clicks under the "PM" prefix, which reaches _pm_clickname.
mostCurrent._menudx._initialize(mostCurrent.activityBA,mostCurrent._palmofnc._gettextsize(mostCurrent.activityBA,(int) (20)),(int) (1),Common.DipToCurrent((int) (60)),frmmonitor.getObject(),"PM");
mostCurrent._funzioni._poslog ="21.8";
// The end-of-transport entry is offered only when _main._finemissione equals 2.
if (mostCurrent._main._finemissione ==2) { 
mostCurrent._funzioni._poslog ="21.9";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("FINE TRASPORTO"),"finetrasporto.png");
 };
mostCurrent._funzioni._poslog ="21.10";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("BLUETOOTH"),"bluetooth.png");
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("CHIUDI"),"chiudi2.png");
_listable.Initialize();
_listable.Clear();
_devochiudere = Common.False;
// The admin raises its events under the "blu" prefix, which reaches _blu_statechanged.
_blu.Initialize(processBA,"blu");
mostCurrent._funzioni._poslog ="21.11";
// The list refresh enables the timer, and the tick right after disables it again and starts a scan
// from index 0.
_refreshlistatemperature();
_sonoinpause = Common.False;
_refresh_tick();
 } 
       catch (Exception e53) {
			processBA.setLastException(e53);
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Activity_Create");
 };
return "";
}
/**
 * Returns true only for Back, so the key is consumed and Back never closes this screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _keycode==KeyCodes.KEYCODE_BACK;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent._funzioni._scrividebug(mostCurrent.activityBA,"Sono nel Pause");
// The flag stops the scan chain in _disconnect_finish, and disabling the timer stops new scans
// from starting.
_sonoinpause = Common.True;
_refresh.setEnabled(Common.False);
// An open datalogger connection is dismissed so it does not outlive the pause.
if (mostCurrent._bt.IsInitialized()) { 
mostCurrent._bt._dismiss();
 };
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._funzioni._scrividebug(mostCurrent.activityBA,"Sono nel Resume");
// Reloads the list only after a real pause; the first resume after create finds the flag false and
// does nothing.
if (_sonoinpause==Common.True) { 
_sonoinpause = Common.False;
_refreshlistatemperature();
 };
return "";
}
public static String  _blu_statechanged(int _oldstate,int _state) throws Exception{
Common.LogImpl("839190529","state changed: "+BA.NumberToString(_oldstate),0);
// The scan continues only when the old state equals STATE_ON; _controlladatalogger relies on this
// event after it calls Enable.
if (_oldstate==android.bluetooth.BluetoothAdapter.STATE_ON) { 
_controllodatalogger2();
 };
return "";
}
/**
 * Returns the seconds from _dataini to _datafin. It sets the global DateTime format as a side
 * effect, which affects later parsing elsewhere.
 */
public static int  _calcolatempofromdate2(String _datafin,String _dataini,String _formatodata) throws Exception{
dateutils._period _tempodf = null;
long _date2 = 0L;
long _date1 = 0L;
DateTime.setDateFormat(_formatodata);
_date2 = DateTime.DateParse(_datafin);
_date1 = DateTime.DateParse(_dataini);
_tempodf = dateutils._periodbetween(mostCurrent.activityBA,_date1,_date2);
// Only days, hours, minutes and seconds are summed; for example 1 day 2 h 3 min 4 s gives 86400 +
// 7200 + 180 + 4 = 93784.
return _tempodf.Seconds+_tempodf.Minutes*60+_tempodf.Hours*3600+_tempodf.Days*24*3600;
}
public static String  _chk_checkedchange(boolean _checked) throws Exception{
int _posiz = 0;
CompoundButtonWrapper.CheckBoxWrapper _chk = null;
main._ible _dl = null;
int _altezza = 0;
int _i = 0;
int _i1 = 0;
try {
mostCurrent._funzioni._poslog ="21.40";
_chk = new CompoundButtonWrapper.CheckBoxWrapper();
// The sender is the checkbox that changed, and its tag holds the list index that
// _rowdtsfile_contentfiller stored in it.
_chk.setObject((CheckBox)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._funzioni._poslog ="21.41";
_posiz = mostCurrent._palmofnc._cintmia(mostCurrent.activityBA,_chk.getTag());
mostCurrent._funzioni._poslog ="21.42";
_dl = (main._ible)(_listable.Get(_posiz));
_dl.DaRimuovere =_checked;
mostCurrent._funzioni._poslog ="21.43";
// Index 0 is the select-all placeholder: it copies its state to every other entry and swaps its
// own label between the select and deselect texts.
if (_posiz==0) { 
mostCurrent._funzioni._poslog ="21.44";
if (_checked) { 
_dl.NomeDL ="DESELEZIONA TUTTO";
 }else {
_dl.NomeDL ="SELEZIONA TUTTO";
 };
mostCurrent._funzioni._poslog ="21.45";
_listable.Set(_posiz,(Object)(_dl));
mostCurrent._funzioni._poslog ="21.46";
{
final int step17 = 1;
final int limit17 = (int) (_listable.getSize()-1);
// Runs from 1 to size-1, so the placeholder is not touched again inside the loop.
for (_i = (int) (1) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17))  ) {
mostCurrent._funzioni._poslog ="21.47";
_dl = (main._ible)(_listable.Get(_i));
_dl.DaRimuovere =_checked;
mostCurrent._funzioni._poslog ="21.48";
_listable.Set(_i,(Object)(_dl));
 }
};
mostCurrent._funzioni._poslog ="21.49";
// Only the select-all case rebuilds the list, using one 60dip, full-width column, so every
// checkbox redraws with its new state.
mostCurrent._lsttemperature.ClearAllLayouts();
mostCurrent._funzioni._poslog ="21.50";
mostCurrent._lsttemperature.ClearContent(mostCurrent.activityBA);
_altezza = Common.DipToCurrent((int) (60));
mostCurrent._lsttemperature.AddRowLayout("RowDtsFile","RowDtsFile_Layout","RowDtsFile_ContentFiller",(int) (_altezza),(byte) (1),new int[]{Common.PerXToCurrent((float) (100),mostCurrent.activityBA)},Common.DipToCurrent((int) (1)),Colors.White,Common.True);
mostCurrent._lsttemperature.BulkAddItems(_listable.getSize(),"RowDtsFile",(int) (0));
 };
mostCurrent._funzioni._poslog ="21.51";
// The menu is rebuilt on any change: MONITOR, then RIMUOVI if at least one entry from index 1 on
// is checked, then CHIUDI.
mostCurrent._menudx._azzerarighe();
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("MONITOR"),"monitor.png");
mostCurrent._funzioni._poslog ="21.52";
{
final int step38 = 1;
final int limit38 = (int) (_listable.getSize()-1);
for (_i1 = (int) (1) ; (step38 > 0 && _i1 <= limit38) || (step38 < 0 && _i1 >= limit38); _i1 = ((int)(0 + _i1 + step38))  ) {
mostCurrent._funzioni._poslog ="21.53";
if (((main._ible)((_listable.Get(_i1)))).DaRimuovere ==Common.True) { 
mostCurrent._funzioni._poslog ="21.54";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("RIMUOVI"),"rimuovidl.png");
// Stops at the first checked entry so RIMUOVI is added only once.
if (true) break;
 };
 }
};
mostCurrent._funzioni._poslog ="21.55";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("CHIUDI"),"chiudi2.png");
 } 
       catch (Exception e56) {
			processBA.setLastException(e56);
mostCurrent._funzioni._scrivierrorlog(mostCurrent.activityBA,"chk_CheckedChange");
 };
return "";
}
public static String  _confermaelimina() throws Exception{
try {
mostCurrent._funzioni._poslog ="30.1";
mostCurrent._funzioni._scrividebug(mostCurrent.activityBA,"L'utente ha confermato la cancellazione dei datalogger");
// _bt is initialized with an empty MAC and no target if needed, so _salvalogdl can be called on
// it.
if (mostCurrent._bt.IsInitialized()==Common.False) { 
mostCurrent._funzioni._poslog ="30.2";
mostCurrent._bt._initialize(mostCurrent.activityBA,"",Common.Null,"");
 };
mostCurrent._funzioni._poslog ="30.3";
// The whole list is passed with its DaRimuovere flags, placeholder included.
mostCurrent._bt._salvalogdl(_listable);
mostCurrent._funzioni._poslog ="30.4";
mostCurrent._menudx._azzerarighe();
mostCurrent._funzioni._poslog ="30.5";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("MONITOR"),"monitor.png");
mostCurrent._funzioni._poslog ="30.6";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("CHIUDI"),"chiudi.png");
mostCurrent._funzioni._poslog ="30.7";
// The list is reloaded from the database after the save, in whatever mode _devorimuovere is then
// in.
_refreshlistatemperature();
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
mostCurrent._funzioni._scrivierrorlog(mostCurrent.activityBA,"ConfermaElimina");
 };
return "";
}
/**
 * Moves the scan to the next datalogger. It does nothing at all in removal mode, so an active scan
 * stops there.
 */
public static String  _controlladatalogger() throws Exception{
try {
mostCurrent._funzioni._poslog ="21.30";
_devochiudere = Common.False;
if (_devorimuovere==Common.False) { 
mostCurrent._funzioni._poslog ="21.31";
// After a tick the cursor is -1, so the first call moves it to index 0.
_ultimodl = (int) (_ultimodl+1);
mostCurrent._funzioni._poslog ="21.32";
// Once the cursor reaches the list size, the scan is over; the list reload re-enables the timer
// for the next tick.
if (_ultimodl>=_listable.getSize()) { 
mostCurrent._funzioni._poslog ="21.33";
_refreshlistatemperature();
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"FINE REFRESH TEMPERATURE");
 }else {
mostCurrent._funzioni._poslog ="21.34";
// With Bluetooth off, the code only asks for it to be enabled and returns; the scan goes on from
// _blu_statechanged.
if (_blu.IsEnabled()==Common.False) { 
mostCurrent._funzioni._poslog ="21.35";
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Abilito il BlueTooth");
_blu.Enable();
 }else {
_controllodatalogger2();
 };
 };
 };
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
mostCurrent._funzioni._scrivierrorlog(mostCurrent.activityBA,"ControllaDataLogger");
 };
return "";
}
/**
 * Does one scan step for the datalogger at _ultimodl. The caller must keep _ultimodl within
 * 0..size-1; the guard below returns quietly otherwise.
 */
public static String  _controllodatalogger2() throws Exception{
int _secondi = 0;
int _secondif = 0;
main._ible _dli = null;
main._ible _dl = null;
SQL.CursorWrapper _rs = null;
int _altezza = 0;
int _i = 0;
mostCurrent._funzioni._poslog ="21.36";
if (_ultimodl<_listable.getSize()) { 
// re-read from the database the datalogger handled in the previous step
if (_ultimodl>0) { 
_dli = (main._ible)(_listable.Get(_ultimodl-1));
mostCurrent._funzioni._scrividebug(mostCurrent.activityBA,"Rileggo informazioni MAC: "+_dli.Mac);
// Single quotes in the MAC are doubled so the value stays inside the SQL string literal.
_rs = mostCurrent._starter._db._executequery("SELECT [Mac],[NomeDL],[Temperatura],[DataOra],[TemperaturaErr],[DataOraErr],[Colore],[Stato],[TempMassima],[TempMinima],[TempMassimaAssoluta],[TempMinimaAssoluta],[InfoErr] FROM [DataLogger] where mac='"+_dli.Mac.replace("'","''")+"'");
for (_i = 0 ; _i <= _rs.getRowCount()-1; _i++) {
_rs.setPosition(_i);
_dli.Mac =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (0)));
_dli.NomeDL =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (1)));
_dli.Temperatura =BA.NumberToString(mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (2))));
_dli.Temperatura =BA.NumberToString(_rs.GetDouble2((int) (2)));
_dli.DataOra =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (3)));
_dli.TemperaturaErr =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (4)));
_dli.TemperaturaErr =_rs.GetDouble2((int) (4));
_dli.DataOraErr =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (5)));
_dli.Colore =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (6)));
_dli.Stato =mostCurrent._palmofnc._cintmia(mostCurrent.activityBA,_rs.GetInt2((int) (7)));
_dli.TempMassima =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (8)));
_dli.TempMimina =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (9)));
_dli.TempMassimaAssoluta =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (10)));
_dli.TempMiminaAssoluta =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (11)));
_dli.InfoErr =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (12)));
// The reloaded entry drops its Refresh flag, so its tile shows the temperature again instead of
// the hourglass.
_dli.DaRimuovere =Common.False;
_dli.Refresh =Common.False;
 }
_rs.Close();
// The refreshed record replaces the previous entry at _ultimodl-1.
_listable.Set(_ultimodl-1,(Object)(_dli));
 };
_dl = (main._ible)(_listable.Get(_ultimodl));
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Aggiorno la lista delle temperature");
mostCurrent._lsttemperature.ClearAllLayouts();
mostCurrent._lsttemperature.ClearContent(mostCurrent.activityBA);
// Rows are one third of the background panel's height, with two columns of 50% width each.
_altezza = (int) (mostCurrent._pnlsfondo.getHeight()/(double)3);
mostCurrent._lsttemperature.AddRowLayout("RowDtsFile","RowDtsFile_Layout","RowDtsFile_ContentFiller",_altezza,(byte) (2),new int[]{Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA)},Common.DipToCurrent((int) (1)),Colors.White,Common.True);
// Row count is size/2 rounded up, because each row holds two dataloggers: 4 entries give 2 rows
// and 5 give (int)(2.5 + 1) = 3.
if (_listable.getSize()%2==0) { 
mostCurrent._lsttemperature.BulkAddItems((int) (_listable.getSize()/(double)2),"RowDtsFile",(int) (0));
 }else {
mostCurrent._lsttemperature.BulkAddItems((int) ((_listable.getSize()/(double)2)+1),"RowDtsFile",(int) (0));
 };
// An entry with an empty MAC cannot be contacted, so the whole list is reloaded instead; this also
// re-enables the timer outside removal mode.
if (_dl.Mac.equals("")) { 
mostCurrent._funzioni._poslog ="21.37";
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Il Mac \u00e8 vuoto. Mostro tutte le temperature");
_refreshlistatemperature();
 }else {
mostCurrent._funzioni._poslog ="21.38";
// Stored for the finish and error handlers, which write results under this MAC and name.
_mac = _dl.Mac;
_nome = _dl.NomeDL;
// Refresh set to true makes _rowdtsfile_contentfiller show the hourglass on this tile while it is
// read.
_dl.Refresh =Common.True;
_listable.Set(_ultimodl,(Object)(_dl));
mostCurrent._funzioni._poslog ="21.39";
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Gestisco DL:"+_dl.Mac);
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
// Seconds elapsed since the datalogger's last stored reading, taken from its DataOra in the same
// day/month/year format.
_secondi = _calcolatempofromdate2(DateTime.Date(DateTime.getNow()),_dl.DataOra,"dd/MM/yyyy HH:mm:ss");
// The limit is twice the timer interval in seconds, with 120 as the floor: 60000 ms gives 120,
// 30000 ms gives 60 and is raised to 120, and 300000 ms gives 600.
_secondif = (int) (mostCurrent._main._frequenzamon/1000.0*2.0);
if (_secondif<120) { 
_secondif = 120;
 };
// a recent reading only needs the current temperature, otherwise all readings are downloaded
if (_secondi<=_secondif) { 
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"SCARICO SOLO TEMPERATURA");
// The fourth argument is "MostraTemp" for a recent reading and an empty string for a full
// download; that is the only difference between the two calls.
mostCurrent._bt._initialize(mostCurrent.activityBA,_dl.Mac,frmmonitor.getObject(),"MostraTemp");
 }else {
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"SCARICO TUTTE LE TEMPERATURE");
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Il Datalogger: "+_dl.Mac+" \u00e8 stato rilevato il "+_dl.DataOra+", secondi: "+BA.NumberToString(_secondi)+", Secondi Frequenza: "+BA.NumberToString(_secondif));
mostCurrent._bt._initialize(mostCurrent.activityBA,_dl.Mac,frmmonitor.getObject(),"");
 };
 };
 };
return "";
}
public static String  _disabilitablue() throws Exception{
_blu.Disable();
return "";
}
/**
 * Writes the result for the datalogger in _mac and moves the scan on. It does this only when _bt
 * is initialized and the activity is not paused, so a pause ends the chain here.
 */
public static String  _disconnect_finish() throws Exception{
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Disconnect Finish: "+_mac);
try {
mostCurrent._funzioni._poslog ="27.1";
if (mostCurrent._bt.IsInitialized() && _sonoinpause==Common.False) { 
mostCurrent._funzioni._poslog ="27.2";
if (_inerrore==Common.False) { 
mostCurrent._funzioni._poslog ="27.3";
// Without an error, the temperature held by _bt is written; with _inerrore set, an error row with
// temperature 0 is written instead.
mostCurrent._bt._gestiscitemperaturadb(Common.False,mostCurrent._bt._temperaturacorrente ,_mac,_nome,Common.False,"");
 }else {
mostCurrent._funzioni._poslog ="27.4";
mostCurrent._bt._gestiscitemperaturadb(Common.True,0,_mac,_nome,Common.False,"");
 };
mostCurrent._funzioni._poslog ="27.5";
_controlladatalogger();
 };
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Disconnect_Finish");
 };
return "";
}
public static String  _error_datalogger() throws Exception{
try {
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"ERRORE DATALOGGER");
mostCurrent._funzioni._poslog ="29.1";
// The flag stays set until _mostratemp_finish clears it, so a later _disconnect_finish for the
// same datalogger also records an error.
_inerrore = Common.True;
if (_devorimuovere==Common.False) { 
mostCurrent._funzioni._poslog ="29.2";
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Datalogger: "+_mac+" ha avuto un errore");
// With a live connection, the error is written and the connection dismissed. Otherwise the scan
// moves straight to the next datalogger.
if (mostCurrent._bt.IsInitialized()) { 
mostCurrent._bt._gestiscitemperaturadb(Common.True,0,_mac,_nome,Common.False,"");
mostCurrent._bt._dismiss();
 }else {
mostCurrent._funzioni._poslog ="29.6";
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Richiamo ControllaDataLogger");
_controlladatalogger();
 };
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20);
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Error_DataLogger");
 };
return "";
}
/**
 * Runs for each new activity instance in afterFirstLayout and gives fresh view wrappers, a new
 * _listable and _bt, and all flags and the cursor reset to their start values.
 */
public static String  _globals() throws Exception{
mostCurrent._imgmenu = new ImageViewWrapper();
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._lstdatalogger = new PanelWrapper();
mostCurrent._pnlsfondo = new PanelWrapper();
mostCurrent._menudx = new palmomenu();
mostCurrent._lsttemperature = new UltimateListViewWrapper();
_listable = new List();
_ultimodl = 0;
mostCurrent._bt = new com.valsatro.tracer.tempble();
_inerrore = false;
_devorimuovere = false;
mostCurrent._msg = new mymsgbox();
_devochiudere = false;
_sonoinpause = false;
return "";
}
public static String  _imgmenu_click() throws Exception{
mostCurrent._menudx._mostramenu();
return "";
}
public static String  _initialize_finish(String _product) throws Exception{
main._ible _dl = null;
try {
mostCurrent._funzioni._poslog ="26.1";
// DateParse below reads DataOra in this format, so the format has to be set first.
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
// The entry at the cursor is the one that _controllodatalogger2 just started on.
_dl = (main._ible)(_listable.Get(_ultimodl));
if (mostCurrent._bt.IsInitialized()) { 
if (_devochiudere==Common.True) { 
mostCurrent._bt._dismiss();
 }else {
// Passes the last stored reading time of this datalogger as a parsed tick value.
mostCurrent._bt._mostratemp(frmmonitor.getObject(),Common.True,DateTime.DateParse(_dl.DataOra));
 };
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Initialize_Finish");
 };
return "";
}
/**
 * Readings are scanned from the last list element back to index 0. The four flags are cleared for
 * each reading, so only the readings out of range are passed to _gestiscitemperaturadb.
 */
public static String  _mostratemp_finish(List _listart) throws Exception{
double _tempmassimaassoluta = 0;
double _tempminimaassoluta = 0;
double _tempmassima = 0;
double _tempminima = 0;
double _temp = 0;
com.valsatro.tracer.tempble._rilevazione _r = null;
boolean _erroremax = false;
boolean _erroremin = false;
boolean _errormaxass = false;
boolean _errorminass = false;
main._ible _dl = null;
int _i = 0;
try {
mostCurrent._funzioni._poslog ="28.1";
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Aggiorno la temperatura del DataLogger: "+_mac);
// With an uninitialized list no checks are made, but the error flag is still cleared and the
// connection dismissed.
if (_listart.IsInitialized()) { 
mostCurrent._funzioni._poslog ="28.2";
mostCurrent._funzioni._scrividebug(mostCurrent.activityBA,"Ho trovato: "+BA.NumberToString(_listart.getSize()-1)+" Righe");
_dl = (main._ible)(_listable.Get(_ultimodl));
// Each reading is checked against the limits of the datalogger at the cursor, converted through
// _cdblmia.
_tempmassimaassoluta = palmofnc._cdblmia(mostCurrent.activityBA,_dl.TempMassimaAssoluta );
_tempminimaassoluta = palmofnc._cdblmia(mostCurrent.activityBA,_dl.TempMiminaAssoluta );
_tempmassima = palmofnc._cdblmia(mostCurrent.activityBA,_dl.TempMassima );
_tempminima = palmofnc._cdblmia(mostCurrent.activityBA,_dl.TempMimina );
mostCurrent._funzioni._poslog ="28.3";
{
final int step35 = -1;
final int limit35 = (int) (0);
for (_i = (int) (_listart.getSize()-1) ; (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i = ((int)(0 + _i + step35)) ) {
_r = (com.valsatro.tracer.tempble._rilevazione)(_listart.Get(_i));
_erroremin = Common.False;
_erroremax = Common.False;
_errorminass = Common.False;
_errormaxass = Common.False;
_temp = palmofnc._cdblmia(mostCurrent.activityBA,_r.Temperatura );
// The absolute limits are tested before the normal ones, and at most one flag is set. With min 2,
// max 8, absolute min 0 and absolute max 10: -1 sets the absolute-min flag, 1 the min flag, 12 the
// absolute-max flag, 9 the max flag, and 5 none.
if (_temp<_tempminimaassoluta) { 
_errorminass = Common.True;
 }else if(_temp<_tempminima) { 
_erroremin = Common.True;
 }else if(_temp>_tempmassimaassoluta) { 
_errormaxass = Common.True;
 }else if(_temp>_tempmassima) { 
_erroremax = Common.True;
 };
if (_erroremin || _erroremax || _errormaxass || _errorminass) { 
mostCurrent._funzioni._poslog ="28.4";
DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"HoErroreMassima: "+BA.ObjectToString(_erroremax)+", HoErroreMinima: "+BA.ObjectToString(_erroremin)+", HoErroreMassimaAssoluta: "+BA.ObjectToString(_errormaxass)+", HoErroreMinimaAssoluta: "+BA.ObjectToString(_errorminass)+", Temperatura: "+_r.Temperatura+" in data "+_r.DataGreg);
// The out-of-range value is written with the reading's own timestamp formatted as day/month/year
// time; the true fifth argument sets it apart from the writes in _disconnect_finish.
mostCurrent._bt._gestiscitemperaturadb(Common.False,_temp,_dl.Mac,_dl.NomeDL,Common.True,DateTime.Date(_r.Data));
 };
 }
};
 };
mostCurrent._funzioni._poslog ="28.5";
// Success clears the error flag before the dismiss.
_inerrore = Common.False;
mostCurrent._funzioni._poslog ="28.6";
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"Avvio Dismiss");
mostCurrent._bt._dismiss();
 } 
       catch (Exception e54) {
			processBA.setLastException(e54);
mostCurrent._funzioni._scrivierrorlog(mostCurrent.activityBA,"MostraTemp_Finish");
 };
return "";
}
/**
 * Handles a side-menu tap. The tapped text is matched against the localized labels, so the cases
 * run in the order CHIUDI, FINE TRASPORTO, MONITOR, RIMUOVI and BLUETOOTH.
 */
public static String  _pm_clickname(int _index,String _tasto) throws Exception{
try {
mostCurrent._funzioni._poslog ="24.1";
mostCurrent._menudx._nascondimenu();
switch (BA.switchObjectToInt(_tasto,mostCurrent._main._lingua .GetText("CHIUDI"),mostCurrent._main._lingua .GetText("FINE TRASPORTO"),mostCurrent._main._lingua .GetText("MONITOR"),mostCurrent._main._lingua .GetText("RIMUOVI"),mostCurrent._main._lingua .GetText("BLUETOOTH"))) {
case 0: {
mostCurrent._funzioni._poslog ="24.3";
mostCurrent._activity.Finish();
 break; }
// End of transport: _devorimuovere ends up true, so the reload shows the checkbox list with the
// select-all row, and the menu offers only MONITOR and CHIUDI.
case 1: {
mostCurrent._funzioni._poslog ="24.6";
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("FINE TRASPORTO"));
mostCurrent._menudx._azzerarighe();
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("MONITOR"),"monitor.png");
_devorimuovere = Common.False;
mostCurrent._funzioni._poslog ="24.7";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("CHIUDI"),"chiudi2.png");
mostCurrent._funzioni._poslog ="24.8";
_devorimuovere = Common.True;
_refreshlistatemperature();
 break; }
// Back to monitor mode: removal mode is turned off and the grid is reloaded, which re-enables the
// timer.
case 2: {
mostCurrent._funzioni._poslog ="24.6";
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("MONITOR TEMPERATURE"));
mostCurrent._menudx._azzerarighe();
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("FINE TRASPORTO"),"finetrasporto.png");
_devorimuovere = Common.False;
mostCurrent._funzioni._poslog ="24.7";
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("BLUETOOTH"),"bluetooth.png");
mostCurrent._menudx._addarighe(mostCurrent._main._lingua .GetText("CHIUDI"),"chiudi2.png");
mostCurrent._funzioni._poslog ="24.8";
_refreshlistatemperature();
 break; }
case 3: {
// Asks for confirmation and gives "ConfermaElimina" as the sub name, matching _confermaelimina
// above.
mostCurrent._msg._messaggio("Sei sicuro di voler rimuovere i DataLogger selezionati?","Conferma","S\u00ec","No","ConfermaElimina","",(byte) (3));
 break; }
case 4: {
// Gives "DisabilitaBlue" as the sub name, matching _disabilitablue, which turns the adapter off.
mostCurrent._msg._messaggio("Vuoi disattivare la connessione BlueTooth?","Bluetooth","S\u00ec","No","DisabilitaBlue","",(byte) (3));
 break; }
}
;
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
mostCurrent._funzioni._scrivierrorlog(mostCurrent.activityBA,"PM_ClickName");
 };
return "";
}
/**
 * Creates the static objects shared by all instances of this activity; _listable is replaced again
 * by _globals on each creation.
 */
public static String  _process_globals() throws Exception{
_refresh = new Timer();
_mac = "";
_nome = "";
_blu = new Serial.BluetoothAdmin();
_listable = new List();
_alertsensor = "";
return "";
}
public static String  _refresh_tick() throws Exception{
try {
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"INIZIO REFRESH TEMPERATURE");
Common.ToastMessageShow(BA.ObjectToCharSequence("Refresh delle temperature"),Common.True);
mostCurrent._funzioni._poslog ="21.27";
// The timer is disabled while a scan runs so that ticks do not start overlapping scans; the list
// reload at the end enables it again.
_refresh.setEnabled(Common.False);
mostCurrent._funzioni._poslog ="21.28";
// Starting at -1 makes the first advance in _controlladatalogger land on index 0.
_ultimodl = (int) (-1);
mostCurrent._funzioni._poslog ="21.29";
_controlladatalogger();
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
mostCurrent._funzioni._scrivierrorlog(mostCurrent.activityBA,"Refresh_Tick");
 };
return "";
}
/**
 * Rebuilds _listable from the DataLogger table and redraws the list. In monitor mode it also sets
 * the title, plays the alarm on absolute errors and re-enables the scan timer.
 */
public static String  _refreshlistatemperature() throws Exception{
int _i = 0;
main._ible _dl = null;
int _altezza = 0;
SQL.CursorWrapper _rs = null;
int _numerrori = 0;
boolean _erroreass = false;
com.valsatro.tracer.base _player = null;
try {
mostCurrent._funzioni._poslog ="21.12";
mostCurrent._funzioni._scrividebug(mostCurrent.activityBA,"Faccio il Refresh della lista");
// The list view is created and attached to _lstdatalogger at its full size on the first call;
// later calls clear its layouts and content instead.
if (mostCurrent._lsttemperature.IsInitialized()==Common.False) { 
mostCurrent._funzioni._poslog ="21.13";
mostCurrent._lsttemperature.Initialize(mostCurrent.activityBA,(byte) (0),(int) (0),"","lstTemperature");
mostCurrent._lstdatalogger.AddView((android.view.View)(mostCurrent._lsttemperature.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),mostCurrent._lstdatalogger.getWidth(),mostCurrent._lstdatalogger.getHeight());
// Keep the selection mode, fast scroller and white color together with this creation; the else
// branch only clears the list and does not set them again.
mostCurrent._lsttemperature.setSelectionMode(1);
mostCurrent._lsttemperature.FastScroller(Common.True);
mostCurrent._lsttemperature.setColor(Colors.White);
 }else {
mostCurrent._funzioni._poslog ="21.14";
mostCurrent._lsttemperature.ClearAllLayouts();
mostCurrent._lsttemperature.ClearContent(mostCurrent.activityBA);
 };
mostCurrent._funzioni._poslog ="21.15";
_listable.Clear();
// The placeholder goes in first so that it sits at index 0, where _chk_checkedchange and the
// content filler expect it.
if (_devorimuovere==Common.True) { 
mostCurrent._funzioni._poslog ="21.16";
_dl = new main._ible();
_dl.Initialize();
_dl.Mac ="";
_dl.NomeDL ="SELEZIONA TUTTO";
_dl.DaRimuovere =Common.False;
_listable.Add((Object)(_dl));
 };
mostCurrent._funzioni._poslog ="21.17";
// Rows come sorted by Stato descending, so the grid order follows that column.
_rs = mostCurrent._starter._db._executequery("SELECT [Mac],[NomeDL],[Temperatura],[DataOra],[TemperaturaErr],[DataOraErr],[Colore],[Stato],[TempMassima],[TempMinima],[TempMassimaAssoluta],[TempMinimaAssoluta],[InfoErr] FROM [DataLogger] ORDER BY stato DESC");
mostCurrent._funzioni._poslog ="21.18";
_numerrori = 0;
_erroreass = Common.False;
{
final int step36 = 1;
final int limit36 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36); _i = ((int)(0 + _i + step36))  ) {
mostCurrent._funzioni._poslog ="21.19";
_rs.setPosition(_i);
_dl = new main._ible();
_dl.Initialize();
_dl.Mac =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (0)));
_dl.NomeDL =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (1)));
_dl.Temperatura =BA.NumberToString(mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (2))));
_dl.Temperatura =BA.NumberToString(_rs.GetDouble2((int) (2)));
_dl.DataOra =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (3)));
_dl.TemperaturaErr =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (4)));
_dl.TemperaturaErr =_rs.GetDouble2((int) (4));
_dl.DataOraErr =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (5)));
_dl.Colore =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (6)));
_dl.Stato =mostCurrent._palmofnc._cintmia(mostCurrent.activityBA,_rs.GetInt2((int) (7)));
_dl.TempMassima =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (8)));
_dl.TempMimina =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (9)));
_dl.TempMassimaAssoluta =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (10)));
_dl.TempMiminaAssoluta =mostCurrent._palmofnc._cdblmia(mostCurrent.activityBA,_rs.GetDouble2((int) (11)));
_dl.InfoErr =mostCurrent._palmofnc._cstrmia(mostCurrent.activityBA,_rs.GetString2((int) (12)));
_dl.DaRimuovere =Common.False;
// Entries whose Stato equals the MaxMinAssoluta state are counted for the title and the alarm.
if (_dl.Stato ==mostCurrent._main._statodl .MaxMinAssoluta) { 
mostCurrent._funzioni._poslog ="21.20";
_numerrori = _numerrori+1;
_erroreass = Common.True;
 };
_dl.Refresh =Common.False;
mostCurrent._funzioni._poslog ="21.21";
_listable.Add((Object)(_dl));
 }
};
_rs.Close();
mostCurrent._funzioni._poslog ="21.22";
if (_devorimuovere==Common.False) { 
mostCurrent._funzioni._poslog ="21.23";
// Grid mode: two 50% columns, rows a third of the background height, and size/2 rounded up rows.
_altezza = (int) (mostCurrent._pnlsfondo.getHeight()/(double)3);
mostCurrent._lsttemperature.AddRowLayout("RowDtsFile","RowDtsFile_Layout","RowDtsFile_ContentFiller",_altezza,(byte) (2),new int[]{Common.PerXToCurrent((float) (50),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA)},Common.DipToCurrent((int) (1)),Colors.White,Common.True);
if (_listable.getSize()%2==0) { 
mostCurrent._lsttemperature.BulkAddItems((int) (_listable.getSize()/(double)2),"RowDtsFile",(int) (0));
 }else {
mostCurrent._lsttemperature.BulkAddItems((int) ((_listable.getSize()/(double)2)+1),"RowDtsFile",(int) (0));
 };
mostCurrent._funzioni._poslog ="21.24";
if (_erroreass==Common.True) { 
_player = new com.valsatro.tracer.base();
_player._initialize(mostCurrent.activityBA);
_player._playaudio(Common.True);
// The title shows errors over total, for example 2 of 7 entries gives "TEMPERATURE IN ERRORE 2/7".
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("TEMPERATURE IN ERRORE "+BA.NumberToString(_numerrori)+"/"+BA.NumberToString(_listable.getSize())));
 }else {
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("MONITOR TEMPERATURE"));
 };
mostCurrent._funzioni._poslog ="21.25";
// Only monitor mode enables the timer; in removal mode the periodic scan is not started again
// here.
_refresh.setEnabled(Common.True);
 }else {
mostCurrent._funzioni._poslog ="21.26";
// Removal mode uses one 60dip, full-width row per entry, placeholder included.
_altezza = Common.DipToCurrent((int) (60));
mostCurrent._lsttemperature.AddRowLayout("RowDtsFile","RowDtsFile_Layout","RowDtsFile_ContentFiller",_altezza,(byte) (1),new int[]{Common.PerXToCurrent((float) (100),mostCurrent.activityBA)},Common.DipToCurrent((int) (1)),Colors.White,Common.True);
mostCurrent._lsttemperature.BulkAddItems(_listable.getSize(),"RowDtsFile",(int) (0));
 };
 } 
       catch (Exception e90) {
			processBA.setLastException(e90);
mostCurrent._funzioni._scrivierrorlog(mostCurrent.activityBA,"RefreshListaTemperature");
 };
return "";
}
/**
 * Fills one list cell. In grid mode _indexlist is the row and _filler is the column, while in
 * removal mode _indexlist is the list index itself.
 */
public static String  _rowdtsfile_contentfiller(long _indexlist,String _stringa,PanelWrapper _rowpanel,byte _filler,int _wrapperwidth) throws Exception{
main._ible _dl = null;
ImageViewWrapper _icomain = null;
LabelWrapper _lbltemp = null;
LabelWrapper _lblnome = null;
LabelWrapper _lblerrordatetime = null;
LabelWrapper _lblerrortemp = null;
LabelWrapper _lbldatetime = null;
ImageViewWrapper _icoclessidra = null;
CompoundButtonWrapper.CheckBoxWrapper _chk = null;
try {
mostCurrent._funzioni._poslog ="23.1";
_rowpanel.setColor(Colors.White);
mostCurrent._funzioni._poslog ="23.2";
if (_devorimuovere==Common.False) { 
_icomain = new ImageViewWrapper();
_lbltemp = new LabelWrapper();
_lblnome = new LabelWrapper();
_lblerrordatetime = new LabelWrapper();
_lblerrortemp = new LabelWrapper();
_lbldatetime = new LabelWrapper();
_icoclessidra = new ImageViewWrapper();
mostCurrent._funzioni._poslog ="23.3";
// each row shows two dataloggers side by side
if (_indexlist*2+_filler<_listable.getSize()) { 
// The entry index is row*2 + column; row 2, column 1 gives entry 5.
_dl = (main._ible)(_listable.Get((int) (_indexlist*2+_filler)));
// View positions follow the AddView order in _rowdtsfile_layout: icon, temperature, name, error
// date, error temperature, date, hourglass.
_icomain.setObject((ImageView)(_rowpanel.GetView((int) (0)).getObject()));
_lbltemp.setObject((TextView)(_rowpanel.GetView((int) (1)).getObject()));
_lblnome.setObject((TextView)(_rowpanel.GetView((int) (2)).getObject()));
_lblerrordatetime.setObject((TextView)(_rowpanel.GetView((int) (3)).getObject()));
_lblerrortemp.setObject((TextView)(_rowpanel.GetView((int) (4)).getObject()));
_lbldatetime.setObject((TextView)(_rowpanel.GetView((int) (5)).getObject()));
_icoclessidra.setObject((ImageView)(_rowpanel.GetView((int) (6)).getObject()));
_lblnome.setText(BA.ObjectToCharSequence(_dl.NomeDL));
mostCurrent._funzioni._poslog ="23.4";
// The red error labels appear only when the entry has an error date; otherwise both are hidden.
if (_dl.DataOraErr .equals("") == false) { 
_lblerrordatetime.setColor(Colors.RGB((int) (197),(int) (26),(int) (28)));
_lblerrordatetime.setText(BA.ObjectToCharSequence(_dl.DataOraErr ));
_lblerrordatetime.setTextColor(Colors.White);
_lblerrordatetime.setVisible(Common.True);
_lblerrortemp.setColor(Colors.RGB((int) (197),(int) (26),(int) (28)));
_lblerrortemp.setText(BA.ObjectToCharSequence(_dl.TemperaturaErr ));
_lblerrortemp.setTextColor(Colors.White);
_lblerrortemp.setVisible(Common.True);
 }else {
mostCurrent._funzioni._poslog ="23.5";
_lblerrordatetime.setVisible(Common.False);
_lblerrortemp.setVisible(Common.False);
 };
mostCurrent._funzioni._poslog ="23.6";
// While the datalogger is being read, the hourglass replaces its temperature and date.
if (_dl.Refresh ==Common.True) { 
_lbltemp.setVisible(Common.False);
_lbldatetime.setVisible(Common.False);
_icoclessidra.setVisible(Common.True);
 }else {
_lbltemp.setText(BA.ObjectToCharSequence(_dl.Temperatura ));
_lbltemp.setVisible(Common.True);
_lbldatetime.setVisible(Common.True);
_icoclessidra.setVisible(Common.False);
 };
mostCurrent._palmofnc._setlabeltextsize(mostCurrent.activityBA,_lblnome,mostCurrent._palmofnc._gettextsize(mostCurrent.activityBA,(int) (15)));
mostCurrent._palmofnc._setlabeltextsize(mostCurrent.activityBA,_lblerrordatetime,mostCurrent._palmofnc._gettextsize(mostCurrent.activityBA,(int) (20)));
mostCurrent._palmofnc._setlabeltextsize(mostCurrent.activityBA,_lblerrortemp,mostCurrent._palmofnc._gettextsize(mostCurrent.activityBA,(int) (20)));
mostCurrent._palmofnc._setlabeltextsize(mostCurrent.activityBA,_lbldatetime,mostCurrent._palmofnc._gettextsize(mostCurrent.activityBA,(int) (15)));
mostCurrent._palmofnc._setlabeltextsize(mostCurrent.activityBA,_lbltemp,mostCurrent._palmofnc._gettextsize(mostCurrent.activityBA,(int) (25)));
_lblnome.setTextColor(Colors.White);
_lbldatetime.setText(BA.ObjectToCharSequence(_dl.DataOra ));
mostCurrent._funzioni._poslog ="23.7";
// The Colore text selects the temperature color, the icon and the cell background; any other value
// leaves the views as they already were.
switch (BA.switchObjectToInt(_dl.Colore ,"VERDE","BLACK","ROSSO","ARANCIONE")) {
case 0: {
_lbltemp.setTextColor(Colors.RGB((int) (107),(int) (174),(int) (46)));
mostCurrent._palmofnc._sizethatfitslista(mostCurrent.activityBA,File.getDirAssets(),"pezzi_tracer-05.png",_icomain,_icomain.getLeft(),_icomain.getTop(),_icomain.getWidth(),_icomain.getHeight());
_rowpanel.SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pezzi_tracer-02.png").getObject()));
 break; }
case 1: {
_lbltemp.setTextColor(Colors.RGB((int) (157),(int) (157),(int) (156)));
mostCurrent._palmofnc._sizethatfitslista(mostCurrent.activityBA,File.getDirAssets(),"pezzi_tracer-07.png",_icomain,_icomain.getLeft(),_icomain.getTop(),_icomain.getWidth(),_icomain.getHeight());
_rowpanel.SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pezzi_tracer-02.png").getObject()));
 break; }
case 2: {
_lbltemp.setTextColor(Colors.RGB((int) (197),(int) (26),(int) (28)));
mostCurrent._palmofnc._sizethatfitslista(mostCurrent.activityBA,File.getDirAssets(),"pezzi_tracer-04.png",_icomain,_icomain.getLeft(),_icomain.getTop(),_icomain.getWidth(),_icomain.getHeight());
_rowpanel.SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pezzi_tracer_01.png").getObject()));
 break; }
case 3: {
_lbltemp.setTextColor(Colors.RGB((int) (255),(int) (165),(int) (0)));
mostCurrent._palmofnc._sizethatfitslista(mostCurrent.activityBA,File.getDirAssets(),"pezzi_tracer-06.png",_icomain,_icomain.getLeft(),_icomain.getTop(),_icomain.getWidth(),_icomain.getHeight());
_rowpanel.SetBackgroundImageNew((Bitmap)(Common.LoadBitmap(File.getDirAssets(),"pezzi_tracer-02.png").getObject()));
 break; }
}
;
// The date always takes the temperature's color.
_lbldatetime.setTextColor(_lbltemp.getTextColor());
 }else {
// The empty second cell of the last row when the count is odd: with 5 entries, row 2 column 1
// gives 5, which is not below 5, so the cell is blanked.
mostCurrent._funzioni._poslog ="23.8";
_icomain.setObject((ImageView)(_rowpanel.GetView((int) (0)).getObject()));
_lbltemp.setObject((TextView)(_rowpanel.GetView((int) (1)).getObject()));
_lblnome.setObject((TextView)(_rowpanel.GetView((int) (2)).getObject()));
_lblerrordatetime.setObject((TextView)(_rowpanel.GetView((int) (3)).getObject()));
_lblerrortemp.setObject((TextView)(_rowpanel.GetView((int) (4)).getObject()));
_lbldatetime.setObject((TextView)(_rowpanel.GetView((int) (5)).getObject()));
_icoclessidra.setObject((ImageView)(_rowpanel.GetView((int) (6)).getObject()));
_icomain.setBitmap((Bitmap)(Common.Null));
_icoclessidra.setVisible(Common.False);
_lblnome.setText(BA.ObjectToCharSequence(""));
_lblerrordatetime.setText(BA.ObjectToCharSequence(""));
_lbltemp.setText(BA.ObjectToCharSequence(""));
_lblerrortemp.setText(BA.ObjectToCharSequence(""));
_lbldatetime.setText(BA.ObjectToCharSequence(""));
 };
 }else {
mostCurrent._funzioni._poslog ="23.9";
_dl = (main._ible)(_listable.Get((int) (_indexlist)));
_chk = new CompoundButtonWrapper.CheckBoxWrapper();
_chk.setObject((CheckBox)(_rowpanel.GetView((int) (0)).getObject()));
mostCurrent._funzioni._poslog ="23.10";
_chk.setTextColor(Colors.Black);
mostCurrent._palmofnc._impostafont(mostCurrent.activityBA,(Object)(_chk.getObject()));
// The select-all row is bold, and turns red while it is checked.
if (_indexlist==0) { 
mostCurrent._funzioni._poslog ="23.11";
mostCurrent._palmofnc._impostafontbold(mostCurrent.activityBA,(Object)(_chk.getObject()));
if (_dl.DaRimuovere ==Common.True) { 
_chk.setTextColor(Colors.Red);
 };
 };
mostCurrent._funzioni._poslog ="23.12";
_chk.setText(BA.ObjectToCharSequence(_dl.NomeDL));
// The index goes into the tag so _chk_checkedchange can find the entry it belongs to.
_chk.setTag((Object)(_indexlist));
_chk.setChecked(_dl.DaRimuovere );
mostCurrent._funzioni._poslog ="23.13";
// Resizes the checkbox text to fit its width, starting from size 20.
mostCurrent._palmofnc._setctrltextsize(mostCurrent.activityBA,mostCurrent._palmofnc._ilfont ,(float) (20),_chk.getWidth(),_chk.getText(),(int) (0));
 };
 } 
       catch (Exception e70) {
			processBA.setLastException(e70);
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"RowDtsFile_ContentFiller");
 };
return "";
}
/**
 * Builds the empty views of one cell, the sub named in AddRowLayout. Grid mode gets seven views
 * placed as percentages of the cell, and removal mode gets one checkbox filling it; the content
 * filler relies on this view order.
 */
public static String  _rowdtsfile_layout(String _layoutname,PanelWrapper _rowpanel,byte _listtype) throws Exception{
double _altezza = 0;
double _larghezza = 0;
double _y = 0;
ImageViewWrapper _icomain = null;
LabelWrapper _lbltemp = null;
LabelWrapper _lblnome = null;
LabelWrapper _lblerrordatetime = null;
LabelWrapper _lblerrortemp = null;
LabelWrapper _lbldatetime = null;
ImageViewWrapper _icoclessidra = null;
CompoundButtonWrapper.CheckBoxWrapper _chk = null;
try {
mostCurrent._funzioni._poslog ="23.14";
_altezza = Common.DipToCurrent((int) (1));
_larghezza = Common.DipToCurrent((int) (1));
_rowpanel.setColor(Colors.White);
mostCurrent._funzioni._poslog ="23.15";
if (_devorimuovere==Common.False) { 
mostCurrent._funzioni._poslog ="23.16";
_icomain = new ImageViewWrapper();
_lbltemp = new LabelWrapper();
_lblnome = new LabelWrapper();
_lblerrordatetime = new LabelWrapper();
_lblerrortemp = new LabelWrapper();
_lbldatetime = new LabelWrapper();
_icoclessidra = new ImageViewWrapper();
_icomain.Initialize(mostCurrent.activityBA,"");
_lbltemp.Initialize(mostCurrent.activityBA,"");
_lblnome.Initialize(mostCurrent.activityBA,"");
_lblerrordatetime.Initialize(mostCurrent.activityBA,"");
_lblerrortemp.Initialize(mostCurrent.activityBA,"");
_lbldatetime.Initialize(mostCurrent.activityBA,"");
_icoclessidra.Initialize(mostCurrent.activityBA,"");
mostCurrent._palmofnc._impostafont(mostCurrent.activityBA,(Object)(_lblnome.getObject()));
mostCurrent._palmofnc._impostafontbold(mostCurrent.activityBA,(Object)(_lblerrordatetime.getObject()));
mostCurrent._palmofnc._impostafontbold(mostCurrent.activityBA,(Object)(_lbltemp.getObject()));
mostCurrent._palmofnc._impostafontbold(mostCurrent.activityBA,(Object)(_lblerrortemp.getObject()));
mostCurrent._palmofnc._impostafontbold(mostCurrent.activityBA,(Object)(_lbldatetime.getObject()));
mostCurrent._palmofnc._singleline(mostCurrent.activityBA,(Object)(_lblnome.getObject()));
mostCurrent._palmofnc._singleline(mostCurrent.activityBA,(Object)(_lblerrordatetime.getObject()));
mostCurrent._palmofnc._singleline(mostCurrent.activityBA,(Object)(_lbltemp.getObject()));
mostCurrent._palmofnc._singleline(mostCurrent.activityBA,(Object)(_lblerrortemp.getObject()));
mostCurrent._palmofnc._doubleline(mostCurrent.activityBA,(Object)(_lbldatetime.getObject()));
_lblnome.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lblerrordatetime.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lblerrortemp.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbldatetime.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbltemp.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
// Positions are fractions of the cell size, so for a 500 by 300 cell the temperature label sits at
// 200, 156 with a size of 200 by 60.
_larghezza = _rowpanel.getWidth();
_altezza = _rowpanel.getHeight();
mostCurrent._funzioni._poslog ="23.17";
_rowpanel.AddView((android.view.View)(_icomain.getObject()),(int) (10*_larghezza/(double)100),(int) (19*_altezza/(double)100),(int) (25*_larghezza/(double)100),(int) (60*_altezza/(double)100));
mostCurrent._funzioni._poslog ="23.18";
_rowpanel.AddView((android.view.View)(_lbltemp.getObject()),(int) (40*_larghezza/(double)100),(int) (52*_altezza/(double)100),(int) (40*_larghezza/(double)100),(int) (20*_altezza/(double)100));
mostCurrent._funzioni._poslog ="23.19";
_rowpanel.AddView((android.view.View)(_lblnome.getObject()),(int) (0*_larghezza/(double)100),(int) (5*_altezza/(double)100),(int) (100*_larghezza/(double)100),(int) (18*_altezza/(double)100));
mostCurrent._funzioni._poslog ="23.20";
_rowpanel.AddView((android.view.View)(_lblerrordatetime.getObject()),(int) (10*_larghezza/(double)100),(int) (70*_altezza/(double)100),(int) (60*_larghezza/(double)100),(int) (20*_altezza/(double)100));
mostCurrent._funzioni._poslog ="23.21";
_rowpanel.AddView((android.view.View)(_lblerrortemp.getObject()),(int) (70*_larghezza/(double)100),(int) (70*_altezza/(double)100),(int) (20*_larghezza/(double)100),(int) (20*_altezza/(double)100));
_rowpanel.AddView((android.view.View)(_lbldatetime.getObject()),(int) (40*_larghezza/(double)100),(int) (20*_altezza/(double)100),(int) (45*_larghezza/(double)100),(int) (40*_altezza/(double)100));
// The hourglass top is taken from the icon's height minus 5% of the cell height.
_y = _icomain.getHeight()/(double)2-5*_altezza/(double)100;
_rowpanel.AddView((android.view.View)(_icoclessidra.getObject()),(int) (40*_larghezza/(double)100),(int) (_y),(int) (45*_larghezza/(double)100),(int) (40*_altezza/(double)100));
// Hidden at first, and shown only by the content filler for an entry with Refresh set.
_icoclessidra.setVisible(Common.False);
mostCurrent._palmofnc._sizethatfits(mostCurrent.activityBA,File.getDirAssets(),"pezzi_tracer-clessidra-21.png",_icoclessidra);
 }else {
mostCurrent._funzioni._poslog ="23.22";
_chk = new CompoundButtonWrapper.CheckBoxWrapper();
// The event prefix "chk" sends check changes to _chk_checkedchange.
_chk.Initialize(mostCurrent.activityBA,"chk");
_chk.setTextColor(Colors.Black);
_chk.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
mostCurrent._palmofnc._impostafont(mostCurrent.activityBA,(Object)(_chk.getObject()));
mostCurrent._funzioni._poslog ="23.23";
_rowpanel.AddView((android.view.View)(_chk.getObject()),(int) (0),(int) (0),_rowpanel.getWidth(),_rowpanel.getHeight());
 };
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);
mostCurrent._funzioni._scrivierrorlog2(mostCurrent.activityBA,"RowDtsFile_Layout");
 };
return "";
}
}
