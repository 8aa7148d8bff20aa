/*
 * Drives the main screen as a five-step mission flow. Panel 1 chooses between starting and
 * stopping a mission, panel 2 chooses the profile, panel 3 holds the mission data and an optional
 * form, panel 4 reads an NFC or BLE logger, and panel 5 runs a BLE mass stop. Static process
 * globals hold the configuration, the chosen profile, the shipment-note fields and the BLE scan
 * state; main is passed to datalogger, tempble and crealayout2, and their results come back
 * through the *_finish and error subs. The BLE work is a chain of those callbacks, each step
 * scheduled by the one before. The rest is activity lifecycle glue: it creates the process and
 * activity BA objects, waits for the first layout and forwards Android events as named subs.
 */
package com.valsatro.tracer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Main activity: the process globals that every module reads, and the mission screens.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * The activity instance in front. It is set in onCreate and onResume and cleared in onPause,
	 * so the static subs that reach views through it need an instance that is not paused.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width, and is reset in each onCreate so
	 * a recreated activity waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised; that event receives it
	 * as its FirstTime flag.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals, so the modules' process globals are built once per process
     * even when the activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * An instance left paused but not finishing; the next onCreate finishes it, so only one main
     * runs at a time.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * These two cache the subExists answers for activity_keypress and activity_keyup; null means
     * the sub has not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Mirrors the columns of the DataLogger table created by androlda, plus DaRimuovere and Refresh,
 * which have no column; Temperatura and DataOra are kept as text while the thresholds are doubles.
 */
public static class _ible{
public boolean IsInitialized;
public String Mac;
public String NomeDL;
public String Temperatura;
public String DataOra;
public double TemperaturaErr;
public String DataOraErr;
public String Colore;
public int Stato;
public double TempMassima;
public double TempMimina;
public double TempMassimaAssoluta;
public double TempMiminaAssoluta;
public String InfoErr;
public String Avviato;
public boolean DaRimuovere;
public boolean Refresh;
/**
 * Gives every field its empty value: "" for text, 0 for numbers and false for flags.
 */
public void Initialize() {
IsInitialized = true;
Mac = "";
NomeDL = "";
Temperatura = "";
DataOra = "";
TemperaturaErr = 0;
DataOraErr = "";
Colore = "";
Stato = 0;
TempMassima = 0;
TempMimina = 0;
TempMassimaAssoluta = 0;
TempMiminaAssoluta = 0;
InfoErr = "";
Avviato = "";
DaRimuovere = false;
Refresh = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Logger states, in the order of ORDER BY stato DESC: the worst first. New rows are NoErrore (0).
 */
public static class _statodl{
public boolean IsInitialized;
public int NoErrore;
public int NonConnesso;
public int MaxMin;
public int MaxMinAssoluta;
/**
 * Leaves all four codes at 0; they only become distinct once _process_globals sets them to 0, 1, 2
 * and 3 in field order.
 */
public void Initialize() {
IsInitialized = true;
NoErrore = 0;
NonConnesso = 0;
MaxMin = 0;
MaxMinAssoluta = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * The single shared instance of the state codes, built in _process_globals.
 */
public static _statodl _statodl = null;
public static b4a.example.localizator _lingua = null;
public static b4a.example.dateformatter _dt = null;
public static b4a.example.localeinfo _locale = null;
public static int _frequenzamon = 0;
public static int _finemissione = 0;
public static String _tipoble = "";
public static String _ble_mac = "";
public static String _ble_name = "";
public static String _nfc_id = "";
public static String _nfc_serial = "";
public static String _batterialevel = "";
public static String _scadenzacertificato = "";
public static String _nota = "";
public static int _qualemissione = 0;
/**
 * True from _cercable until the scan ends in _timble_tick or in _error_datalogger.
 */
public static boolean _bscanmassivoincorso = false;
/**
 * True while the stop chain of _cmdmis05fermatutti_click runs. It sends _stopacquisition_finish
 * and _error_datalogger to _esitomassivo and blocks a second chain.
 */
public static boolean _bstopmassivoincorso = false;
/**
 * Minimum RSSI in dBm, always kept negative; the seekbar shows its absolute value, so -80 shows as
 * 80.
 */
public static int _rssiminimo = 0;
/**
 * MACs reported by the scan. Each _cercable clears it; _timble_tick reads it, and the mass stop
 * walks it through _indicemassivo.
 */
public static List _lstbletrovati = null;
public static String _webmission = "";
public static String _webuser = "";
public static String _webpwd = "";
public static String _sogliamax = "";
public static String _sogliamin = "";
public static String _sogliamaxassoluta = "";
public static String _sogliaminassoluta = "";
public static boolean _licenzaattiva = false;
public static int _tracerlite = 0;
public static int _nolayout = 0;
public static int _tipoapp = 0;
public static int _finemissmultipla = 0;
public static List _codicesacca = null;
public static boolean _bcodiciesatti = false;
public static int _qstampa = 0;
public static int _avviamissione = 0;
public static int _monitor = 0;
public static int _cancellafinemissioneday = 0;
public static int _webday = 0;
public static String _trasportovers = "";
public static String _lalingua = "";
public static String _debug = "";
public static String _debugdim = "";
public static String _nocontrolladatalogger = "";
public static String _multimission = "";
public static String _noazzerable = "";
public static String _layoutnote = "";
public static String _azienda = "";
public static String _dataspedizione = "";
public static String _secondiignora = "";
public static String _mittente = "";
public static String _operatore = "";
public static String _destinatario = "";
public static String _codsigillo = "";
public static String _contenitoreterziario = "";
public static String _contenitoresecondario = "";
public static String _numeroprovette = "";
public static String _numerosacche = "";
public static String _materialemovimentatoxml = "";
public static String _codicemittentexml = "";
public static base _basef = null;
public Common __c = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public PanelWrapper _panel3 = null;
public PanelWrapper _panel4 = null;
public PanelWrapper _panel5 = null;
public LabelWrapper _lbltimenow = null;
public LabelWrapper _lblvers = null;
public LabelWrapper _lbltitle = null;
public SpinnerWrapper _colavmis02 = null;
public LabelWrapper _lbltitlemis02 = null;
public LabelWrapper _lblinfomis02 = null;
public LabelWrapper _lblmis03title = null;
public LabelWrapper _lbltitlemis04 = null;
public LabelWrapper _lblinfomis04 = null;
public LabelWrapper _lblesito = null;
public ProgressBarWrapper _pgbmiss04 = null;
public ButtonWrapper _cmddatalogger = null;
public ButtonWrapper _cmdindmis04 = null;
public ButtonWrapper _cmdavamis04 = null;
public PanelWrapper _pnlgrafico = null;
public static datalogger _dl = null;
public static tempble _bt = null;
public static crealayout2 _layout = null;
public static barcodescanner.BarcodeScanner _scanner = null;
public PanelWrapper _pnllayout = null;
public LabelWrapper _lblweberror = null;
public ButtonWrapper _cmdmissione = null;
public ButtonWrapper _cmdstop = null;
public PanelWrapper _pnlschermo = null;
public LabelWrapper _lblinfo = null;
public LabelWrapper _lblinfolicenza = null;
public LabelWrapper _lblinfolicenzaweb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtazienda = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtoperatore = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtaziendaweb = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtoperatoreweb = null;
public static anywheresoftware.b4a.objects.Timer _timble = null;
/**
 * Position in _lstbletrovati of the logger the mass stop is handling; only _esitomassivo moves it
 * forward.
 */
public static int _indicemassivo = 0;
public LabelWrapper _lblmis05title = null;
public LabelWrapper _lbltextrssiminimo = null;
public LabelWrapper _lblrssimin = null;
public anywheresoftware.b4a.objects.SeekBarWrapper _seekbar1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstviewmis05elencoble = null;
/**
 * The profile chosen in step 2 for a start. It is null for a stop or when no profile is selected,
 * so its readers check it or run only on a start with a profile.
 */
public static base._profilo _profilo = null;
public b4a.example.palmofnc _palmofnc = null;
public com.valsatro.tracer.funzioni _funzioni = null;
public com.valsatro.tracer.frmmonitor _frmmonitor = null;
public com.valsatro.tracer.starter _starter = null;
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions,
									   int[] grantResults) {
	// Raises one event per permission. A grant result of 0 is PackageManager.PERMISSION_GRANTED
	// and is passed as a boolean next to the permission name.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}

}
    
public static Class<?> getObject() {
		return main.class;
	}
@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		// The library's own result handling runs before the hook does.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    private static void initializeGlobals() {
        // Raises the globals sub, which builds this activity's view wrappers through mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// processBA is created only by the first activity of the process and later instances reuse it;
	// a paused instance left behind is finished instead.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.valsatro.tracer", "com.valsatro.tracer.main");
		
        // Caches the subs of this class so that events can be raised by name.
        processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
        
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (main).");
		   p.finish();
		}
    }
    // Stays paused until afterFirstLayout has raised the create and resume events.
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Android requires requestFeature before setContentView, so it comes before the layout is set.
    if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
    }
        
    // Cleared so that nothing reaches an earlier instance's activity BA before this one has
    // created its own.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    // WaitForLayout runs afterFirstLayout once the layout has a size. It is posted after 5 ms only
    // when startFromActivity returns true, and it is also handed to that helper.
    WaitForLayout wl = new WaitForLayout();
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		BA.handler.postDelayed(wl, 5);

}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// Before measurement the width is still 0, so the check is repeated every 5 ms until
			// the layout has a size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the measured size into the layout params.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while it waited for layout.
        if (this != mostCurrent)
			return;
		// The activity BA ties events to this activity and its layout; the shared process BA holds
		// it only through a weak reference, so a finished activity can be collected.
		activityBA = new BA(this, layout, processBA, "com.valsatro.tracer", "com.valsatro.tracer.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for this activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valsatro.tracer.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and this activity's globals second, because _globals writes
        // through mostCurrent and activity_create then loads layouts into the wrappers it made.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later recreations get FirstTime false and skip
		// reading the configuration.
		isFirst = false;
		// activity_create may have opened another activity that replaced this one; in that case
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on. It is called by reflection so the menu is
        // rebuilt from menuItems.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Collects the items added from code; onCreateOptionsMenu turns them into Android menu
		// items.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
                    // The home button is enabled only when an activity_actionbarhomeclick sub
                    // exists, and is reached by reflection so a missing ActionBar only logs the
                    // exception.
                    if (processBA.subExists("activity_actionbarhomeclick")) {
	                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    	getClass().getMethod("getActionBar").invoke(this), true);   
	                }
                } catch (Exception e) {
		            e.printStackTrace();
		        }
            // A hook that returns true takes over the whole menu.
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
						// The 1 passed here is MenuItem.SHOW_AS_ACTION_IF_ROOM.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises <eventname>_click, lower-cased with the library's culture, with the
			// item's title as the sender.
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
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
    		return true;
		// subExists is asked once and its answer cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 on, the back key is handled on a later message rather than inside
			// onKeyDown; returning true now stops the system from acting on it first.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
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
		public boolean runDirectly(int keyCode) {
			// activity_keypress decides the outcome. True or no answer consumes the key; false
			// lets the back key close the activity and sends any other key to the default
			// handling.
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
			// Same rule as for keypress, but without finishing the activity on back.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Keeps the activity's intent current, so later reads of it see the intent that arrived
		// last.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pause is raised.
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // Only an instance that is paused but not finishing is remembered, so the next onCreate
        // can finish it.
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
        	// The resume event is posted rather than raised here; ResumeMessage drops it if
        	// another instance has become current or this one has paused again.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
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
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
    /**
     * Called from afterFirstLayout. It builds main's globals before those of starter, frmmonitor
     * and funzioni.
     */
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                starter._process_globals();
                frmmonitor._process_globals();
                funzioni._process_globals();
            } catch (Exception e) {
                // Failures are rethrown unchecked. processGlobalsRun is already true at that
                // point, so they are not retried.
                throw new RuntimeException(e);
            }
        }
    }
public static String  _process_globals() throws Exception{
_statodl = new _statodl();
_statodl.Initialize();
_statodl.NoErrore = 0;
_statodl.NonConnesso = 1;
_statodl.MaxMin = 2;
_statodl.MaxMinAssoluta = 3;
_lingua = new b4a.example.localizator();
_dt = new b4a.example.dateformatter();
_locale = new b4a.example.localeinfo();
_frequenzamon = 0;
_finemissione = 0;
_tipoble = "";
_ble_mac = "";
_ble_name = "";
_nfc_id = "";
_nfc_serial = "";
_batterialevel = "";
_scadenzacertificato = "";
_nota = "";
_qualemissione = 0;
_bscanmassivoincorso = false;
_bstopmassivoincorso = false;
_rssiminimo = 0;
// _timble is only created here; _cercable initialises it before each scan.
_lstbletrovati = new List();
_timble = new anywheresoftware.b4a.objects.Timer();
// The form builder is created on first use by _caricaform.
_layout = null;
_lstbletrovati.Initialize();
_licenzaattiva = false;
_codicesacca = new List();
_bcodiciesatti = false;
_mittente = "";
_operatore = "";
_destinatario = "";
_codsigillo = "";
_materialemovimentatoxml = "";
return "";
}
public static String  _globals() throws Exception{
// These wrappers receive the views of frmmain and its panel layouts when those are loaded by name.
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._panel4 = new PanelWrapper();
mostCurrent._panel5 = new PanelWrapper();
mostCurrent._lbltimenow = new LabelWrapper();
mostCurrent._lblvers = new LabelWrapper();
mostCurrent._lbltitle = new LabelWrapper();
mostCurrent._colavmis02 = new SpinnerWrapper();
mostCurrent._lblesito = new LabelWrapper();
mostCurrent._pgbmiss04 = new ProgressBarWrapper();
return "";
}
/**
 * Loads frmmain and its five step panels, shows the first one; the configuration and the licence
 * are read once per process.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
_leggiconfigurazione();
 };
mostCurrent._activity.LoadLayout("frmmain",mostCurrent.activityBA);
mostCurrent._panel1.LoadLayout("laymiss_01",mostCurrent.activityBA);
mostCurrent._panel2.LoadLayout("laymiss_02",mostCurrent.activityBA);
// laymiss_05 also has a pnllayout: it is loaded first, so that _pnllayout is the mission form's (laymiss_03).
mostCurrent._panel5.LoadLayout("laymiss_05",mostCurrent.activityBA);
mostCurrent._panel3.LoadLayout("laymiss_03",mostCurrent.activityBA);
mostCurrent._panel4.LoadLayout("laymiss_04",mostCurrent.activityBA);
_mostrapannello((int) (1));
// The profile spinner lists the profiles in _readxmllist order, so its selected index is also the
// profile's index, which _cmdavamis02_click relies on.
for (int _i = 0; _i <= _basef._readxmllist.getSize()-1; _i++) {
mostCurrent._colavmis02.Add(((base._profilo) _basef._readxmllist.Get(_i)).nome_profilo);
}
_testi();
// With no language saved yet, the language screen opens over the steps.
if ((_lalingua).equals("")) { 
_mostraschermo("frmlingua");
 };
mostCurrent._lblvers.setText(BA.ObjectToCharSequence("v"+processBA.context.getPackageManager().getPackageInfo(processBA.context.getPackageName(),0).versionName));
// The date format is process-wide, so each place that formats a date sets the pattern it needs
// first; _datarilevazione and _notamissione switch it to include seconds.
Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm");
mostCurrent._lbltimenow.setText(BA.ObjectToCharSequence(Common.DateTime.Date(Common.DateTime.getNow())));
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Reads the app configuration (config.xml) and the licence (licenza.xml) from the internal folder,
 * copying the shipped default of a missing file from the assets first.
 */
public static String  _leggiconfigurazione() throws Exception{
// A new base reader is made for each reading. A different _xmlf value is set before each _readxml:
// 2 for config.xml, 3 for licenza.xml and 1 for profiles.xml. _lingua is loaded after the first
// two reads, from a file whose name uses _lalingua.
_basef = new base();
_basef._initialize(processBA);
_copiadefault("config.xml");
_basef._xmlf = (int) (2);
_basef._readxml("config.xml");
_copiadefault("licenza.xml");
_basef._xmlf = (int) (3);
_basef._readxml("licenza.xml");
_lingua.Initialize(Common.File.getDirAssets(),"lingua_"+_lalingua+".txt");
_copiadefault("profili.xml");
_basef._xmlf = (int) (1);
_basef._readxml("profili.xml");
return "";
}
public static String  _copiadefault(String _nome) throws Exception{
// Copies only when the internal file is missing and the asset exists. An edited internal copy is
// never overwritten, and a missing asset is skipped without any message.
if (Common.File.Exists(Common.File.getDirInternal(),_nome)==Common.False && Common.File.Exists(Common.File.getDirAssets(),_nome)) { 
Common.File.Copy(Common.File.getDirAssets(),_nome,Common.File.getDirInternal(),_nome);
 };
return "";
}
/**
 * Shows panel _n (1..5) of frmmain and hides the others.
 */
public static String  _mostrapannello(int _n) throws Exception{
// Each call sets all five panels, so exactly one shows for n from 1 to 5 and none shows for any
// other value.
mostCurrent._panel1.setVisible(_n==1);
mostCurrent._panel2.setVisible(_n==2);
mostCurrent._panel3.setVisible(_n==3);
mostCurrent._panel4.setVisible(_n==4);
mostCurrent._panel5.setVisible(_n==5);
return "";
}
/**
 * The menu button opens the temperature monitor.
 */
public static String  _cmdmenu_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,(Object)(frmmonitor.getObject()));
return "";
}
/**
 * Step 1: start a mission (_qualemissione 0) or stop one and download it (1).
 */
public static String  _cmdmissione_click() throws Exception{
_qualemissione = (int) (0);
_passo2();
return "";
}
/**
 * Stopping sets _qualemissione to 1, which makes step 3 skip the form and step 4 run Stop and then
 * GetMission.
 */
public static String  _cmdstop_click() throws Exception{
_qualemissione = (int) (1);
// With finemissmultipla on and no NFC tag at hand, the stop is the BLE mass stop of laymiss_05.
if (_finemissmultipla==1 && _tagnfc()==Common.False) { 
_mostramassivo();
return "";
 };
_passo2();
return "";
}
/**
 * Step 2: bring the logger near; for a start the profile of the mission is chosen here.
 */
public static String  _passo2() throws Exception{
if (_qualemissione==0) { 
mostCurrent._lbltitlemis02.setText(BA.ObjectToCharSequence(_lingua.GetText("Avvia missione")));
 }else {
mostCurrent._lbltitlemis02.setText(BA.ObjectToCharSequence(_lingua.GetText("Ferma missione")));
 };
// The profile spinner only matters for a start.
mostCurrent._colavmis02.setVisible(_qualemissione==0);
mostCurrent._lblinfomis02.setText(BA.ObjectToCharSequence(_lingua.GetText("Avvicina il datalogger al dispositivo")));
_mostrapannello((int) (2));
return "";
}
public static String  _cmdindmis02_click() throws Exception{
_mostrapannello((int) (1));
return "";
}
/**
 * Step 3: the mission data, from the chosen profile, and for a start the mission form (layout.xml)
 * drawn by crealayout2 in pnllayout unless nolayout is set.
 */
public static String  _cmdavamis02_click() throws Exception{
// Cleared first, so a stop, or a start with nothing selected, carries no profile over from an
// earlier mission.
_profilo = null;
if (_qualemissione==0 && mostCurrent._colavmis02.getSelectedIndex()>-1) { 
_profilo = (base._profilo) _basef._readxmllist.Get(mostCurrent._colavmis02.getSelectedIndex());
// Builds a title such as "Frigo: 2 / 8 °C, 60 s" from the profile's name, its minimum and maximum
// thresholds and its sampling period.
mostCurrent._lblmis03title.setText(BA.ObjectToCharSequence(_profilo.nome_profilo+": "+_profilo.soglia_minima+" / "+_profilo.soglia_massima+" \u00b0C, "+_profilo.frequenza_campionatura+" s"));
 }else {
mostCurrent._lblmis03title.setText(BA.ObjectToCharSequence(_lingua.GetText("Ferma e scarica le temperature")));
 };
_mostrapannello((int) (3));
// Emptied every time, so a form drawn on an earlier visit does not stay visible under a stop.
mostCurrent._pnllayout.RemoveAllViews();
if (_nolayout==0 && _qualemissione==0) { 
_caricaform();
_layout._disegnalayout((int) (0),"");
 };
return "";
}
/**
 * The crealayout2 builder is made once and reused, but layout.xml is read into pnllayout again on
 * each call.
 */
public static String  _caricaform() throws Exception{
if (_layout==null) { 
_layout = new crealayout2();
_layout._initialize(processBA,"","","","Barcode",main.getObject());
 };
_layout._leggilayout("layout.xml",main.getObject(),mostCurrent._pnllayout,mostCurrent._activity);
return "";
}
/**
 * The form's barcode fields: the text overlay asks for a scanner in its panel (Barcode_Load) and closes
 * it (Barcode_Close); a scanned code goes to the overlay as its input.
 */
public static String  _barcode_load(PanelWrapper _pnl,double[] _dim) throws Exception{
// A new scanner is made for each load; its results arrive as Scanner_Result, from the "Scanner"
// event name.
_scanner = new barcodescanner.BarcodeScanner();
_scanner.Initialize(processBA,"Scanner");
_scanner.AddToParent(_pnl,(int) (0),(int) (_dim[0]),(int) (_dim[1]),(int) (_dim[2]));
return "";
}
public static String  _barcode_close() throws Exception{
// Close can arrive without any load having happened.
if (_scanner!=null) { 
_scanner.Stop();
 };
return "";
}
public static String  _scanner_result(String _code) throws Exception{
// Passes the scanned code to crealayout2's _tastieraedit.
_layout._tastieraedit._readbarcode(_code);
return "";
}
/**
 * The form of step 3 shows the fields of a shipment note just read: each page is drawn and its
 * objects with those XML names take the values, then the first page is shown again.
 */
public static String  _notanelform() throws Exception{
anywheresoftware.b4a.objects.collections.Map _v = new anywheresoftware.b4a.objects.collections.Map();
_v.Initialize();
// The keys are the form objects' XML names; the material goes under both names the form may use.
_v.Put("PUNTOPARTENZA",_mittente);
_v.Put("OPERATORE",_operatore);
_v.Put("PUNTOARRIVO",_destinatario);
_v.Put("MATERIALE",_materialemovimentatoxml);
_v.Put("MATERIALEMOVIMENTATO",_materialemovimentatoxml);
_caricaform();
for (int _p = 0; _p <= _layout._ilayout.getSize()-1; _p++) {
_layout._disegnalayout(_p,"");
for (int _r = 0; _r <= _layout._lerighe.getSize()-1; _r++) {
crealayout2._riga _riga = (crealayout2._riga) _layout._lerighe.Get(_r);
for (int _o = 0; _o <= _riga.oggetti.getSize()-1; _o++) {
crealayout2._oggetto _og = (crealayout2._oggetto) _riga.oggetti.Get(_o);
// Empty values are skipped, so an object keeps its own value when the note lacks that field.
if (_v.ContainsKey(_og.XmlName) && BA.ObjectToString(_v.Get(_og.XmlName)).length()>0) { 
_layout._addvsetvalueobj(_og,BA.ObjectToString(_v.Get(_og.XmlName)),Common.True);
 };
}
}
}
// Page 0 is drawn last, so the form ends up on its first page.
_layout._disegnalayout((int) (0),"");
return "";
}
/**
 * Back: the form's previous page, or step 2 from its first page.
 */
public static String  _cmdmis03indietro_click() throws Exception{
// Only a start with a form has pages to step back through.
if (_layout!=null && _nolayout==0 && _qualemissione==0 && _layout._disegnalayoutindietro()) { 
return "";
 };
_passo2();
return "";
}
/**
 * The form's value (of any page) of the object with that XML name, or the given default when the
 * form has none.
 */
public static String  _valoreform(String _xmlname,String _predefinito) throws Exception{
if (_layout!=null && _nolayout==0) { 
// Pages are searched in _ivalori order, the first non-empty match wins, and an empty value counts
// as absent. For example, ("OPERATORE", the profile's operator) returns the operator typed in the
// form, or the profile's operator when none was typed.
for (int _i = 0; _i <= _layout._ivalori.getSize()-1; _i++) {
crealayout2._varandvaluelayout _v = (crealayout2._varandvaluelayout) _layout._ivalori.Get(_i);
if ((_layout._getxmlnamefromvar(_v.Nome)).equals(_xmlname) && _v.Valore!=null && _v.Valore.length()>0) { 
return _v.Valore;
 };
}
 };
return _predefinito;
}
/**
 * The form's destination list: the profiles' destinations; the choice is the mission's destination.
 */
public static String  _puntoarrivo_load(SpinnerWrapper _spi) throws Exception{
// Each destination is added once; IndexOf skips repeats across profiles.
for (int _i = 0; _i <= _basef._readxmllist.getSize()-1; _i++) {
String _d = ((base._profilo) _basef._readxmllist.Get(_i)).destinatario;
if (_spi.IndexOf(_d)<0) { 
_spi.Add(_d);
 };
}
// The destination already known (a shipment note's) stays chosen.
if (_destinatario.length()>0 && _spi.IndexOf(_destinatario)<0) { 
_spi.Add(_destinatario);
 };
// A known destination is selected in the list. When there is none, the spinner's current choice
// becomes _destinatario, so _arrivomissione has a value.
if (_spi.IndexOf(_destinatario)>-1) { 
_spi.setSelectedIndex(_spi.IndexOf(_destinatario));
 }else {
_destinatario = _spi.getSelectedItem();
 };
return "";
}
/**
 * The mission's destination: the form's choice, or the profile's without the form.
 */
public static String  _arrivomissione() throws Exception{
// Callers reach this only with _profilo set: inside the profile check of _cmddatalogger_click, and
// after the null check in _notamissione. An empty _destinatario falls back to the profile's
// destination.
return _layout!=null && _nolayout==0 && _destinatario.length()>0 ? _destinatario : _profilo.destinatario;
}
public static String  _puntoarrivo_itemclick(int _position,Object _value) throws Exception{
_destinatario = BA.ObjectToString(_value);
return "";
}
/**
 * Step 4: the logger is read when cmddatalogger is pressed. With the form, Avanti first moves
 * through its pages: a page that blocks shows why and stays.
 */
public static String  _cmdmis03missione_click() throws Exception{
if (_layout!=null && _nolayout==0 && _qualemissione==0) { 
// _esito[1] holds the outcome code. Codes 2 and 3 keep step 3 on screen, and 2 also shows the text
// in _esito[2] as a toast; any other code goes on to step 4.
Object[] _esito = (Object[]) _layout._disegnalayoutavanti();
if (BA.ObjectToNumber(_esito[1])==2) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(_esito[2]),Common.True);
 };
if (BA.ObjectToNumber(_esito[1])==2 || BA.ObjectToNumber(_esito[1])==3) { 
return "";
 };
 };
// Step 4 takes step 2's title (start or stop) and begins with an empty result and a progress of 0.
mostCurrent._lbltitlemis04.setText(mostCurrent._lbltitlemis02.getText());
mostCurrent._lblinfomis04.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblesito.setText(BA.ObjectToCharSequence(""));
mostCurrent._pgbmiss04.setProgress((int) (0));
// Until the read is done, only cmddatalogger shows.
_mostrapulsanti04(Common.False);
_mostrapannello((int) (4));
return "";
}
/**
 * Back from step 4 returns to the mission data.
 */
public static String  _cmdindmis04_click() throws Exception{
_mostrapannello((int) (3));
return "";
}
/**
 * Forward ends the flow and returns to step 1.
 */
public static String  _cmdavamis04_click() throws Exception{
_mostrapannello((int) (1));
return "";
}
/**
 * Runs the mission on the tag that the NFC intent brought: SetMission with the profile's thresholds,
 * period and fields for a start; Stop, then GetMission for a stop.
 */
public static String  _cmddatalogger_click() throws Exception{
// Without an NFC tag at hand the logger is a BLE one, unless tipologia 1 (NFC only) is set.
if (_tipoapp!=1 && _tagnfc()==Common.False) { 
// The BLE path continues through tempble's callbacks and ends in _startacquisition_finish,
// _stopacquisition_finish or _error_datalogger.
_cercable();
return "";
 };
// NFC path: a new datalogger is made for each read, so no state carries over from an earlier tag.
_dl = new datalogger();
if (_qualemissione==0) { 
// The sampling period goes into _initialize, or 0 when there is no profile.
_dl._initialize(processBA,(int) (_profilo==null ? 0 : mostCurrent._palmofnc._cintmia(processBA,_profilo.frequenza_campionatura)),Common.False);
if (_profilo!=null) { 
_dl._mission_field01 = _profilo.nome_profilo;
_dl._mission_field02 = _valoreform("PUNTOPARTENZA",_profilo.mittente);
_dl._mission_field03 = _valoreform("OPERATORE",_profilo.operatore_mittente);
_dl._mission_field04 = _arrivomissione();
_dl._mission_field05 = _valoreform("MATERIALE",_profilo.materiale_movimentato);
_dl._mission_setmaximum = mostCurrent._palmofnc._cdblmia(processBA,_profilo.soglia_massima);
_dl._mission_setabsolutemaximum = mostCurrent._palmofnc._cdblmia(processBA,_profilo.soglia_massima_assoluta);
_dl._mission_setminimum = mostCurrent._palmofnc._cdblmia(processBA,_profilo.soglia_minima);
_dl._mission_setabsoluteminimum = mostCurrent._palmofnc._cdblmia(processBA,_profilo.soglia_minima_assoluta);
// The double from _cdblmia is truncated toward zero, so 30.9 seconds becomes 30.
_dl._mission_setignorefirst = (long) (mostCurrent._palmofnc._cdblmia(processBA,_profilo.secondi_iniziali_da_ignorare));
_dl._mission_setignorelast = (long) (mostCurrent._palmofnc._cdblmia(processBA,_profilo.secondi_finali_da_ignorare));
 };
// The note is kept in _nota as well as written to field 6. It is built even without a profile, and
// is then empty.
_nota = _notamissione();
_dl._mission_field06 = _nota;
_dl._dataloggeract(_dl._azioneenum.SetMission,mostCurrent._activity,(int) (200),mostCurrent._lblesito,mostCurrent._pgbmiss04);
 }else {
_dl._initialize(processBA,(int) (0),Common.False);
// GetMission runs only when Stop reports success, so a failed stop downloads nothing.
if (_dl._dataloggeract(_dl._azioneenum.Stop,mostCurrent._activity,(int) (200),mostCurrent._lblesito,mostCurrent._pgbmiss04)) { 
_dl._dataloggeract(_dl._azioneenum.GetMission,mostCurrent._activity,(int) (200),mostCurrent._lblesito,mostCurrent._pgbmiss04);
 };
 };
// The buttons switch once the calls have returned, whatever their outcome.
_mostrapulsanti04(Common.True);
return "";
}
/**
 * Step 4 shows cmddatalogger until the logger has been read, then the back and forward buttons
 * that stand in its place.
 */
public static String  _mostrapulsanti04(boolean _letto) throws Exception{
mostCurrent._cmddatalogger.setVisible(Common.Not(_letto));
mostCurrent._cmdindmis04.setVisible(_letto);
mostCurrent._cmdavamis04.setVisible(_letto);
mostCurrent._pnlgrafico.setVisible(Common.False);
return "";
}
/**
 * Result line of step 4: -2 error (red), -1 information (blue), otherwise success (green).
 */
public static String  _cambiacolorelbl(int _codice,String _testo) throws Exception{
// The success paths pass code 1, which falls into the last branch.
if (_codice==-2) { 
mostCurrent._lblesito.setTextColor(Common.Colors.Red);
 }else if (_codice==-1) { 
mostCurrent._lblesito.setTextColor(Common.Colors.RGB((int) (21),(int) (101),(int) (192)));
 }else {
mostCurrent._lblesito.setTextColor(Common.Colors.RGB((int) (46),(int) (125),(int) (50)));
 };
mostCurrent._lblesito.setText(BA.ObjectToCharSequence(_testo));
return "";
}
public static String  _avanzaprogress() throws Exception{
// Each call adds 25, capped at 100: four calls starting from 0 reach 100, and a call at 90 gives
// 100.
mostCurrent._pgbmiss04.setProgress((int) (Common.Min(100,mostCurrent._pgbmiss04.getProgress()+25)));
return "";
}
public static String  _erroredemo() throws Exception{
_cambiacolorelbl((int) (-2),_lingua.GetText("Versione demo: si puo' usare un solo datalogger"));
return "";
}
/**
 * Shows the downloaded records: count, first and last time, minimum and maximum.
 */
public static String  _downloaddata_finish(List _records) throws Exception{
double _min = 0;
double _max = 0;
tempble._rilevazione _r = null;
// With no records there is no first or last record, so the summary stops at the count.
if (_records.getSize()==0) { 
mostCurrent._lblinfomis04.setText(BA.ObjectToCharSequence(_lingua.GetText("Temperature rilevate")+": 0"));
_cambiacolorelbl((int) (1),_lingua.GetText("Temperature scaricate"));
return "";
 };
// These start values are replaced by any temperature. -Double.MAX_VALUE is used instead of
// Double.MIN_VALUE because the latter is the smallest positive double.
_min = Double.MAX_VALUE;
_max = -Double.MAX_VALUE;
for (int _i = 0; _i <= _records.getSize()-1; _i++) {
_r = (tempble._rilevazione) _records.Get(_i);
// Temperatura is text, and a value that does not parse as a double throws NumberFormatException.
_min = Common.Min(_min,Double.parseDouble(_r.Temperatura));
_max = Common.Max(_max,Double.parseDouble(_r.Temperatura));
}
// Records are taken in list order, so the first and last records give the time span.
mostCurrent._lblinfomis04.setText(BA.ObjectToCharSequence(_lingua.GetText("Temperature rilevate")+": "+BA.NumberToString(_records.getSize())+"\n"
+_datarilevazione((tempble._rilevazione) _records.Get(0))+" - "+_datarilevazione((tempble._rilevazione) _records.Get(_records.getSize()-1))+"\n"
+"Min "+BA.NumberToString(_min)+" \u00b0C, Max "+BA.NumberToString(_max)+" \u00b0C"));
_cambiacolorelbl((int) (1),_lingua.GetText("Temperature scaricate"));
// The note is read after the summary, so its lines are appended under it.
_legginota();
// Printing runs only when _qstampa asks for copies. The records are non-empty here, which the
// Get(0) calls in _stampareport need.
if (_qstampa>0) { 
_stampareport(_records,_min,_max);
 };
return "";
}
/**
 * Prints the downloaded mission on the paired Bluetooth printer (customprint), as many copies as
 * stampa asks: the logo, the logger, the note's fields, first and last time, minimum, maximum and the
 * records. The result goes on the result line.
 */
public static String  _stampareport(List _records,double _min,double _max) throws Exception{
customprint _cp = new customprint();
_cp._initialize(processBA);
// The logo is copied from the assets when missing and printed first; a failed logo print ends the
// report at once.
_copiadefault("biotrace_parti-01.png");
if (_cp._stampaimg("biotrace_parti-01.png",(int) (0),(int) (0))==Common.False) { 
// The message depends on whether customprint holds a printer address.
_cambiacolorelbl((int) (-2),_lingua.GetText(_cp._indirizzo.length()==0 ? "Nessuna stampante associata" : "Stampante non disponibile"));
_cp._disconnetti();
return "";
 };
// Copies are counted from 1, so _qstampa 2 prints everything twice, each copy ending with three
// blank lines.
for (int _copia = 1; _copia <= _qstampa; _copia++) {
_cp._stampatesto(_lingua.GetText("Rapporto di trasporto"),(int) (1),(int) (1),Common.True,Common.False,Common.False);
// The logger is named by its BLE name when one is known, otherwise by the NFC id.
_cp._stampatesto(_lingua.GetText("Datalogger")+": "+(_ble_name.length()>0 ? _ble_name : _nfc_id),(int) (0),(int) (0),Common.False,Common.False,Common.False);
_cp._stampatesto(_lingua.GetText("Partenza")+": "+_mittente,(int) (0),(int) (0),Common.False,Common.False,Common.False);
_cp._stampatesto(_lingua.GetText("Arrivo")+": "+_destinatario,(int) (0),(int) (0),Common.False,Common.False,Common.False);
_cp._stampatesto(_lingua.GetText("Operatore")+": "+_operatore,(int) (0),(int) (0),Common.False,Common.False,Common.False);
_cp._stampatesto(_datarilevazione((tempble._rilevazione) _records.Get(0))+" - "+_datarilevazione((tempble._rilevazione) _records.Get(_records.getSize()-1)),(int) (0),(int) (0),Common.False,Common.False,Common.False);
_cp._stampatesto("Min "+BA.NumberToString(_min)+" \u00b0C, Max "+BA.NumberToString(_max)+" \u00b0C",(int) (0),(int) (0),Common.True,Common.False,Common.False);
for (int _i = 0; _i <= _records.getSize()-1; _i++) {
tempble._rilevazione _r = (tempble._rilevazione) _records.Get(_i);
_cp._stampatesto(_datarilevazione(_r)+"  "+_r.Temperatura+" \u00b0C",(int) (0),(int) (0),Common.False,Common.False,Common.False);
}
_cp._stamparighevuote((int) (3));
}
_cp._disconnetti();
_cambiacolorelbl((int) (1),_lingua.GetText("Temperature scaricate")+" - "+_lingua.GetText("stampato"));
return "";
}
/**
 * The shipment note of a downloaded logger (main._nota, "@nnn@" and a TXTT0 text or a DataLogger
 * XML) goes into main's thresholds and fields, and is shown under the records.
 */
public static String  _legginota() throws Exception{
String _t = "";
// A note shorter than five characters, or one not starting with '@', means there is no note.
if (_nota.length()<5 || (_nota.substring(0,1)).equals("@")==Common.False) { 
return "";
 };
// The three characters after '@' give the text's length, as _cintmia reads them, and the text
// starts at index 5, after the second '@'. For "@087@TXTT0|..." the text is characters 5 to 91; a
// shorter note stops at its own end.
_t = _nota.substring(5,Math.min(_nota.length(),5+mostCurrent._palmofnc._cintmia(processBA,_nota.substring(1,4))));
if (_t.startsWith("TXTT0")) { 
// TXTT0 fields are pipe-separated key&value pairs, as _notamissione writes them; a missing key
// gives empty text.
anywheresoftware.b4a.objects.collections.Map _m = _basef._popolastrutturatxtt0(_basef._estrainotetxt(_t));
_sogliamaxassoluta = BA.ObjectToString(_m.GetDefault("TMAS",""));
_sogliaminassoluta = BA.ObjectToString(_m.GetDefault("TMIS",""));
_sogliamax = BA.ObjectToString(_m.GetDefault("TMA",""));
_sogliamin = BA.ObjectToString(_m.GetDefault("TMI",""));
_mittente = BA.ObjectToString(_m.GetDefault("PP",""));
_operatore = BA.ObjectToString(_m.GetDefault("OP",""));
_destinatario = BA.ObjectToString(_m.GetDefault("PA",""));
_materialemovimentatoxml = BA.ObjectToString(_m.GetDefault("MT",""));
 }else {
// Any other text is taken as XML. It is written to nota2.xml so base can read it as a file with
// _xmlf 4, and base is given the form when forms are on.
Common.File.WriteString(Common.File.getDirInternal(),"nota2.xml",_t);
base _b = new base();
_b._initialize(processBA);
if (_nolayout==0) { 
_caricaform();
_b._setlayout(_layout);
 };
_b._xmlf = (int) (4);
_b._readxml("nota2.xml");
 };
// The form shows the note only when forms are on.
if (_nolayout==0) { 
_notanelform();
 };
// The thresholds are listed as absolute minimum / minimum / maximum / absolute maximum.
mostCurrent._lblinfomis04.setText(BA.ObjectToCharSequence(mostCurrent._lblinfomis04.getText()+"\n"+_mittente+" \u2192 "+_destinatario+" ("+_operatore+")\n"
+_lingua.GetText("Soglie")+" "+_sogliaminassoluta+" / "+_sogliamin+" / "+_sogliamax+" / "+_sogliamaxassoluta+" \u00b0C"));
return "";
}
/**
 * The time of a record: its text (NFC, TempBLE) or, when only the ticks are set (BlueLog), those.
 */
public static String  _datarilevazione(tempble._rilevazione _r) throws Exception{
// A text time wins when set; otherwise the ticks are formatted with seconds, which also changes
// the process-wide date format.
if (_r.DataGreg!=null && _r.DataGreg.length()>0) { 
return _r.DataGreg;
 };
Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
return Common.DateTime.Date(_r.Data);
}
/**
 * True when the activity was started by an NFC discovery, so an NFC tag is at hand.
 */
public static boolean  _tagnfc() throws Exception{
// equals is called on the literal, so an intent with no action gives false.
return "android.nfc.action.TECH_DISCOVERED".equals(mostCurrent._activity.GetStartingIntent().getObject().getAction());
}
/**
 * The mission note for a BLE logger: "@", the text's length in three digits, "@", then a TXTT0 text
 * with the profile's fields and thresholds, as tempble and base read it back.
 */
public static String  _notamissione() throws Exception{
String _t = "";
if (_profilo==null) { 
return "";
 };
Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
// Fields use the form's values when present, CM is left empty, and DT is the current time with
// seconds.
_t = "TXTT0|PP&"+_valoreform("PUNTOPARTENZA",_profilo.mittente)+"|OP&"+_valoreform("OPERATORE",_profilo.operatore_mittente)+"|PA&"+_arrivomissione()+"|MT&"+_valoreform("MATERIALE",_profilo.materiale_movimentato)+"|CM&|TMAS&"+_profilo.soglia_massima_assoluta+"|TMIS&"+_profilo.soglia_minima_assoluta+"|TMA&"+_profilo.soglia_massima+"|TMI&"+_profilo.soglia_minima+"|DT&"+Common.DateTime.Date(Common.DateTime.getNow())+"|";
// NumberFormat2 pads the length to at least three digits, with no decimals and no grouping: an
// 87-character text gives "@087@" followed by the text, which _legginota reads back.
return "@"+Common.NumberFormat2(_t.length(),(int) (3),(int) (0),(int) (0),Common.False)+"@"+_t;
}
/**
 * BLE: tempble's scan with the mass MAC lists the loggers heard at or above the RSSI minimum in
 * _lstbletrovati; _timble ends it. Without finemissmultipla there is no minimum (-127 dBm, the lowest).
 */
public static String  _cercable() throws Exception{
// Without the mass stop feature, no logger is filtered out by its signal.
if (_finemissmultipla==0) { 
_rssiminimo = (int) (-127);
 };
// Each scan starts from an empty list, so a rescan after a seekbar change lists only what it
// hears.
_lstbletrovati.Clear();
_bscanmassivoincorso = Common.True;
_collegable("AAAAAAAAAAAA");
// The scan lasts 5000 ms; initialising the timer again on each call restarts it.
_timble.Initialize(processBA,"timble",(long) (5000));
_timble.setEnabled(Common.True);
_cambiacolorelbl((int) (-1),_lingua.GetText("Ricerca datalogger BLE..."));
return "";
}
/**
 * End of the scan: laymiss_05 lists the loggers found; a single mission runs on the first one.
 */
public static String  _timble_tick() throws Exception{
// Disabled first, so the tick fires once per scan.
_timble.setEnabled(Common.False);
_bscanmassivoincorso = Common.False;
_bt._dismiss();
// A visible panel 5 means a mass stop: the loggers are only listed, and the user starts the stop.
if (mostCurrent._panel5.getVisible()) { 
mostCurrent._lstviewmis05elencoble.Clear();
for (int _i = 0; _i <= _lstbletrovati.getSize()-1; _i++) {
mostCurrent._lstviewmis05elencoble.AddSingleLine(BA.ObjectToCharSequence(_macble(_lstbletrovati.Get(_i))));
}
return "";
 };
if (_lstbletrovati.getSize()==0) { 
_cambiacolorelbl((int) (-2),_lingua.GetText("Nessun datalogger BLE trovato"));
return "";
 };
// For a single mission the first logger in the list is used, in the order the scan added them.
_collegable(_macble(_lstbletrovati.Get((int) (0))));
return "";
}
/**
 * A MAC of the mass scan, which keeps it without colons, in the form the scan reports it.
 */
public static String  _macble(Object _mac) throws Exception{
String _s = BA.ObjectToString(_mac);
String _r = "";
// Takes two characters per step: a twelve-character MAC gives six pairs joined by five colons, and
// an odd length leaves a single last character.
for (int _i = 0; _i <= _s.length()-1; _i = _i+2) {
_r = _r+(_i==0 ? "" : ":")+_s.substring(_i,Math.min(_i+2,_s.length()));
}
return _r;
}
/**
 * tempble finds the logger (MyDeviceFound: TempBLE or BlueLog, main._ble_mac) and connects to it;
 * with the mass MAC it lists the loggers in range.
 */
public static String  _collegable(String _mac) throws Exception{
_bt = new tempble();
// main is passed as the module that receives tempble's results.
_bt._initialize(processBA,_mac,main.getObject(),"");
if (_nolayout==0) { 
_caricaform();
 };
// _layout is still null when nolayout is set, and is passed as it is.
_bt._setlayout(_layout);
return "";
}
public static String  _initialize_finish(String _product) throws Exception{
// Any text other than that exact message is shown as an error, and nothing further runs.
if ((_product).equals("Dispositivo connesso!")==Common.False) { 
_cambiacolorelbl((int) (-2),_product);
return "";
 };
_bt._mostratemp(main.getObject(),Common.False,Common.DateTime.getNow());
return "";
}
/**
 * The logger's current temperature; then the mission step runs on it.
 */
public static String  _mostratemp_finish(List _letture) throws Exception{
mostCurrent._lblinfomis04.setText(BA.ObjectToCharSequence(_ble_name+": "+BA.NumberToString(_bt._temperaturacorrente)+" \u00b0C"));
// Delayed, so OperazioneBLE runs only after this callback has returned.
Common.CallSubDelayed(processBA,main.getObject(),"OperazioneBLE");
return "";
}
public static String  _operazioneble() throws Exception{
if (_qualemissione==0) { 
// The note is rebuilt here, so a start records the current form values; the period is 0 without a
// profile.
_bt._startacquisition(Common.DateTime.getNow(),(int) (_profilo==null ? 0 : mostCurrent._palmofnc._cintmia(processBA,_profilo.frequenza_campionatura)),main.getObject(),_notamissione());
 }else {
_bt._stopacquisition(Common.DateTime.getNow(),main.getObject());
 };
return "";
}
/**
 * A started logger gets its DataLogger row, with the note's thresholds, for the monitor.
 */
public static String  _startacquisition_finish() throws Exception{
_bt._gestiscitemperaturadb(Common.False,_bt._temperaturacorrente,_ble_mac,_ble_name,Common.False,"");
_bt._dismiss();
mostCurrent._pgbmiss04.setProgress((int) (100));
_cambiacolorelbl((int) (1),_lingua.GetText("Missione avviata"));
_mostrapulsanti04(Common.True);
return "";
}
public static String  _stopacquisition_finish(List _records) throws Exception{
_bt._dismiss();
// In a mass stop, the record count becomes this logger's line and the chain moves on.
if (_bstopmassivoincorso) { 
_esitomassivo(_ble_name+" - "+_lingua.GetText("Temperature rilevate")+": "+BA.NumberToString(_records.getSize()));
return "";
 };
mostCurrent._pgbmiss04.setProgress((int) (100));
_downloaddata_finish(_records);
_mostrapulsanti04(Common.True);
return "";
}
public static String  _error_datalogger() throws Exception{
String _t = "";
// A scan still timing is stopped, so its tick does not run after an error.
_timble.setEnabled(Common.False);
_bscanmassivoincorso = Common.False;
// A null manager is reported as not found rather than as Bluetooth switched off.
if (_bt._blemanager!=null && _bt._blemanager.getState()==anywheresoftware.b4a.objects.BleManager2.STATE_POWERED_OFF) { 
_t = _lingua.GetText("Bluetooth spento");
 }else {
_t = _lingua.GetText("Datalogger BLE non trovato");
 };
// During a mass stop, an error is this logger's result and does not halt the others.
if (_bstopmassivoincorso) { 
_esitomassivo(_t);
return "";
 };
_cambiacolorelbl((int) (-2),_t);
return "";
}
/**
 * laymiss_05: the BLE mass stop. The loggers in range at or above the RSSI minimum are listed.
 */
public static String  _mostramassivo() throws Exception{
mostCurrent._lblmis05title.setText(BA.ObjectToCharSequence(_lingua.GetText("Ferma missione")));
mostCurrent._lbltextrssiminimo.setText(BA.ObjectToCharSequence(_lingua.GetText("RSSI minimo")));
// The seekbar holds the RSSI's absolute value, so -80 dBm sets it to 80.
mostCurrent._seekbar1.setValue((int) (-_rssiminimo));
mostCurrent._lblrssimin.setText(BA.ObjectToCharSequence(_rssiminimo));
mostCurrent._lstviewmis05elencoble.Clear();
_mostrapannello((int) (5));
// Opening the panel starts a scan at once with the current minimum.
_cercable();
return "";
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
// Only user moves rescan; a programmatic change such as setValue in _mostramassivo comes with
// userchanged false and must not start a second scan.
if (_userchanged==Common.False) { 
return "";
 };
// A seekbar value of 70 gives a minimum of -70 dBm, and each move starts a new scan.
_rssiminimo = (int) (-_value);
mostCurrent._lblrssimin.setText(BA.ObjectToCharSequence(_rssiminimo));
_cercable();
return "";
}
public static String  _cmdmis05indietro_click() throws Exception{
_mostrapannello((int) (1));
return "";
}
/**
 * Stops and downloads each listed logger in turn; each one's result takes its line.
 */
public static String  _cmdmis05fermatutti_click() throws Exception{
// With nothing to stop, or a chain already running, the tap is ignored.
if (_lstbletrovati.getSize()==0 || _bstopmassivoincorso) { 
return "";
 };
_bstopmassivoincorso = Common.True;
// _qualemissione 1 makes OperazioneBLE stop each logger rather than start it.
_qualemissione = (int) (1);
_indicemassivo = (int) (0);
// The list of found loggers is replaced by one result line per logger.
mostCurrent._lstviewmis05elencoble.Clear();
_fermaprossimo();
return "";
}
public static String  _fermaprossimo() throws Exception{
// Past the last logger the chain ends, and a new mass stop is allowed again.
if (_indicemassivo>=_lstbletrovati.getSize()) { 
_bstopmassivoincorso = Common.False;
return "";
 };
_collegable(_macble(_lstbletrovati.Get(_indicemassivo)));
return "";
}
public static String  _esitomassivo(String _testo) throws Exception{
// The line belongs to the logger at _indicemassivo and is added before the index moves on.
mostCurrent._lstviewmis05elencoble.AddSingleLine(BA.ObjectToCharSequence(_macble(_lstbletrovati.Get(_indicemassivo))+": "+_testo));
_indicemassivo = (int) (_indicemassivo+1);
// Delayed, so the next connection starts after the current BLE callback has returned.
Common.CallSubDelayed(processBA,main.getObject(),"FermaProssimo");
return "";
}
/**
 * The Web button: the missions started and arrived today, from the mission web service
 * (webmission), through tempble's requests and base's parsers; the result or the service's error
 * is shown in lblweberror.
 */
public static void  _cmdweberror_click() throws Exception{
// Runs as a resumable sub: each Wait For returns to the caller, and resume continues later from
// the saved state.
ResumableSub_cmdweberror_click rsub = new ResumableSub_cmdweberror_click();
rsub.resume(processBA, null);
}
public static class ResumableSub_cmdweberror_click extends BA.ResumableSub {
tempble _tb = null;
String _avviate = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
// Asks for the started missions and waits for the complete event, whose first value is the answer
// text.
case 0:
this.state = 1;
mostCurrent._lblweberror.setText(BA.ObjectToCharSequence(_lingua.GetText("Ricerca missioni...")));
_tb = new tempble();
_tb._initialize(processBA,"",Common.Null,"");
Common.WaitFor("complete",processBA,this,_tb._scaricacodicimissioneavviati().getObject());
return;
// Keeps the started-missions answer, then asks for the arrived missions.
case 1:
this.state = 2;
_avviate = BA.ObjectToString(result[0]);
Common.WaitFor("complete",processBA,this,_tb._scaricacodicimissionearrivati().getObject());
return;
case 2:
this.state = -1;
// Both answers are shown together, only once the second one has arrived.
_mostramissioniweb(_avviate,BA.ObjectToString(result[0]));
break;
}
}
}
}
public static String  _mostramissioniweb(String _avviate,String _arrivate) throws Exception{
List _la = new List();
List _lr = new List();
// An empty webmission shows the configuration message, whatever the answers were.
if ((_webmission).equals("")) { 
mostCurrent._lblweberror.setText(BA.ObjectToCharSequence(_lingua.GetText("Servizio web non configurato")));
return "";
 };
// An answer starting with ER-WS: is the service's error; the started-missions answer is shown when
// both fail.
if (_avviate.startsWith("ER-WS:") || _arrivate.startsWith("ER-WS:")) { 
mostCurrent._lblweberror.setText(BA.ObjectToCharSequence(_avviate.startsWith("ER-WS:") ? _avviate : _arrivate));
return "";
 };
_la.Initialize();
_lr.Initialize();
_basef._popololistamissioniavviate(_avviate,_la);
_basef._popololistamissioniarrivate(_arrivate,_lr);
// Codes are joined with ", ", and an empty list shows "-".
mostCurrent._lblweberror.setText(BA.ObjectToCharSequence(_lingua.GetText("Missioni avviate")+": "+(_la.getSize()==0 ? "-" : String.join(", ",(java.util.List) _la.getObject()))
+"\n"+_lingua.GetText("Missioni arrivate")+": "+(_lr.getSize()==0 ? "-" : String.join(", ",(java.util.List) _lr.getObject()))));
return "";
}
/**
 * The texts of the first screen in the chosen language.
 */
public static String  _testi() throws Exception{
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_lingua.GetText("Tracer")));
mostCurrent._cmdmissione.setText(BA.ObjectToCharSequence(_lingua.GetText("Avvia missione")));
mostCurrent._cmdstop.setText(BA.ObjectToCharSequence(_lingua.GetText("Ferma missione")));
return "";
}
/**
 * Shows one of main's other screens (frmlingua, layinfo, layregistrazione, layattivazioneweb) over
 * the steps; _chiudischermo closes it.
 */
public static String  _mostraschermo(String _layout1) throws Exception{
// Only one overlay shows at a time, so the previous one is removed first.
_chiudischermo();
mostCurrent._pnlschermo = new PanelWrapper();
mostCurrent._pnlschermo.Initialize(mostCurrent.activityBA,"");
// The overlay covers the whole activity from 0,0 and is added last, so it sits on top.
mostCurrent._activity.getObject().addView((android.view.View)(mostCurrent._pnlschermo.getObject()),new BALayout.LayoutParams((int) (0),(int) (0),mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight()));
mostCurrent._pnlschermo.LoadLayout(_layout1,mostCurrent.activityBA);
return "";
}
public static String  _chiudischermo() throws Exception{
// Does nothing when no overlay was ever opened or the overlay is not initialised.
if (mostCurrent._pnlschermo!=null && mostCurrent._pnlschermo.IsInitialized()) { 
mostCurrent._pnlschermo.RemoveView();
 };
return "";
}
/**
 * A flag chooses the language (the world: the device's), saved in the configuration; the texts change.
 */
public static String  _sceglilingua(String _codice) throws Exception{
String _c = "";
_lalingua = _codice;
_c = Common.File.ReadString(Common.File.getDirInternal(),"config.xml");
// An existing lingua element has its content replaced; otherwise one is added before </config>.
// For example, "<lingua>IT</lingua>" becomes "<lingua>EN</lingua>".
if (_c.contains("<lingua>")) { 
_c = _c.replaceAll("<lingua>[^<]*</lingua>","<lingua>"+_codice+"</lingua>");
 }else {
_c = _c.replace("</config>","<lingua>"+_codice+"</lingua></config>");
 };
// The change is saved before the texts are reloaded, so the next process start reads it.
Common.File.WriteString(Common.File.getDirInternal(),"config.xml",_c);
// Texts come from lingua_<code>.txt in the assets, for example lingua_DE.txt.
_lingua.Initialize(Common.File.getDirAssets(),"lingua_"+_lalingua+".txt");
_testi();
_chiudischermo();
return "";
}
public static String  _imgita_click() throws Exception{
return _sceglilingua("IT");
}
public static String  _imging_click() throws Exception{
return _sceglilingua("EN");
}
public static String  _imgted_click() throws Exception{
return _sceglilingua("DE");
}
public static String  _imgmondo_click() throws Exception{
// The device's language code is upper-cased: "fr" becomes "FR", so lingua_FR.txt is read.
return _sceglilingua(_locale.getLocale().getLanguage().toUpperCase());
}
/**
 * The version label opens the info: version and licence state (the demo's logger from disporfid.txt).
 */
public static String  _lblvers_click() throws Exception{
String _t = "";
_mostraschermo("layinfo");
// The version comes from the package manager, as on the version label.
_t = "Tracer v"+processBA.context.getPackageManager().getPackageInfo(processBA.context.getPackageName(),0).versionName+"\n";
if (_licenzaattiva) { 
_t = _t+_lingua.GetText("Licenza attiva");
 }else {
_t = _t+_lingua.GetText("Versione demo");
// The demo text adds the logger stored in disporfid.txt when that file exists.
if (Common.File.Exists(Common.File.getDirInternal(),"disporfid.txt")) { 
_t = _t+"\n"+_lingua.GetText("Datalogger")+": "+Common.File.ReadString(Common.File.getDirInternal(),"disporfid.txt");
 };
 };
mostCurrent._lblinfo.setText(BA.ObjectToCharSequence(_t));
return "";
}
/**
 * In the info, a tap on the text of an unlicensed app opens the registration (the web activation
 * for tracerlite); anywhere else closes the info.
 */
public static String  _lblinfo_click() throws Exception{
if (_licenzaattiva) { 
_chiudischermo();
return "";
 };
_mostraschermo(_tracerlite==1 ? "layattivazioneweb" : "layregistrazione");
return "";
}
public static String  _pnlinfo_click() throws Exception{
_chiudischermo();
return "";
}
/**
 * Company and operator are both needed; the licence server is asked, and its answer is shown.
 */
public static String  _richiedilicenza(String _azienda,String _operatore,LabelWrapper _esito) throws Exception{
// Blank or whitespace-only values count as missing.
if ((_azienda.trim()).equals("") || (_operatore.trim()).equals("")) { 
_esito.setText(BA.ObjectToCharSequence(_lingua.GetText("Inserire azienda e operatore")));
return "";
 };
// The logger id from disporfid.txt goes with the request, or an empty one when the file is
// missing.
String _dispositivo = Common.File.Exists(Common.File.getDirInternal(),"disporfid.txt") ? Common.File.ReadString(Common.File.getDirInternal(),"disporfid.txt") : "";
// Both values are trimmed before sending, and the server's answer text goes into the given label.
_esito.setText(BA.ObjectToCharSequence(licenceserver.LicenceServer.richiedi(_azienda.trim(),_operatore.trim(),_dispositivo)));
return "";
}
public static String  _cmdregistra_click() throws Exception{
// Uses the registration screen's fields and its result label.
return _richiedilicenza(mostCurrent._txtazienda.getText(),mostCurrent._txtoperatore.getText(),mostCurrent._lblinfolicenza);
}
public static String  _cmdattivaweb_click() throws Exception{
// Uses the web activation screen's own fields and label.
return _richiedilicenza(mostCurrent._txtaziendaweb.getText(),mostCurrent._txtoperatoreweb.getText(),mostCurrent._lblinfolicenzaweb);
}
public static String  _cmdannulla_click() throws Exception{
return _chiudischermo();
}
public static String  _cmdannullaweb_click() throws Exception{
return _chiudischermo();
}
}
