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
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Main activity: the process globals that every module reads, and the mission screens.
 */
public class main extends Activity implements B4AActivity{
	public static main mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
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
public static boolean _bscanmassivoincorso = false;
public static boolean _bstopmassivoincorso = false;
public static int _rssiminimo = 0;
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
public b4a.example.palmofnc _palmofnc = null;
public com.valsatro.tracer.funzioni _funzioni = null;
public com.valsatro.tracer.frmmonitor _frmmonitor = null;
public com.valsatro.tracer.starter _starter = null;
@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions,
									   int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		// A result of 0 is PackageManager.PERMISSION_GRANTED. One event is raised per permission.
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
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mostCurrent = this;
	// processBA is created once per process. A later instance finishes the previous one kept in
	// previousOne instead.
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.valsatro.tracer", "com.valsatro.tracer.main");
		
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
    processBA.setActivityPaused(true);
    processBA.runHook("oncreate", this, null);
    // Window features must be requested before setContentView, or Android throws.
    if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
    if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
    }
        
    // The activity BA reference is cleared until afterFirstLayout installs the new one.
    processBA.sharedProcessBA.activityBA = null;
    layout = new BALayout(this);
    setContentView(layout);
    afterFirstLayout = false;
    WaitForLayout wl = new WaitForLayout();
    // Only when this call returns true is the layout poll started here.
    if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		BA.handler.postDelayed(wl, 5);

}
	/**
	 * Polls every 5 ms until the layout has a nonzero width. It then pins the layout to its
	 * measured size and runs afterFirstLayout exactly once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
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
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.valsatro.tracer", "com.valsatro.tracer.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart for each new activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.valsatro.tracer.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before activity globals and activity_create run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced this instance, and then no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
	        try {
                    if (processBA.subExists("activity_actionbarhomeclick")) {
	                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                    	getClass().getMethod("getActionBar").invoke(this), true);   
	                }
                } catch (Exception e) {
		            e.printStackTrace();
		        }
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
						// 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
						MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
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
		// The sub lookup is done once per instance and cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is posted and reported as handled at once. runDirectly
			// then finishes the activity itself if the sub does not consume the key.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null result counts as handled.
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
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	 public void onPause() {
		super.onPause();
        // A pause before the first layout has no activity state to save.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // Kept only when not finishing, so the next onCreate can finish this instance.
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
			// Dropped if the activity paused again or another instance became current before this
			// ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	
    public static void initializeProcessGlobals() {
        if (processGlobalsRun == false) {
            processGlobalsRun = true;
            try {
                main._process_globals();
                starter._process_globals();
                frmmonitor._process_globals();
                funzioni._process_globals();
            } catch (Exception e) {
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
_lstbletrovati = new List();
_lstbletrovati.Initialize();
_licenzaattiva = false;
_codicesacca = new List();
_bcodiciesatti = false;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._panel4 = new PanelWrapper();
mostCurrent._panel5 = new PanelWrapper();
mostCurrent._lbltimenow = new LabelWrapper();
mostCurrent._lblvers = new LabelWrapper();
mostCurrent._lbltitle = new LabelWrapper();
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
mostCurrent._panel3.LoadLayout("laymiss_03",mostCurrent.activityBA);
mostCurrent._panel4.LoadLayout("laymiss_04",mostCurrent.activityBA);
mostCurrent._panel5.LoadLayout("laymiss_05",mostCurrent.activityBA);
_mostrapannello((int) (1));
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_lingua.GetText("Tracer")));
mostCurrent._lblvers.setText(BA.ObjectToCharSequence("v"+processBA.context.getPackageManager().getPackageInfo(processBA.context.getPackageName(),0).versionName));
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
_basef = new base();
_basef._initialize(processBA);
_copiadefault("config.xml");
_basef._xmlf = (int) (2);
_basef._readxml("config.xml");
_copiadefault("licenza.xml");
_basef._xmlf = (int) (3);
_basef._readxml("licenza.xml");
_lingua.Initialize(Common.File.getDirAssets(),"lingua_"+_lalingua+".txt");
return "";
}
public static String  _copiadefault(String _nome) throws Exception{
if (Common.File.Exists(Common.File.getDirInternal(),_nome)==Common.False && Common.File.Exists(Common.File.getDirAssets(),_nome)) { 
Common.File.Copy(Common.File.getDirAssets(),_nome,Common.File.getDirInternal(),_nome);
 };
return "";
}
/**
 * Shows panel _n (1..5) of frmmain and hides the others.
 */
public static String  _mostrapannello(int _n) throws Exception{
mostCurrent._panel1.setVisible(_n==1);
mostCurrent._panel2.setVisible(_n==2);
mostCurrent._panel3.setVisible(_n==3);
mostCurrent._panel4.setVisible(_n==4);
mostCurrent._panel5.setVisible(_n==5);
return "";
}
}
