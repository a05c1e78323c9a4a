/*
 * Shows a full-screen main menu of seven buttons and their labels, which grow into view one after
 * another, plus a review form that starts hidden. The buttons open other activities, a store app
 * or a browser page, or exit the app. On first run, onCreate builds the shared processBA and a
 * BALayout. WaitForLayout then polls until the layout has a size, and afterFirstLayout raises
 * globals, activity_create and activity_resume, which processBA dispatches to the static
 * underscore methods. Those methods reach every view through the static mostCurrent, so they only
 * work while an instance is current. Two connectivity listeners each post a SOAP envelope through
 * an httpjob once the network reports CONNECTED, and _jobdone handles both results by job name.
 */
package rbo.emamhasan.ir;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.PhoneEvents;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.rootsoft.oslibrary.OSLibrary;
import com.dalvilia.arminkh.smartstring;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.ref.WeakReference;

public class aval extends Activity implements B4AActivity{
	/**
	 * The instance that is running now. It is set in onCreate and onResume and cleared in onPause.
	 * WaitForLayout and ResumeMessage check it, so work queued for a paused or replaced instance
	 * is dropped.
	 */
	public static aval mostCurrent;
	/**
	 * Set to false on every onCreate and to true once WaitForLayout sees a non-zero width. This
	 * stops the polling loop from calling afterFirstLayout twice.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. onCreate uses it to
	 * build processBA only once, and it is passed to activity_create as the firsttime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity for the life of the process. Event names are
	 * raised through it, and the lifecycle hooks run through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so at most one stays alive. onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    public static String _serial = "";
    public static boolean _net = false;
    /**
     * Holds the text of the marker file emamhasan_id.txt. Only the exact text "False" makes
     * _activity_create register the install-record listener.
     */
    public static String _upgrade = "";
    public static String _link_post = "";
    public static String _recordenvelope = "";
    public static byte[] _recordbytes = null;
    public static String _reviewenvelope = "";
    public static byte[] _reviewbytes = null;
    /**
     * Star rating sent in the review envelope. _globals sets it to 0, _activity_create sets it to
     * 5 to match the 5star.png image it shows first, and each star panel sets it to 1 through 5.
     */
    public static byte _rate = 0;
    /**
     * Filled in lazily on the first key press, so subExists runs once per instance and not on
     * every key.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public CanvasWrapper.BitmapWrapper _bit1 = null;
    public ButtonWrapper _button1 = null;
    public ButtonWrapper _button2 = null;
    public ButtonWrapper _button3 = null;
    public ButtonWrapper _button4 = null;
    public ButtonWrapper _button5 = null;
    public ButtonWrapper _button6 = null;
    public ButtonWrapper _button7 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label4 = null;
    public LabelWrapper _label5 = null;
    public LabelWrapper _label6 = null;
    public LabelWrapper _label7 = null;
    public smartstring _smartstring1 = null;
    public AnimationPlusWrapper _animation = null;
    public OSLibrary _serial_os = null;
    public PhoneEvents _phone_net = null;
    public httpjob _post_job = null;
    public PhoneEvents _phone_net2 = null;
    public httpjob _post_job2 = null;
    /**
     * The review-form views are built in code in _activity_create, not taken from the layout file.
     * They stay hidden until button4 finds no store app.
     */
    public ImageViewWrapper _img_back_nazar = null;
    public ImageViewWrapper _img_star_nazar = null;
    public PanelWrapper _pnl_1star_nazar = null;
    public PanelWrapper _pnl_2start_nazar = null;
    public PanelWrapper _pnl_3start_nazar = null;
    public PanelWrapper _pnl_4start_nazar = null;
    public PanelWrapper _pnl_5star_nazar = null;
    public EditTextWrapper _etx1_title_nazar = null;
    public EditTextWrapper _etx2_text_nazar = null;
    public EditTextWrapper _etx3_name_nazar = null;
    public EditTextWrapper _etx4_email_nazar = null;
    public EditTextWrapper _etx5_location_nazar = null;
    public PanelWrapper _pnl_clos_nazar = null;
    public PanelWrapper _pnl_ersal_nazar = null;
    public httputils2service _httputils2service = null;
    /**
     * Handles to other modules. Only their getObject results are used, as StartActivity targets in
     * the button handlers.
     */
    public main _main = null;
    public fehrest _fehrest = null;
    public result _result = null;
    public fehrest2 _fehrest2 = null;
    public matn _matn = null;
    public matn2 _matn2 = null;
    public search _search = null;
    public ma _ma = null;
    public notification _notification = null;
    
    @Override
    public void addMenuItem(B4AMenuItem item) {
    	// The list is allocated on the first item only. A null list makes onCreateOptionsMenu
    	// return false, so no menu is shown.
    	if (menuItems == null)
    		menuItems = new java.util.ArrayList<B4AMenuItem>();
    	menuItems.add(item);
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // processBA and the device scale are set up only on the very first creation. Later
        // instances reuse them and instead finish any older instance they find.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "rbo.emamhasan.ir", "rbo.emamhasan.ir.aval");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a re-created instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (aval).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		// Both window features must be requested before setContentView below, or the window
		// rejects the request.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        }
        
        
		mostCurrent = this;
        // The old activity BA reference is dropped until afterFirstLayout builds a new one. Until
        // then, code that reaches the activity through sharedProcessBA sees none.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset here so the WaitForLayout created next polls again for this instance instead of
		// returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is passed in so the starter helper can run it itself. Only when the call returns true
        // is it posted here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width. It then pins the layout params to the
	 * measured height and width, so later layout passes keep that size. It stops quietly if the
	 * first layout is already done or no instance is current, as happens after a pause.
	 */
	static class WaitForLayout implements Runnable {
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
	/**
	 * Runs the creation sequence in order. It first builds the activity BA and its weak link in
	 * sharedProcessBA and resets view ids. It then runs process globals and then globals, which
	 * must come before activity_create because _activity_create uses the wrappers that _globals
	 * makes. Next comes activity_create, and activity_resume follows only if this instance is
	 * still current.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was being polled. In that
        // case this creation is dropped.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "rbo.emamhasan.ir", "rbo.emamhasan.ir.aval");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resetting lastId lets the views that LoadLayout creates for this instance be numbered
        // from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the SHELL and CREATE events are raised before the usual create path, and
        // the activity wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "rbo.emamhasan.ir.aval", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (aval) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create, so that handler sees true on the first run of the
		// process and false afterward.
		isFirst = false;
		// activity_create may have paused or replaced this instance, which nulls or changes
		// mostCurrent. Resume is then skipped here and is left to onResume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (aval) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the code still loads on platform
        // versions before 11. Any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Reflection keeps the code loadable where ActionBar is missing.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu, and none of the items below are added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bi : menuItems) {
			android.view.MenuItem mi = menu.add(bi.title);
			if (bi.drawable != null)
				mi.setIcon(bi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bi.addToBar) {
				        // The flag 1 passed to setShowAsAction is applied only to items marked
				        // addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul so it matches the lowercased handler names
			// that subExists and raiseEvent look up.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only this one fixed item id is routed to the activity_actionbarhomeclick event. Every other
    // item goes to the base class.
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
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    // Always returns true, whether or not the hook handled the menu.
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
       // The event is raised only when a handler exists, which avoids a failed lookup on every
       // focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the sender, and eventName plus _click names the handler.
			// For example, eventName "save" raises save_click.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		// The class object, not an instance, is what StartActivity and httpjob initialize take as
		// a target. That way, job results are delivered to this activity's static handlers.
		return aval.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before the keypress event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above, the back key is consumed at once and the event is posted to run
			// later on the handler. The other keys are handled in this call, so their result can
			// decide whether super sees them.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result consumes the key. A false result on the back key finishes the
		 * activity. Any other false result returns false so onKeyDown falls through to super. For
		 * example, _activity_keypress always returns false, so a back press finishes the activity.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
			}
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null or true result from the handler consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent lets later getIntent calls see it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when pause comes before afterFirstLayout finished, so there is no
        // activity_pause to raise yet.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true); 
        // isFinishing is passed as the userclosed flag. It is true when the activity is being
        // finished, for example by a button handler or by the back key.
        BA.LogInfo("** Activity (aval) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes any queued WaitForLayout or ResumeMessage for this instance
        // do nothing.
        mostCurrent = null;
        // Only an instance that is kept alive is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // ResumeMessage is posted rather than run at once, so activity_resume runs after onResume
        // returns.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	/**
    	 * Weakly held so a queued message does not keep a destroyed activity in memory.
    	 */
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Runs only if the instance that posted it is still the current one. A pause or a
			// newer instance in between cancels it.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (aval) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // processBA gets the full result first. The hook then receives only the request and result
        // codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
        // Raises the globals event, which is handled by _globals below and builds this instance's
        // fresh view and job wrappers.
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant value of 0
        // (PERMISSION_GRANTED) maps to true, and any other value maps to false. For example,
        // permissions {A, B} with grants {0, -1} raise (A, true) and then (B, false). The loop
        // expects both arrays to have the same length.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
    
    try {
        // The process globals live in the module named main in this package and are invoked by
        // reflection. Any failure to find or run them is rethrown unchecked and stops creation.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

// Escapes user text before it is placed in the SOAP body.
private static String escapeXml(String text) {
    // The ampersand is replaced first so that the ampersands inside the entities added later are
    // not escaped a second time. For example, a<b & c becomes a&lt;b &amp; c. A null argument
    // would throw at the first replace.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the aval layout into this instance. The seven buttons and seven labels below are expected
// to come from it, since the code here only configures them.
mostCurrent._activity.LoadLayout("aval",mostCurrent.activityBA);
// The same bitmap wrapper is targeted for recycling in _activity_pause, so it belongs to this
// instance only.
mostCurrent._bit1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg");
mostCurrent._activity.SetBackgroundImage((android.graphics.Bitmap)(mostCurrent._bit1.getObject()));
mostCurrent._label1.setText(BA.ObjectToCharSequence("فهرست مطالب"));
mostCurrent._label2.setText(BA.ObjectToCharSequence("مورد علاقه ها"));
mostCurrent._label3.setText(BA.ObjectToCharSequence("جستجو"));
mostCurrent._label4.setText(BA.ObjectToCharSequence("امتیاز به برنامه"));
mostCurrent._label5.setText(BA.ObjectToCharSequence("دیگر محصولات"));
mostCurrent._label6.setText(BA.ObjectToCharSequence("درباره"));
mostCurrent._label7.setText(BA.ObjectToCharSequence("خروج"));
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._label7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// smartstring must be initialized before fittextwidthratio. Each label is then fitted using a 180
// dip width, the entezar.ttf font asset and the value 16.
mostCurrent._smartstring1._initialize(mostCurrent.activityBA);
mostCurrent._smartstring1._fittextwidthratio(mostCurrent._activity,(android.widget.TextView)(mostCurrent._label1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),"entezar.ttf",16);
mostCurrent._smartstring1._fittextwidthratio(mostCurrent._activity,(android.widget.TextView)(mostCurrent._label2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),"entezar.ttf",16);
mostCurrent._smartstring1._fittextwidthratio(mostCurrent._activity,(android.widget.TextView)(mostCurrent._label3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),"entezar.ttf",16);
mostCurrent._smartstring1._fittextwidthratio(mostCurrent._activity,(android.widget.TextView)(mostCurrent._label4.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),"entezar.ttf",16);
mostCurrent._smartstring1._fittextwidthratio(mostCurrent._activity,(android.widget.TextView)(mostCurrent._label5.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),"entezar.ttf",16);
mostCurrent._smartstring1._fittextwidthratio(mostCurrent._activity,(android.widget.TextView)(mostCurrent._label6.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),"entezar.ttf",16);
mostCurrent._smartstring1._fittextwidthratio(mostCurrent._activity,(android.widget.TextView)(mostCurrent._label7.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (180)),"entezar.ttf",16);
// All buttons and labels start hidden so that _setbutton can reveal each one with its own delayed
// grow animation.
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.False);
_setbutton();
mostCurrent._upgrade = "False";
// This class is the job target, so the finished post_job comes back to _jobdone here under the
// name post_job.
mostCurrent._post_job._initialize(processBA,"post_job",aval.getObject());
// A missing marker file is created with "False". An existing one is read back. For example, on a
// first launch there is no file, so _upgrade becomes "False" and phone_net is registered. After
// _jobdone writes "True", later launches read "True" and skip the listener.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"emamhasan_id.txt"))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"emamhasan_id.txt","False");
mostCurrent._upgrade = "False";
 }else {
mostCurrent._upgrade = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"emamhasan_id.txt");
 };
// Only the exact text "False" registers the install-record listener. Any other file content leaves
// it unregistered.
if ((mostCurrent._upgrade).equals("False")) { 
mostCurrent._phone_net.Initialize(processBA,"phone_net");
 };
// Each view gets an event prefix equal to its field name. That is how taps reach the matching
// _click handlers below, such as _pnl_3start_nazar_click.
mostCurrent._img_back_nazar.Initialize(mostCurrent.activityBA,"img_back_nazar");
mostCurrent._img_star_nazar.Initialize(mostCurrent.activityBA,"img_star_nazar");
mostCurrent._pnl_1star_nazar.Initialize(mostCurrent.activityBA,"pnl_1star_nazar");
mostCurrent._pnl_2start_nazar.Initialize(mostCurrent.activityBA,"pnl_2start_nazar");
mostCurrent._pnl_3start_nazar.Initialize(mostCurrent.activityBA,"pnl_3start_nazar");
mostCurrent._pnl_4start_nazar.Initialize(mostCurrent.activityBA,"pnl_4start_nazar");
mostCurrent._pnl_5star_nazar.Initialize(mostCurrent.activityBA,"pnl_5star_nazar");
mostCurrent._etx1_title_nazar.Initialize(mostCurrent.activityBA,"etx1_title_nazar");
mostCurrent._etx2_text_nazar.Initialize(mostCurrent.activityBA,"etx2_text_nazar");
mostCurrent._etx3_name_nazar.Initialize(mostCurrent.activityBA,"etx3_name_nazar");
mostCurrent._etx4_email_nazar.Initialize(mostCurrent.activityBA,"etx4_email_nazar");
mostCurrent._etx5_location_nazar.Initialize(mostCurrent.activityBA,"etx5_location_nazar");
mostCurrent._pnl_clos_nazar.Initialize(mostCurrent.activityBA,"pnl_clos_nazar");
mostCurrent._pnl_ersal_nazar.Initialize(mostCurrent.activityBA,"pnl_ersal_nazar");
// Positions are percentages of the activity size. The five star panels sit side by side over the
// star image (x 5, y 29, width 90), and each left edge is the previous left plus its width: 32.1 +
// 7.5 = 39.6, 39.6 + 7.3 = 46.9, 46.9 + 7.4 = 54.3, 54.3 + 7.3 = 61.6.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img_back_nazar.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img_star_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (29),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_1star_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32.1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (29.8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_2start_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (39.6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (29.8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_3start_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (46.9),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (29.8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_4start_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (54.3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (29.8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.3),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_5star_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (61.6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (29.8),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7.4),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.4),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etx1_title_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (35),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etx2_text_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (41),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etx3_name_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (47),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etx4_email_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (53),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._etx5_location_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_clos_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (23.6),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (7),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (4.6),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_ersal_nazar.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (65.1),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5.8),mostCurrent.activityBA));
// Later calls end up on top, so the star panels lie over the star image. The fields and buttons
// lie over the background, and the whole form covers the layout views.
mostCurrent._img_back_nazar.BringToFront();
mostCurrent._img_star_nazar.BringToFront();
mostCurrent._pnl_1star_nazar.BringToFront();
mostCurrent._pnl_2start_nazar.BringToFront();
mostCurrent._pnl_3start_nazar.BringToFront();
mostCurrent._pnl_4start_nazar.BringToFront();
mostCurrent._pnl_5star_nazar.BringToFront();
mostCurrent._etx1_title_nazar.BringToFront();
mostCurrent._etx2_text_nazar.BringToFront();
mostCurrent._etx3_name_nazar.BringToFront();
mostCurrent._etx4_email_nazar.BringToFront();
mostCurrent._etx5_location_nazar.BringToFront();
mostCurrent._pnl_clos_nazar.BringToFront();
mostCurrent._pnl_ersal_nazar.BringToFront();
// The form opens with the five-star image, which matches the _rate of 5 set further down.
mostCurrent._img_back_nazar.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"nazar.png").getObject());
mostCurrent._img_star_nazar.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"5star.png").getObject());
mostCurrent._img_back_nazar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._img_star_nazar.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The whole form stays hidden until _button4_click shows it.
mostCurrent._img_back_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._img_star_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_1star_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_2start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_3start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_4start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_5star_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_clos_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_ersal_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx1_title_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx2_text_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx3_name_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx4_email_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx5_location_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx1_title_nazar.setHint("عنوان(اختیاری)");
mostCurrent._etx2_text_nazar.setHint("نظر");
mostCurrent._etx3_name_nazar.setHint("اسم(اختیاری)");
mostCurrent._etx4_email_nazar.setHint("ایمیل(اختیاری)");
mostCurrent._etx5_location_nazar.setHint("محل سکونت(اختیاری)");
// Transparent fields with gray hints let the background image show through behind the form.
mostCurrent._etx1_title_nazar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etx1_title_nazar.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._etx2_text_nazar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etx2_text_nazar.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._etx3_name_nazar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etx3_name_nazar.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._etx4_email_nazar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etx4_email_nazar.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._etx5_location_nazar.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etx5_location_nazar.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Overrides the 0 that _globals set, so a review sent without a tap on any star carries 5.
_rate = (byte)(5);
mostCurrent._upgrade = "False";
// The review job uses its own name, post_job2, so _jobdone can tell its result apart from the
// install record.
mostCurrent._post_job2._initialize(processBA,"post_job2",aval.getObject());
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Returning false here means HandleKeyDelayed finishes the activity on the back key and passes
// every other key on to the base class.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Asks, through Reflection, the background bitmap object to run a method named Recycle. Any
// exception is stored with setLastException and is not rethrown, so the pause always completes.
Reflection _r = null;
try {
_r = new Reflection();
_r.Target = (Object)(mostCurrent._bit1.getObject());
_r.RunMethod("Recycle");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btns_hide() throws Exception{
// Hides only the buttons. The labels are left as they are.
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _btns_show() throws Exception{
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _button1_click() throws Exception{
// Opens the other activity and finishes this one, so this menu does not stay under it on the back
// stack. Buttons 2, 3 and 6 follow the same pattern with their own targets.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fehrest.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._fehrest2.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button3_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._search.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button4_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pakg = null;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.IntentWrapper _intentfe = null;
_pakg = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intentfe = new anywheresoftware.b4a.objects.IntentWrapper();
// GetApplicationIntent returns an uninitialized intent when the named package has no launch
// intent. That result chooses the branch: if the store app can be launched, the store's details
// page for this package opens; otherwise the in-app review form is shown and the menu buttons are
// hidden.
_intentfe = _pakg.GetApplicationIntent("com.farsitel.bazaar");
if ((_intentfe.IsInitialized())) { 
_intent1.Initialize("android.intent.action.EDIT","bazaar://details?id=rbo.emamhasan.ir");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
 }else {
mostCurrent._img_back_nazar.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._img_star_nazar.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_1star_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_2start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_3start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_4start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_5star_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_clos_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pnl_ersal_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etx1_title_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etx2_text_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etx3_name_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etx4_email_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etx5_location_nazar.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Buttons are hidden while the form is open. _pnl_clos_nazar_click shows them again.
_btns_hide();
 };
return "";
}
public static String  _button5_click() throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pakg = null;
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.IntentWrapper _intentfe = null;
_pakg = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intentfe = new anywheresoftware.b4a.objects.IntentWrapper();
// The same launch-intent check as in button4. With the store app present, a store collection URI
// opens. Otherwise, the second branch, which is the exact negation of the first, opens a web page
// in the browser.
_intentfe = _pakg.GetApplicationIntent("com.farsitel.bazaar");
if ((_intentfe.IsInitialized())) { 
_intent1.Initialize("android.intent.action.VIEW","bazaar://collection?slug=by_author&aid=sample_dev");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent1.getObject()));
 }else if((_intentfe.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser("http://cafebazaar.ir/developer/sample_dev/")));
 };
return "";
}
public static String  _button6_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._ma.getObject()));
mostCurrent._activity.Finish();
return "";
}
public static String  _button7_click() throws Exception{
// Ends the whole application, not only this activity.
anywheresoftware.b4a.keywords.Common.ExitApplication();
return "";
}
public static String  _globals() throws Exception{
// Runs on every creation before activity_create, so each instance gets fresh wrappers. Static
// values such as _rate and _net are reset here as well.
mostCurrent._bit1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._smartstring1 = new com.dalvilia.arminkh.smartstring();
mostCurrent._animation = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._serial_os = new com.rootsoft.oslibrary.OSLibrary();
mostCurrent._serial = "";
mostCurrent._phone_net = new anywheresoftware.b4a.phone.PhoneEvents();
_net = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._upgrade = "";
mostCurrent._post_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._link_post = "";
mostCurrent._recordenvelope = "";
// Zero-length arrays are placeholders until the connectivity handlers fill in the encoded
// envelopes.
_recordbytes = new byte[(int) (0)];
mostCurrent._phone_net2 = new anywheresoftware.b4a.phone.PhoneEvents();
_net = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._post_job2 = new anywheresoftware.b4a.samples.httputils2.httpjob();
mostCurrent._link_post = "";
mostCurrent._reviewenvelope = "";
_reviewbytes = new byte[(int) (0)];
mostCurrent._img_back_nazar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_star_nazar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pnl_1star_nazar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_2start_nazar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_3start_nazar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_4start_nazar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_5star_nazar = new anywheresoftware.b4a.objects.PanelWrapper();
_rate = (byte)(0);
mostCurrent._etx1_title_nazar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etx2_text_nazar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etx3_name_nazar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etx4_email_nazar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._etx5_location_nazar = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnl_clos_nazar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_ersal_nazar = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
public static String  _img_back_nazar_click() throws Exception{
return "";
}
public static String  _img_star_nazar_click() throws Exception{
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
int _i = 0;
String _reply = "";
// Success is dispatched by job name. A failed post_job does nothing, so the marker file keeps
// "False" and phone_net keeps listening. Each later CONNECTED event then posts the record again.
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
if (_job._jobname.equals("post_job")) { 
try {
// Extracts the result element; the value itself is not used.
_reply = _job._getstring();
// Skips past the opening result tag. If the closing tag is missing, substring(0, -1) throws and
// the catch below records the error, so the code after the catch still runs.
_i = (int) (_reply.indexOf("<AddNewInstalledAppStatsRecordResult>")+"<AddNewInstalledAppStatsRecordResult>".length());
_reply = _reply.substring(_i);
// Cuts the text off at the closing tag, so only the element's inner text is left in _reply.
_reply = _reply.substring((int) (0),(int) (_reply.indexOf("</AddNewInstalledAppStatsRecordResult>")));
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
mostCurrent._post_job._release();
// The marker file is set to "True" only after a successful post_job, even if parsing above failed.
// phone_net stops listening now, and on later launches _activity_create skips registering it, so
// the install record is sent once per install.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"emamhasan_id.txt","True");
mostCurrent._phone_net.StopListening();
 };
if (_job._jobname.equals("post_job2")) { 
// Both success and failure of post_job2 show a toast and release the job.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("نظر شما ثبت شد."),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._post_job2._release();
 };
 }else if(_job._success==anywheresoftware.b4a.keywords.Common.False) {
if (_job._jobname.equals("post_job2")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطا لطفا بعدا سعی کنید"),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._post_job2._release();
 };
 };
return "";
}
public static String  _phone_net_connectivitychanged(String _action,String _state,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
// Every CONNECTED event builds and posts the install record again, until _jobdone stops this
// listener after a success. Any other state only clears _net.
if ((_state).equals("CONNECTED")) { 
_net = anywheresoftware.b4a.keywords.Common.True;
// The serial from OSLibrary is placed in the strIMEI element of the envelope.
mostCurrent._serial = mostCurrent._serial_os.getSerial();
mostCurrent._recordenvelope = "<soap:Envelope  xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/' xmlns:web='http://tempuri.org/' >";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"<soap:Body>";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"<web:AddNewInstalledAppStatsRecord>";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"<web:numItemID>349</web:numItemID>";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"<web:strIMEI>"+mostCurrent._serial+"</web:strIMEI>";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"<web:numItemParentID>33</web:numItemParentID>";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"</web:AddNewInstalledAppStatsRecord>";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"</soap:Body>";
mostCurrent._recordenvelope = mostCurrent._recordenvelope+"</soap:Envelope>";
// The envelope is encoded as UTF-8, which matches the charset named in the Content-Type header set
// below.
mostCurrent._recordbytes = mostCurrent._recordenvelope.getBytes("UTF8");
mostCurrent._post_job._postbytes("https://service.example/frontendservices.asmx",mostCurrent._recordbytes);
// The headers are set on the request that _postbytes has just prepared.
mostCurrent._post_job._getrequest().SetHeader("Content-Type","text/xml; charset=utf-8");
mostCurrent._post_job._getrequest().SetHeader("SOAPAction","http://tempuri.org/AddNewInstalledAppStatsRecord");
 }else {
_net = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Sends the review form once the network reports CONNECTED, then stops listening. It is registered
 * only by _pnl_ersal_nazar_click, so this listener fires only after the user submits. Any other
 * state clears _net and shows a toast instead.
 */
public static String  _phone_net2_connectivitychanged(String _action,String _state,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if ((_state).equals("CONNECTED")) { 
anywheresoftware.b4a.keywords.Common.Log("net2");
_net = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._reviewenvelope = "<soap:Envelope   xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/' xmlns:web='http://tempuri.org/' >";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<soap:Body>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:AddNewReview>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:numItemID>349</web:numItemID>";
// The user-typed fields are passed through escapeXml so that characters such as < or & in the text
// keep the envelope well formed.
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:strTitle>"+escapeXml(mostCurrent._etx1_title_nazar.getText())+"</web:strTitle>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:strText>"+escapeXml(mostCurrent._etx2_text_nazar.getText())+"</web:strText>";
// The rating is written as a plain number. For example, a tap on the third panel gives
// <web:numRate>3</web:numRate>.
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:numRate>"+BA.NumberToString(_rate)+"</web:numRate>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:strName>"+escapeXml(mostCurrent._etx3_name_nazar.getText())+"</web:strName>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:strEmail>"+escapeXml(mostCurrent._etx4_email_nazar.getText())+"</web:strEmail>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"<web:strLocation>"+escapeXml(mostCurrent._etx5_location_nazar.getText())+"</web:strLocation>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"</web:AddNewReview>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"</soap:Body>";
mostCurrent._reviewenvelope = mostCurrent._reviewenvelope+"</soap:Envelope>";
mostCurrent._reviewbytes = mostCurrent._reviewenvelope.getBytes("UTF8");
mostCurrent._post_job2._postbytes("https://service.example/frontendservices.asmx",mostCurrent._reviewbytes);
mostCurrent._post_job2._getrequest().SetHeader("Content-Type","text/xml; charset=utf-8");
mostCurrent._post_job2._getrequest().SetHeader("SOAPAction","http://tempuri.org/AddNewReview");
// Stopping here means one submit sends one review. A later submit registers the listener again.
mostCurrent._phone_net2.StopListening();
 }else {
_net = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("اتصال اینترنت شما قط می باشد"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _pnl_1star_nazar_click() throws Exception{
// Each star panel swaps in the matching image and sets _rate to its own count. Panel 1 loads
// 1star.png and sets 1, and the other four panels follow the same pattern up to 5star.png and 5.
mostCurrent._img_star_nazar.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"1star.png").getObject());
_rate = (byte)(1);
return "";
}
public static String  _pnl_2start_nazar_click() throws Exception{
mostCurrent._img_star_nazar.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"2star.png").getObject());
_rate = (byte)(2);
return "";
}
public static String  _pnl_3start_nazar_click() throws Exception{
mostCurrent._img_star_nazar.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"3star.png").getObject());
_rate = (byte)(3);
return "";
}
public static String  _pnl_4start_nazar_click() throws Exception{
mostCurrent._img_star_nazar.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"4star.png").getObject());
_rate = (byte)(4);
return "";
}
public static String  _pnl_5star_nazar_click() throws Exception{
mostCurrent._img_star_nazar.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"5star.png").getObject());
_rate = (byte)(5);
return "";
}
public static String  _pnl_clos_nazar_click() throws Exception{
// Hides the whole form and shows the menu buttons again. The typed text and the chosen _rate are
// kept.
mostCurrent._img_back_nazar.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._img_star_nazar.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_1star_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_2start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_3start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_4start_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_5star_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_clos_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnl_ersal_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx1_title_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx2_text_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx3_name_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx4_email_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etx5_location_nazar.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btns_show();
return "";
}
public static String  _pnl_ersal_nazar_click() throws Exception{
// An empty review text only shows a toast. Title, name, email and location may stay empty.
if (mostCurrent._etx2_text_nazar.getText().length()>0) { 
// The review is not sent here. It is sent by _phone_net2_connectivitychanged, which reads the form
// fields when a CONNECTED event arrives. The fields are only hidden, not cleared, so their text is
// still there then.
mostCurrent._phone_net2.Initialize(processBA,"phone_net2");
_pnl_clos_nazar_click();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("دیدگاه خود را وارد کنید"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setbutton() throws Exception{
// A single animation object is reinitialized for each button, so each button-and-label pair scales
// about its center from 0 to 1 over 300 ms. Start offsets go 0 (the default on the fresh object),
// 100, 200 up to 600 ms, so the menu grows in from top to bottom.
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label1.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._animation.InitializeScaleCenter(mostCurrent.activityBA,"animation",(float) (0),(float) (0),(float) (1),(float) (1),mostCurrent._button1.getObject());
mostCurrent._animation.setDuration((long) (300));
mostCurrent._animation.Start(mostCurrent._button1.getObject());
mostCurrent._animation.Start(mostCurrent._label1.getObject());
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._animation.InitializeScaleCenter(mostCurrent.activityBA,"animation",(float) (0),(float) (0),(float) (1),(float) (1),mostCurrent._button2.getObject());
mostCurrent._animation.setStartOffset((long) (100));
mostCurrent._animation.setDuration((long) (300));
mostCurrent._animation.Start(mostCurrent._button2.getObject());
mostCurrent._animation.Start(mostCurrent._label2.getObject());
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label3.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._animation.InitializeScaleCenter(mostCurrent.activityBA,"animation",(float) (0),(float) (0),(float) (1),(float) (1),mostCurrent._button3.getObject());
mostCurrent._animation.setStartOffset((long) (200));
mostCurrent._animation.setDuration((long) (300));
mostCurrent._animation.Start(mostCurrent._button3.getObject());
mostCurrent._animation.Start(mostCurrent._label3.getObject());
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label4.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._animation.InitializeScaleCenter(mostCurrent.activityBA,"animation",(float) (0),(float) (0),(float) (1),(float) (1),mostCurrent._button4.getObject());
mostCurrent._animation.setStartOffset((long) (300));
mostCurrent._animation.setDuration((long) (300));
mostCurrent._animation.Start(mostCurrent._button4.getObject());
mostCurrent._animation.Start(mostCurrent._label4.getObject());
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label5.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._animation.InitializeScaleCenter(mostCurrent.activityBA,"animation",(float) (0),(float) (0),(float) (1),(float) (1),mostCurrent._button5.getObject());
mostCurrent._animation.setStartOffset((long) (400));
mostCurrent._animation.setDuration((long) (300));
mostCurrent._animation.Start(mostCurrent._button5.getObject());
mostCurrent._animation.Start(mostCurrent._label5.getObject());
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label6.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._animation.InitializeScaleCenter(mostCurrent.activityBA,"animation",(float) (0),(float) (0),(float) (1),(float) (1),mostCurrent._button6.getObject());
mostCurrent._animation.setStartOffset((long) (500));
mostCurrent._animation.setDuration((long) (300));
mostCurrent._animation.Start(mostCurrent._button6.getObject());
mostCurrent._animation.Start(mostCurrent._label6.getObject());
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The last pair starts 600 ms in and ends at 600 + 300 = 900 ms, when the whole menu is at full
// size.
mostCurrent._animation.InitializeScaleCenter(mostCurrent.activityBA,"animation",(float) (0),(float) (0),(float) (1),(float) (1),mostCurrent._button7.getObject());
mostCurrent._animation.setStartOffset((long) (600));
mostCurrent._animation.setDuration((long) (300));
mostCurrent._animation.Start(mostCurrent._button7.getObject());
mostCurrent._animation.Start(mostCurrent._label7.getObject());
return "";
}
}
