/*
 * Runs a full-screen search screen over a local SQLite copy of a bundled database. The user types
 * at least three characters and picks a search kind in a spinner, and the matching rows are
 * listed. Tapping a row loads that entry into a web view as an HTML page built from a template,
 * with footnote popups. The Android lifecycle callbacks forward into an event runtime through
 * processBA, which raises named events such as activity_create that match the underscore methods
 * below. Those methods share state through static fields and through the instance in mostCurrent,
 * so they only work while an instance is current and laid out.
 */
package rbo.emamhasan.ir;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.dalvilia.arminkh.smartstring;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each Android callback does its platform work and then hands off to processBA, either by raising
 * a named event or by running a hook of the same lower-case name. The screen itself is built in
 * code by _activity_create once the first layout pass has produced a size.
 */
public class search extends Activity implements B4AActivity{
	/**
	 * The instance the event methods act on. It is set in onCreate and onResume and cleared in
	 * onPause, and WaitForLayout, afterFirstLayout and ResumeMessage each check it before touching
	 * the screen.
	 */
	public static search mostCurrent;
	/**
	 * Reset to false by every onCreate and set true once by WaitForLayout, so afterFirstLayout
	 * runs at most once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It decides whether
	 * onCreate builds processBA and whether the SHELL event is raised, and it is passed to
	 * activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read in onCreate: the window gets FLAG_FULLSCREEN because this is true, and no title bar
	 * because includeTitle is false.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause only when the activity is not finishing and cleared in onDestroy. It lets a
     * later onCreate finish an older instance that is still alive.
     */
    public static WeakReference<Activity> previousOne;

	// Raises activity_keypress; an unhandled back key closes the activity.
	private class HandleKeyDelayed implements Runnable {
		/**
		 * Key code captured for the deferred run; it is set before the object is posted.
		 */
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Returns true when the key is consumed. A null or true result from activity_keypress
		 * consumes the key. If the handler returns false for the back key, the activity finishes
		 * and the key still counts as consumed. Any other key the handler declines returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// Order matters here: the window features must be requested before setContentView. The
		// content is a bare layout, and views are only added after WaitForLayout has seen a real
		// size.
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// processBA is static, so it is built only for the first instance in the process, and
			// later instances reuse it along with the loaded event subs and the device scale.
			processBA = new BA(this.getApplicationContext(), null, null, "rbo.emamhasan.ir", "rbo.emamhasan.ir.search");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
       	}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (search).");
				p.finish();
			}
		}
        // Hooks run under fixed lower-case names, which must match what is registered with
        // processBA.
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		mostCurrent = this;
        // The shared weak reference to the old activity context is dropped until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When startFromActivity returns true, WaitForLayout is posted here after 5 ms. When it
        // returns false, nothing in this method posts it, and the layout step is left to whatever
        // startFromActivity arranged.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has been measured and then runs afterFirstLayout
	 * once. It exits silently if no instance is current, for example after onPause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first layout pass has not happened yet. The percent-based
			// sizes used by _activity_create would come out wrong before that pass, so the poll is
			// reposted.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written back into the layout params, so the root keeps those
			// exact dimensions from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity context and the activity wrapper, runs the process and activity
	 * global initializers, raises activity_create and then activity_resume. The first resume is
	 * raised here because onResume skips it while activityBA is still null.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "rbo.emamhasan.ir", "rbo.emamhasan.ir.search");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared id counter before this instance's views are created.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in the runtime's shell mode: SHELL on the very first creation, then CREATE with the
        // objects the shell needs, after which the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);			
			processBA.raiseEvent2(null, true, "CREATE", true, "rbo.emamhasan.ir.search", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order is required. _globals creates the fresh view wrappers that _activity_create
        // initializes and adds, so activity_create must not be raised before both initializers
        // have run.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has received the true value.
		isFirst = false;
		// activity_create runs user code that may pause or replace this activity, and onPause
		// clears mostCurrent. In that case the resume event is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (search) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection. Any
        // failure is only printed and does not stop the resume.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. It is reached by reflection, and a failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
                }
            }
        catch (Exception e) {
            e.printStackTrace();
            }
		// A hook that returns true takes over menu creation completely. With no collected items
		// the method returns false, and no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Flag value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set only for
				        // items marked addToBar and only on API 11 or later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime culture once here, and each click
			// raises that name plus _click, with the item title as the sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // 16908332 is android.R.id.home, the action bar home button. It becomes the
    // activity_actionbarhomeclick event, and every other item goes to the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook result is ignored; the prepared menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;   
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus change is raised only when a handler sub exists, so there is no event traffic
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Other modules start this screen by passing this class to StartActivity, in the same way this
     * file starts aval through _aval.getObject().
     */
    public static Class<?> getObject() {
		return search.class;
	}
	/**
	 * Cached subExists results. Null means not looked up yet, and each is filled on the first key
	 * event of this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is posted to run later and is reported as consumed
			// right away, so the platform never closes the activity on its own. Closing is then
			// left to runDirectly.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys, and back on older APIs, are handled inline. An unhandled key falls
				// through to the default onKeyDown.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout has not run for this instance. activity_create was
        // never raised, so no pause event is raised either.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event, so none outlive the paused
		// screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing stands in for UserClosed. It is true when the activity is closing, such as
        // after finish() or ExitApplication, and false for a plain move to the background.
        BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // After this, the WaitForLayout poll and any queued ResumeMessage for this instance stop
        // doing anything.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must never be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on a later pass of the handler. The weak reference lets a paused or
     * replaced activity be collected, and run drops the message unless that same activity is still
     * current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (search) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to processBA first. The hook gets only the two codes and not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals runs _globals, which replaces every view wrapper and resets the
		// per-instance strings and counters.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode, 
        String permissions[], int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event from another
        // thread's path, with true when its grant code is 0, PERMISSION_GRANTED. grantResults must
        // be at least as long as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the value of the clicked row when search mode 2 finishes the activity. Nothing in this
 * file reads it.
 */
public static String _namayeshsearch = "";
public anywheresoftware.b4a.objects.PanelWrapper _fakeactionbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _underactionbar = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnstartsearch = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _kind = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblkind = null;
/**
 * Spinner choice. 0 is the prompt entry, and title and text search use 1 and 2. _loadlistviewdata
 * also handles values 3 to 7. It is reset to 0 whenever the screen is created.
 */
public static int _kindposition = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public smartstring _smart = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
/**
 * Static, so the open database connection outlives single activity instances. It is created in
 * _process_globals and opened only if not yet initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * One cursor shared by every query in this file. Each user opens it, reads it and closes it within
 * the same method.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cur1 = null;
/**
 * The search text captured when the search button is pressed. The loaders and the highlighting in
 * _replacetxt use it.
 */
public static String _natije = "";
public anywheresoftware.b4a.objects.EditTextWrapper _etextsearch = null;
/**
 * The search mode. 1 searches the content table and opens rows in the web view. 2 searches the
 * persons table and returns the clicked value by finishing. It is 0 after _globals and set to 1 in
 * _activity_create.
 */
public static int _searchkindnum = 0;
public anywheresoftware.b4a.objects.WebViewWrapper _webview1 = null;
public static String _matn1 = "";
public static String _onvan1 = "";
public static String _peynevesht = "";
public static String _pattern = "";
public static String _text = "";
public static String _link1 = "";
public static String _link2 = "";
public static String _foot = "";
public static String _linkfoot = "";
public static String _foottext = "";
public static String _foot1 = "";
public static String _web = "";
public static String _tem = "";
/**
 * Font sizes read from the two size files on each row click and substituted into the page
 * template.
 */
public static int _headsize = 0;
public static int _textsize = 0;
/**
 * Id of the row being listed. It is stored as each list item's value and comes back as the click
 * value.
 */
public static int _rowid = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bit1 = null;
public httputils2service _httputils2service = null;
public rbo.emamhasan.ir.main _main = null;
public rbo.emamhasan.ir.aval _aval = null;
public rbo.emamhasan.ir.fehrest _fehrest = null;
public rbo.emamhasan.ir.result _result = null;
public rbo.emamhasan.ir.fehrest2 _fehrest2 = null;
public rbo.emamhasan.ir.matn _matn = null;
public rbo.emamhasan.ir.matn2 _matn2 = null;
public rbo.emamhasan.ir.ma _ma = null;
public rbo.emamhasan.ir.notification _notification = null;

/**
 * The order is required: the database file is copied and opened before any view exists, and each
 * view is added before the next reads its size. Positions mix PerX/PerY, which are percents of the
 * activity size, with DipToCurrent, which scales by density.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// On first run the bundled database asset is copied to internal storage. Later runs keep the
// existing copy, so edits in a newer asset do not replace it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"emam_hasan.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"emam_hasan.db");
 };
// Opened without create, because the file was just ensured to exist. Since _sql1 is static, a
// second creation in the same process reuses the open connection.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"emam_hasan.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"matn.jpg");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"LblTitle");
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bkoodkbd.ttf"));
mostCurrent._lbltitle.setTextSize((float) (18));
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._btnback.Initialize(mostCurrent.activityBA,"BtnBack");
// AddView takes left, top, width and height. The back button sits centred near the bottom: left
// 46%x, top 94.15%y, 8%x wide and 4.7%y tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnback.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (46),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (94.15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.7),mostCurrent.activityBA));
// The bitmap is sampled to the button's size, which is only known because AddView ran first.
mostCurrent._btnback.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu_back.png",mostCurrent._btnback.getWidth(),mostCurrent._btnback.getHeight()).getObject()));
mostCurrent._smart._initialize(mostCurrent.activityBA);
_kindposition = (int) (0);
mostCurrent._listview1.Initialize(mostCurrent.activityBA,"ListView1");
// Top is 110dip + 14%y − 9%y + 5dip, that is 115dip + 5%y. Height is 93.7%y − 120dip − 14%y +
// 7.8%y, that is 87.5%y − 120dip. On an 800 px tall screen at density 1 this gives top 155 and
// height 580.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listview1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (93.7),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7.8),mostCurrent.activityBA)));
// Hidden until a loader fills it and makes it visible.
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("جستجو در محتوای نرم افزار"));
mostCurrent._etextsearch.Initialize(mostCurrent.activityBA,"ETextSearch");
// The text box starts 50dip to the right of the search button's left edge, at 5%x + 50dip, with
// top 5%y and width 90%x − 50dip. At 480 px wide and density 1 it spans 74 to 456, ending at 95%x
// like the list.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etextsearch.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// 1 | 0x80000 combines InputType.TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_NO_SUGGESTIONS: plain text
// with no suggestion strip.
mostCurrent._etextsearch.setInputType(anywheresoftware.b4a.keywords.Common.Bit.Or((int) (1),(int) (0x00080000)));
mostCurrent._etextsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (204),(int) (197),(int) (171)));
mostCurrent._etextsearch.setHint("جستجو برای...");
mostCurrent._etextsearch.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
mostCurrent._etextsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._etextsearch.setTextSize((float) (16));
mostCurrent._etextsearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("byekan+.ttf"));
mostCurrent._etextsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etextsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// This overrides the 0 set by _globals, so the screen starts in content search mode.
_searchkindnum = (int) (1);
mostCurrent._btnsearch.Initialize(mostCurrent.activityBA,"BtnSearch");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnsearch.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btnsearch.SetBackgroundImage((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon-search.png").getObject()));
mostCurrent._lblkind.Initialize(mostCurrent.activityBA,"LblKind");
mostCurrent._lblkind.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lblkind.setText(BA.ObjectToCharSequence("انتخاب نوع جستجو"));
mostCurrent._lblkind.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._lblkind.setTextSize((float) (16));
mostCurrent._kind.Initialize(mostCurrent.activityBA,"Kind");
// The spinner and lblkind share the same box, top 65dip + 5%y. The label is added after the
// spinner and so covers it until a real choice hides the label.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._kind.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._kind.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._kind.setTextSize((float) (14));
// Index 0 is only a prompt. The two options that follow land at positions 1 and 2, which are the
// _kindposition values the content search checks.
mostCurrent._kind.Add("لطفا یک مورد را از لیست زیر انتخاب کنید:");
mostCurrent._kind.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"جستجو در عنوان ها","جستجو در متن"}));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblkind.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Scales the label's text to the spinner's width using the given font. It needs the spinner's
// width, so it must run after the spinner is added.
mostCurrent._smart._fittextwidthratio(mostCurrent._activity,mostCurrent._lblkind.getObject(),mostCurrent._kind.getWidth(),"bkoodkbd.ttf",14.0);
return "";
}
/**
 * The result decides whether the key is consumed. A visible web view is hidden with a 500 ms
 * animation, and the key is consumed. Back otherwise starts aval and exits the application. Any
 * other key returns false, so runDirectly lets the default handling run.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// IsInitialized is checked first because the web view is only initialized once a row has been
// opened.
if (mostCurrent._webview1.IsInitialized() && mostCurrent._webview1.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
 }else if(_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._aval.getObject()));
anywheresoftware.b4a.keywords.Common.ExitApplication();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * No work on pause or resume; the framework still raises both events.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Mirrors the back key: the first press closes an open article, and the next one leaves the screen
 * for aval.
 */
public static String  _btnback_click() throws Exception{
if (mostCurrent._webview1.IsInitialized() && mostCurrent._webview1.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._aval.getObject()));
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
/**
 * Only text of three or more characters runs a search. An empty box and a box of one or two
 * characters each get their own toast. The keyboard is hidden before the progress dialog and any
 * message box appear.
 */
public static String  _btnsearch_click() throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
if (mostCurrent._etextsearch.getText().length()>2) { 
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("IME");
_ime.HideKeyboard(mostCurrent.activityBA);
// In mode 1, position 1 searches titles and position 2 searches body text. Position 0 shows the
// choose prompt again and re-shows the label over the spinner.
if (_searchkindnum==1) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر کنید"));
if (mostCurrent._webview1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
// Any open article is hidden first so the new list is not covered.
mostCurrent._webview1.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);};
if (_kindposition==0) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("لطفا از لیست یک مورد را انتخاب کنید"),BA.ObjectToCharSequence(""),"","بازگشت","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
mostCurrent._lblkind.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_kindposition==1) { 
// The text is copied into _natije before the loader runs, because the loaders build their LIKE
// patterns from that field.
mostCurrent._natije = mostCurrent._etextsearch.getText();
_loadlistviewdataforonvansearch();
 }else if(_kindposition==2) { 
mostCurrent._natije = mostCurrent._etextsearch.getText();
_loadlistviewdataformatnsearch();
 };
// Each branch hides the dialog after the loader returns. The loaders themselves call DoEvents,
// which lets the dialog draw.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 }else if(_searchkindnum==2) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر کنید"));
if (_kindposition==0) { 
mostCurrent._lblkind.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("لطفا از لیست یک مورد را انتخاب کنید"),BA.ObjectToCharSequence(""),"","بازگشت","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_kindposition>0) { 
mostCurrent._natije = mostCurrent._etextsearch.getText();
_loadlistviewdata();
 };
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 }else if(mostCurrent._etextsearch.getText().length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("برای جستجو متن را وارد کنید"),anywheresoftware.b4a.keywords.Common.False);
 }else if(mostCurrent._etextsearch.getText().length()>0 && mostCurrent._etextsearch.getText().length()<3) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("برای جستجو حداقل ۳ حرف را وارد کنید"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _globals() throws Exception{
mostCurrent._fakeactionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._underactionbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lvmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lblinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnstartsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._kind = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblkind = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._smart = new smartstring();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._cur1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._natije = "";
mostCurrent._etextsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
_searchkindnum = 0;
mostCurrent._webview1 = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._matn1 = "";
mostCurrent._onvan1 = "";
mostCurrent._peynevesht = "";
mostCurrent._pattern = "";
mostCurrent._text = "";
mostCurrent._link1 = "";
mostCurrent._link2 = "";
mostCurrent._foot = "";
mostCurrent._linkfoot = "";
mostCurrent._foottext = "";
mostCurrent._foot1 = "";
mostCurrent._web = "";
mostCurrent._tem = "";
_headsize = 0;
_textsize = 0;
_rowid = 0;
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Only mode 1 reacts to a spinner choice. Selecting a kind stores it, hides the overlay label and
 * empties the old results. Choosing the prompt row resets the kind to 0 and asks again.
 */
public static String  _kind_itemclick(int _position,Object _value) throws Exception{
if (_searchkindnum==1) { 
if (mostCurrent._webview1.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._webview1.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);};
if (_position==0) { 
_kindposition = (int) (0);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("لطفا از لیست یک مورد را انتخاب کنید"),BA.ObjectToCharSequence(""),"","بازگشت","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
mostCurrent._lblkind.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_position==1) { 
_kindposition = (int) (1);
mostCurrent._lblkind.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview1.Clear();
 }else if(_position==2) { 
_kindposition = (int) (2);
mostCurrent._lblkind.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview1.Clear();
 };
 };
return "";
}
/**
 * In mode 1 the clicked value is the content row id stored by the loaders. That row is read and
 * shown either in a dialog or as a web page. In mode 2 the value is saved in _namayeshsearch, and
 * the activity finishes.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
if (_searchkindnum==1) { 
// The web view is rebuilt and added on every item click, after the last one is removed. It starts
// hidden and is shown only after the page is loaded.
if (mostCurrent._webview1.IsInitialized()) { 
mostCurrent._webview1.RemoveView();};
mostCurrent._webview1.Initialize(mostCurrent.activityBA,"webview1");
mostCurrent._webview1.setZoomEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._webview1.setJavaScriptEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._webview1.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (250),(int) (250),(int) (250),(int) (250)));
// The web view uses the same rectangle as the result list, so an open article covers the list
// until it is hidden again.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._webview1.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (93.7),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (14),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (7.8),mostCurrent.activityBA)));
// Default sizes are written only when haed.txt is missing. textsize.txt is assumed to exist
// whenever haed.txt does, and both files must hold numbers or parseDouble throws.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt","20");
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt","19");
 };
_headsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"haed.txt")));
_textsize = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"textsize.txt")));
anywheresoftware.b4a.keywords.Common.Log("value is: "+BA.ObjectToString(_value));
// The value is bound as a query parameter. setPosition(0) then needs the id to match a row.
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT * FROM tbl_main WHERE  id = ?",new String[]{BA.ObjectToString(_value)}));
mostCurrent._cur1.setPosition((int) (0));
mostCurrent._matn1 = mostCurrent._cur1.GetString("matn");
mostCurrent._onvan1 = mostCurrent._cur1.GetString("list");
mostCurrent._peynevesht = mostCurrent._cur1.GetString("pn");
// Entries shorter than 70 characters are shown in a message box with the title as caption, and the
// web view stays hidden.
if (mostCurrent._matn1.length()<70) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._matn1),BA.ObjectToCharSequence(mostCurrent._onvan1),"بازگشت","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
// Title search passes an empty search text, so _replacetxt marks nothing. Body text search passes
// _natije, so each exact match is wrapped in a mark tag.
if (_kindposition==1) { 
_replacetxt(mostCurrent._matn1,"",mostCurrent._peynevesht,mostCurrent._onvan1);
 }else if(_kindposition==2) { 
_replacetxt(mostCurrent._matn1,mostCurrent._natije,mostCurrent._peynevesht,mostCurrent._onvan1);
 };
mostCurrent._webview1.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 };
// The cursor is closed here, after the page or dialog content has been read out of it.
mostCurrent._cur1.Close();
 }else if(_searchkindnum==2) { 
_namayeshsearch = BA.ObjectToString(_value);
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Searches the persons table. Each _kindposition from 1 to 7 chooses one column to match and one
 * second line to show, and a count dialog follows. A position outside 1 to 7 only clears and
 * styles the list.
 */
public static String  _loadlistviewdata() throws Exception{
mostCurrent._listview1.Clear();
// The two-line item layout is styled right-aligned, with the icon placed 14%x from the right edge.
// Both labels run from the left edge to 17%x short of the right.
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._listview1.getTwoLinesAndBitmap().ImageView.setLeft((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setWidth((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setWidth((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize((float) (20));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (16));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (7),(int) (57)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bkoodkbd.ttf"));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("byekan+.ttf"));
// DoEvents lets pending UI messages, such as the progress dialog and the new style, be processed
// before the query blocks.
mostCurrent._listview1.Invalidate();
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_kindposition==1) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Both placeholders get the text wrapped in percent signs, so any partial match in either column
// counts. A percent sign or underscore typed by the user acts as a LIKE wildcard.
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName FROM tbl_Persons WHERE PName LIKE  ? OR PFamily LIKE  ?",new String[]{"%"+mostCurrent._natije+"%","%"+_natije+"%"}));
{
final int step12 = 1;
// The loop runs from 0 to rowCount − 1. With no rows the limit is −1, and the body never runs. For
// example, 3 rows visit positions 0, 1 and 2.
final int limit12 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step12 > 0 && i <= limit12) || (step12 < 0 && i >= limit12); i = ((int)(0 + i + step12)) ) {
mostCurrent._cur1.setPosition(i);
// Items are added without a value, unlike the content loaders, so a click passes no row id.
mostCurrent._listview1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("نام خانوادگی عالم: "+mostCurrent._cur1.GetString("PFamily")),BA.ObjectToCharSequence("نام عالم: "+mostCurrent._cur1.GetString("PName")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()));
 }
};
// Shows the number of rows found. It is shown for zero rows as well.
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_kindposition==2) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFatherName,PFamily,PReputationName FROM tbl_Persons WHERE PFatherName LIKE  ?",new String[]{"%"+_natije+"%"}));
{
final int step22 = 1;
final int limit22 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step22 > 0 && i <= limit22) || (step22 < 0 && i >= limit22); i = ((int)(0 + i + step22)) ) {
mostCurrent._cur1.setPosition(i);
mostCurrent._listview1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("نام عالم: "+mostCurrent._cur1.GetString("PReputationName")),BA.ObjectToCharSequence("نام پدر: "+mostCurrent._cur1.GetString("PFatherName")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_kindposition==3) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PPlaceOfBirth,PReputationName FROM tbl_Persons WHERE PPlaceOfBirth LIKE  ?",new String[]{"%"+_natije+"%"}));
{
final int step32 = 1;
final int limit32 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step32 > 0 && i <= limit32) || (step32 < 0 && i >= limit32); i = ((int)(0 + i + step32)) ) {
mostCurrent._cur1.setPosition(i);
mostCurrent._listview1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("نام عالم: "+mostCurrent._cur1.GetString("PReputationName")),BA.ObjectToCharSequence("محل تولد: "+mostCurrent._cur1.GetString("PPlaceOfBirth")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_kindposition==4) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PPlaceOfDead,PReputationName FROM tbl_Persons WHERE PPlaceOfDead LIKE  ?",new String[]{"%"+_natije+"%"}));
{
final int step42 = 1;
final int limit42 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step42 > 0 && i <= limit42) || (step42 < 0 && i >= limit42); i = ((int)(0 + i + step42)) ) {
mostCurrent._cur1.setPosition(i);
mostCurrent._listview1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("نام عالم: "+mostCurrent._cur1.GetString("PReputationName")),BA.ObjectToCharSequence("محل فوت: "+mostCurrent._cur1.GetString("PPlaceOfDead")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_kindposition==5) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PPlaceOfBurial,PReputationName FROM tbl_Persons WHERE PPlaceOfBurial LIKE  ?",new String[]{"%"+_natije+"%"}));
{
final int step52 = 1;
final int limit52 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step52 > 0 && i <= limit52) || (step52 < 0 && i >= limit52); i = ((int)(0 + i + step52)) ) {
mostCurrent._cur1.setPosition(i);
mostCurrent._listview1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("نام عالم: "+mostCurrent._cur1.GetString("PReputationName")),BA.ObjectToCharSequence("مکان دفن: "+mostCurrent._cur1.GetString("PPlaceOfBurial")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_kindposition==6) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PBirthdayTime,PReputationName FROM tbl_Persons WHERE PBirthdayTime LIKE  ?",new String[]{"%"+_natije+"%"}));
{
final int step62 = 1;
final int limit62 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step62 > 0 && i <= limit62) || (step62 < 0 && i >= limit62); i = ((int)(0 + i + step62)) ) {
mostCurrent._cur1.setPosition(i);
mostCurrent._listview1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("نام عالم: "+mostCurrent._cur1.GetString("PReputationName")),BA.ObjectToCharSequence("تاریخ تولد: "+mostCurrent._cur1.GetString("PBirthdayTime")+" قمری"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else if(_kindposition==7) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT PID,PFamily,PName,PDeadTime,PReputationName FROM tbl_Persons WHERE PDeadTime LIKE  ?",new String[]{"%"+_natije+"%"}));
{
final int step72 = 1;
final int limit72 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step72 > 0 && i <= limit72) || (step72 < 0 && i >= limit72); i = ((int)(0 + i + step72)) ) {
mostCurrent._cur1.setPosition(i);
mostCurrent._listview1.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("نام عالم: "+mostCurrent._cur1.GetString("PReputationName")),BA.ObjectToCharSequence("تاریخ فوت: "+mostCurrent._cur1.GetString("PDeadTime")+" قمری"),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
mostCurrent._cur1.Close();
return "";
}
/**
 * Body text search. It lists every tbl_main row whose matn column contains _natije and tags each
 * item with its id for the click handler. It acts only when _kindposition is 2.
 */
public static String  _loadlistviewdataformatnsearch() throws Exception{
mostCurrent._listview1.Clear();
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._listview1.getTwoLinesAndBitmap().ImageView.setLeft((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setWidth((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setWidth((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize((float) (20));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (16));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (7),(int) (57)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bkoodkbd.ttf"));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("byekan+.ttf"));
// Taller 70dip items so that a title can wrap onto the second line.
mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._listview1.Invalidate();
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_kindposition==2) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The search text is wrapped as %text%, so a hit anywhere inside the body counts. The match
// follows SQLite LIKE rules.
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT * FROM tbl_main WHERE matn LIKE  ?  ",new String[]{"%"+_natije+"%"}));
{
final int step21 = 1;
final int limit21 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step21 > 0 && i <= limit21) || (step21 < 0 && i >= limit21); i = ((int)(0 + i + step21)) ) {
mostCurrent._cur1.setPosition(i);
_rowid = mostCurrent._cur1.GetInt("id");
// The fourth argument becomes the item's value. _listview1_itemclick receives it as _value and
// looks the row up by id.
mostCurrent._listview1.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("عنوان مطلب: "),BA.ObjectToCharSequence(mostCurrent._cur1.GetString("list")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()),_rowid);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_rowid));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
mostCurrent._cur1.Close();
return "";
}
/**
 * Title search. It is the same as the body search except that it matches the list column, which
 * also supplies the shown title, and it acts only when _kindposition is 1.
 */
public static String  _loadlistviewdataforonvansearch() throws Exception{
mostCurrent._listview1.Clear();
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._listview1.getTwoLinesAndBitmap().ImageView.setLeft((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (14),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setLeft((int) (0));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setWidth((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setWidth((int) (mostCurrent._listview1.getWidth()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (17),mostCurrent.activityBA)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._listview1.setScrollingBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize((float) (20));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (16));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (1),(int) (7),(int) (57)));
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("bkoodkbd.ttf"));
mostCurrent._listview1.getTwoLinesAndBitmap().SecondLabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("byekan+.ttf"));
mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
mostCurrent._listview1.Invalidate();
anywheresoftware.b4a.keywords.Common.DoEvents();
if (_kindposition==1) { 
mostCurrent._listview1.Clear();
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._cur1.setObject(_sql1.ExecQuery2("SELECT * FROM tbl_main WHERE list  LIKE  ?  ",new String[]{"%"+_natije+"%"}));
{
final int step21 = 1;
final int limit21 = (int) (mostCurrent._cur1.getRowCount()-1);
for (int i = (int) (0); (step21 > 0 && i <= limit21) || (step21 < 0 && i >= limit21); i = ((int)(0 + i + step21)) ) {
mostCurrent._cur1.setPosition(i);
_rowid = mostCurrent._cur1.GetInt("id");
mostCurrent._listview1.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("عنوان مطلب: "),BA.ObjectToCharSequence(mostCurrent._cur1.GetString("list")),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"olama1.png").getObject()),_rowid);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_rowid));
 }
};
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent._cur1.getRowCount())+" مورد یافت شد"),BA.ObjectToCharSequence(""),"","ادامه","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
mostCurrent._cur1.Close();
return "";
}
/**
 * Decodes the blob in the aks column of the cursor's current row into a bitmap. The cursor must
 * already be positioned on a row of a result that has that column.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _namayesh(String _name) throws Exception{
byte[] _myblob = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _is = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _im = null;
_myblob = mostCurrent._cur1.GetBlob("aks");
_is = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// The stream covers the whole blob, from offset 0 for its full length.
_is.InitializeFromBytesArray(_myblob,(int) (0),_myblob.length);
_im = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_im.Initialize2((java.io.InputStream)(_is.getObject()));
_is.Close();
if (true) return _im;
return null;
}
/**
 * Runs once per process through main's process initializer. Here the static SQL object is created
 * but not opened.
 */
public static String  _process_globals() throws Exception{
_namayeshsearch = "";
_kindposition = 0;
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Builds the article page in four steps: mark the search text, turn bracketed footnote numbers
 * into links with popups, fill the tem.txt template, then save and load the result. _peynevesht
 * must hold each used footnote as [n] followed later by a | that ends it, or the substring calls
 * throw.
 */
public static String  _replacetxt(String _matn,String _natije,String _peynevesht,String _onvan) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _r = null;
String _num = "";
mostCurrent._text = _matn;
mostCurrent._foottext = "";
if (anywheresoftware.b4a.keywords.Common.Not(_natije.equals(""))) { 
// Each exact, case-sensitive occurrence of the search text is wrapped in a mark tag before the
// footnote pass.
mostCurrent._text = mostCurrent._text.replace(_natije,"<mark>"+_natije+"</mark>");
 };
mostCurrent._pattern = "\\d+";
_r = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// The matcher runs over the text as it was at this point. Later replacements build new strings, so
// links inserted in the loop are never matched again.
_r = anywheresoftware.b4a.keywords.Common.Regex.Matcher(mostCurrent._pattern,mostCurrent._text);
// Every num in these templates is replaced with n. For n = 2 the link becomes href '#2', name
// 'm2', showing [2], and the popup gets id '2' with a back link to '#m2'.
mostCurrent._link1 = "<a href='#num' name='mnum'> [num] </a> ";
mostCurrent._linkfoot = " <div class='cover' id='num'><div class='popup-block'><a href='#mnum' class='cancel'>بازگشت</a><div class='popup-text'>[foottext]</div></div></div>";
// Each number written as [n] in the text becomes a link to a popup holding footnote n.
while (_r.Find()) {
_num = "";
_num = _r.getMatch();
// Only digits written in brackets, such as [3], become footnote links, each once. Plain numbers in
// the text are left unchanged.
if (mostCurrent._text.indexOf("["+_num+"]")!=-1 && mostCurrent._foottext.indexOf("id='"+_num+"'")==-1) { 
// String.replace swaps every [n] at once. A later match of the same n is skipped because its popup
// id is already in _foottext.
mostCurrent._link2 = mostCurrent._link1.replace("num",_num);
mostCurrent._text = mostCurrent._text.replace("["+_num+"]",mostCurrent._link2);
// The footnote body runs from just after [n] up to the next |. For example, "[1]a|[2]b|" with n =
// 2 gives "[2]b|", then "b|", then "b".
mostCurrent._foot = _peynevesht.substring(_peynevesht.indexOf("["+_num+"]"));
mostCurrent._foot = mostCurrent._foot.substring(("["+_num+"]").length());
mostCurrent._foot = mostCurrent._foot.substring((int) (0),mostCurrent._foot.indexOf("|"));
mostCurrent._foot1 = mostCurrent._linkfoot.replace("num",_num);
// Popups are appended to _foottext, which each page starts empty.
mostCurrent._foottext = mostCurrent._foottext+mostCurrent._foot1.replace("[foottext]",mostCurrent._foot);
 };
 }
;
// The template must contain the placeholders [text], [foottext], [head], [TextSize] and
// [HeadSize]. Any that are missing are simply left out.
mostCurrent._tem = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tem.txt");
mostCurrent._web = mostCurrent._tem.replace("[text]",mostCurrent._text);
mostCurrent._web = mostCurrent._web.replace("[foottext]",mostCurrent._foottext);
mostCurrent._web = mostCurrent._web.replace("[head]",_onvan);
mostCurrent._web = mostCurrent._web.replace("[TextSize]",BA.NumberToString(_textsize));
mostCurrent._web = mostCurrent._web.replace("[HeadSize]",BA.NumberToString(_headsize));
// The page is saved as LastSeen.htm in internal storage, overwriting the previous one, before it
// is loaded into the web view.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"LastSeen.htm",mostCurrent._web);
mostCurrent._webview1.LoadHtml(mostCurrent._web);
return "";
}

/**
 * Calls main's initializeProcessGlobals by reflection on the app package. Any failure is rethrown
 * unchecked, which stops afterFirstLayout before activity_create.
 */
public static void initializeProcessGlobals() {
		try {
		        	Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
}
}
