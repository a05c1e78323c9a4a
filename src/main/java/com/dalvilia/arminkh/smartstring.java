/*
 * Sizes, wraps and styles text on an Android TextView that is handed in as a plain Object and
 * reached through LabelWrapper and JavaObject reflection calls. The fitting methods search for a
 * text size by starting at 72 and moving by a step that halves on every pass, then shrink by a
 * fixed percentage until the measurements fit. Those methods keep their intermediate measurements,
 * the search step and the measuring canvas in instance fields, so each call overwrites what the
 * previous one left behind. _initialize must run first, because _class_globals is what creates the
 * canvas and the StringUtils measurer that those methods rely on.
 */
package com.dalvilia.arminkh;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class smartstring extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance; it is filled once, by the first instance to initialize, and later
     * BA objects are built from it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // BA setup happens once per instance, but class_globals below is raised on every call, so
        // calling _initialize again resets all fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.dalvilia.arminkh.smartstring");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // In shell mode the method returns after raising CREATE, so class_globals is not
            // raised from here.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.dalvilia.arminkh.smartstring", ba);
                return;
            }
        }
        // Raising class_globals runs _class_globals, which resets the fields and creates the
        // canvas and measurer.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The float fields from here down are scratch values written by the fitting methods and
 * overwritten on the next call; the instance holds no settings between calls.
 */
public float _targetwidthratio = 0f;
public float _currentwidthratio = 0f;
public float _maxwidth = 0f;
public float _measuredwidth = 0f;
public float _lineheight = 0f;
public float _textheight = 0f;
/**
 * Re-initialized from the activity view at the start of each fitting call and used only for
 * MeasureStringWidth.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _measurecanvas = null;
public anywheresoftware.b4a.objects.StringUtils _stringutils = null;
/**
 * The current step of the halving size search; it starts at the starting size and halves on every
 * pass.
 */
public float _sizestep = 0f;
/**
 * Estimated line count: text height divided by line height, rounded. For example, 150 / 48 = 3.125
 * gives 3.
 */
public double _linecount = 0;
public String  _class_globals() throws Exception{
_targetwidthratio = 0f;
_currentwidthratio = 0f;
_maxwidth = 0f;
_measuredwidth = 0f;
_lineheight = 0f;
_textheight = 0f;
// The canvas and measurer are created here, so any fitting method called before initialization has
// neither to work with.
_measurecanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
_sizestep = 0f;
_linecount = 0;
return "";
}
/**
 * The mode is upper-cased and matched by name, so "middle" selects the MIDDLE case; any name
 * outside the four cases leaves the view unchanged.
 */
public String  _applyellipsize(Object _view,String _mode,int _repeat) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_view));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_label.getObject()));
_mode = _mode.toUpperCase();
switch (BA.switchObjectToInt(_mode,"END","START","MIDDLE","MARQUEE")) {
case 0: case 1: case 2: 
// The mode name itself is handed to setEllipsize as a string through JavaObject.
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_mode)});
 break;
case 3: 
// A repeat of 0 only sets the marquee mode and turns horizontal scrolling off. Any other value
// makes the view single-line and selected, and sets that value as the repeat limit.
if (_repeat==0) { 
_jo.RunMethod("setEllipsize",new Object[]{(Object)("MARQUEE")});
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(__c.False)});
 }else {
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_mode)});
 // the marquee only runs while the view is selected
_jo.RunMethod("setSelected",new Object[]{(Object)(__c.True)});
// The repeat value is passed unchanged as the marquee repeat limit.
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeat)});
 };
 break;
}
;
return "";
}
/**
 * Reads the view's extra line spacing by reflection and returns it as a float.
 */
public float  _getlinespacingextra(Object _view) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_view));
return (float)(BA.ObjectToNumber(_jo.RunMethod("getLineSpacingExtra",(Object[])(__c.Null))));
}
/**
 * Reads the view's spacing multiplier; the fitting methods use it as the default when no
 * multiplier is given.
 */
public float  _getlinespacingmultiplier(Object _view) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_view));
return (float)(BA.ObjectToNumber(_jo.RunMethod("getLineSpacingMultiplier",(Object[])(__c.Null))));
}
public String  _resetview(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
return "";
}
/**
 * Must be called before any other method of the instance.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Leaves the size at minsize when the text already fits at minsize; otherwise it searches for a
 * size that fits. Fitting means three things: the one-line width fits within width times
 * expectedlines, the rounded line count is at most expectedlines, and the scaled height fits
 * within the view height.
 */
public String  _shrinktexttofit(anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _view,String _fontpath,double _minsize,int _expectedlines,float _lineheightmultiplier) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontface = null;
float _currentmultiplier = 0f;
anywheresoftware.b4j.object.JavaObject _jo = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_currentmultiplier = 0f;
_label.setObject((android.widget.TextView)(_view));
// The canvas is rebound on each call, so the activity passed in must be a drawable view.
_measurecanvas.Initialize((android.view.View)(_activity.getObject()));
// An empty font path keeps the view's current typeface; any other value loads a font from the
// assets.
if ((_fontpath).equals("")) { 
_fontface.setObject((android.graphics.Typeface)(_label.getTypeface()));
 }else {
_fontface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontpath)));
 };
_label.setTypeface((android.graphics.Typeface)(_fontface.getObject()));
_currentmultiplier = _getlinespacingmultiplier(_label.getObject());
// A multiplier of 0 means keep the view's current spacing multiplier. The chosen value is applied
// to the view and also scales every height measurement below.
if (_lineheightmultiplier==0) { 
_lineheightmultiplier = _currentmultiplier;};
_applylinespacing(_label.getObject(),_lineheightmultiplier);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_label.getObject()));
// The first measurement is taken at minsize and decides whether any search happens at all.
_label.setTextSize((float) (_minsize));
_lineheight = (float)(BA.ObjectToNumber(_jo.RunMethod("getLineHeight",(Object[])(__c.Null))));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
_linecount = __c.Round(_textheight/(double)_lineheight);
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),(float) (_minsize)));
// Width is compared as one unbroken line against the room of all expected lines; for example, a
// 300-pixel view with 2 lines allows 600.
_maxwidth = (float)(_label.getWidth()*_expectedlines);
if (_measuredwidth>_maxwidth || _linecount>_expectedlines || _textheight>_label.getHeight()) { 
 // halve the step each pass, growing or shrinking the size from 72
_label.setTextSize((float) (72));
_sizestep = _label.getTextSize();
// Each pass measures at the current size and then moves the size by half the previous step.
// Starting at 72, it drops to 36 on overflow, and if that fits it rises to 54, and so on. The loop
// exits only when the step is 0.1 or less and the last measurement fits, which takes about ten
// halvings at the least.
while (_sizestep>0.1 || _measuredwidth>_maxwidth || _linecount>_expectedlines || _textheight>_label.getHeight()) {
_sizestep = (float) (_sizestep/(double)2);
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
// The line height is re-read on every pass because it changes with the text size.
_linecount = __c.Round(_textheight/(double)(BA.ObjectToNumber(_jo.RunMethod("getLineHeight",(Object[])(__c.Null)))));
if (_measuredwidth>_maxwidth || _linecount>_expectedlines || _textheight>_label.getHeight()) { 
_label.setTextSize((float) (_label.getTextSize()-_sizestep));
 }else {
_label.setTextSize((float) (_label.getTextSize()+_sizestep));
 };
 }
;
// The last adjustment of the search is never measured inside the loop, so the text is measured
// again here before the final shrink.
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
_linecount = __c.Round(_textheight/(double)(BA.ObjectToNumber(_jo.RunMethod("getLineHeight",(Object[])(__c.Null)))));
 // shrink in small steps until the text really fits
while (_measuredwidth>_maxwidth || _linecount>_expectedlines || _textheight>_label.getHeight()) {
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
_linecount = __c.Round(_textheight/(double)(BA.ObjectToNumber(_jo.RunMethod("getLineHeight",(Object[])(__c.Null)))));
_label.setTextSize((float) (_label.getTextSize()*0.995));
 }
;
 };
return "";
}
/**
 * Fits the text by height only. With forceBigger false it starts from minsize and searches only if
 * minsize overflows; the first downward step is minsize/2 and the later steps add up to less than
 * that, so the result stays below minsize. With forceBigger true it starts from 72 and ignores
 * minsize, and text that fits at 72 stays at 72.
 */
public String  _fittextheight(anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _view,String _fontpath,double _minsize,boolean _forceBigger,float _lineheightmultiplier) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontface = null;
float _currentmultiplier = 0f;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_currentmultiplier = 0f;
_label.setObject((android.widget.TextView)(_view));
_measurecanvas.Initialize((android.view.View)(_activity.getObject()));
if ((_fontpath).equals("")) { 
_fontface.setObject((android.graphics.Typeface)(_label.getTypeface()));
 }else {
_fontface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontpath)));
 };
_label.setTypeface((android.graphics.Typeface)(_fontface.getObject()));
_currentmultiplier = _getlinespacingmultiplier(_label.getObject());
if (_lineheightmultiplier==0) { 
_lineheightmultiplier = _currentmultiplier;};
_applylinespacing(_label.getObject(),_lineheightmultiplier);
// Example with minsize 20: 20 overflows, so the step becomes 10 and the size 10. If that fits, the
// step becomes 5 and the size 15, continuing until the step is 0.1 or less and the text fits.
if (_forceBigger==__c.False) { 
_label.setTextSize((float) (_minsize));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
if (_textheight>_label.getHeight()) { 
_sizestep = _label.getTextSize();
while (_sizestep>0.1 || _textheight>_label.getHeight()) {
_sizestep = (float) (_sizestep/(double)2);
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
if (_textheight>_label.getHeight()) { 
_label.setTextSize((float) (_label.getTextSize()-_sizestep));
 }else {
_label.setTextSize((float) (_label.getTextSize()+_sizestep));
 };
 }
;
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
// The final loop shrinks by 1 percent per pass, measuring before each shrink, so it ends one step
// below the first size that fit.
while (_textheight>_label.getHeight()) {
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
_label.setTextSize((float) (_label.getTextSize()*0.99));
 }
;
 };
 }else {
 // start big and scale down
_label.setTextSize((float) (72));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
if (_textheight>_label.getHeight()) { 
_sizestep = _label.getTextSize();
while (_sizestep>0.1 || _textheight>_label.getHeight()) {
_sizestep = (float) (_sizestep/(double)2);
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
if (_textheight>_label.getHeight()) { 
_label.setTextSize((float) (_label.getTextSize()-_sizestep));
 }else {
_label.setTextSize((float) (_label.getTextSize()+_sizestep));
 };
 }
;
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
while (_textheight>_label.getHeight()) {
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText())*_lineheightmultiplier);
_label.setTextSize((float) (_label.getTextSize()*.99));
 }
;
 };
 };
return "";
}
/**
 * The label text is copied into a new RichString through a RichStringBuilder. Types 1 to 4 apply
 * underline, strikethrough, subscript or superscript over start to end; any other type leaves the
 * text without a span. The label text is replaced in every case.
 */
public String  _applyrichdecoration(Object _view,int _decorationtype,int _start,int _end) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _richstring = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder _richbuilder = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_view));
_richstring = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_richbuilder = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder();
_richstring.Initialize(_label.getText());
_richbuilder.Initialize();
_richbuilder.Append(_richstring.getObject());
_richstring.Initialize(_richbuilder.getObject());
switch (_decorationtype) {
case 1: 
_richstring.Underscore(_start,_end);
 break;
case 2: 
_richstring.Strikethrough(_start,_end);
 break;
case 3: 
_richstring.Subscript(_start,_end);
 break;
case 4: 
_richstring.Superscript(_start,_end);
 break;
}
;
_label.setText((Object)(_richstring.getObject()));
return "";
}
/**
 * Type 1 applies a relative size over the range, so 1.5 makes those characters one and a half
 * times as large. Type 2 stretches them horizontally by the same factor; other types add no span.
 */
public String  _applyrichsize(Object _view,int _sizetype,double _value,int _start,int _end) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _richstring = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder _richbuilder = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_view));
_richstring = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_richbuilder = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder();
_richstring.Initialize(_label.getText());
_richbuilder.Initialize();
_richbuilder.Append(_richstring.getObject());
_richstring.Initialize(_richbuilder.getObject());
switch (_sizetype) {
case 1: 
_richstring.RelativeSize((float) (_value),_start,_end);
 break;
case 2: 
_richstring.ScaleX((float) (_value),_start,_end);
 break;
}
;
_label.setText((Object)(_richstring.getObject()));
return "";
}
/**
 * No range is taken: the three ints go straight through, in order, as the three arguments of Color
 * for type 1 or BackColor for type 2.
 */
public String  _applyrichcolor(Object _view,int _colortype,int _r,int _g,int _b) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _richstring = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder _richbuilder = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_view));
_richstring = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_richbuilder = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder();
_richstring.Initialize(_label.getText());
_richbuilder.Initialize();
_richbuilder.Append(_richstring.getObject());
_richstring.Initialize(_richbuilder.getObject());
switch (_colortype) {
case 1: 
_richstring.Color(_r,_g,_b);
 break;
case 2: 
_richstring.BackColor(_r,_g,_b);
 break;
}
;
_label.setText((Object)(_richstring.getObject()));
return "";
}
/**
 * Mode 1 parses the value as a number and truncates it to an int style code, so "1" gives 1, and a
 * non-numeric value throws NumberFormatException. Mode 2 passes the lower-cased value as a
 * typeface family name, so "Monospace" becomes "monospace".
 */
public String  _applyrichstyle(Object _view,int _stylemode,String _stylevalue,int _start,int _end) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _richstring = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder _richbuilder = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_view));
_richstring = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_richbuilder = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder();
_richstring.Initialize(_label.getText());
_richbuilder.Initialize();
_richbuilder.Append(_richstring.getObject());
_richstring.Initialize(_richbuilder.getObject());
switch (_stylemode) {
case 1: 
_richstring.Style((int) (Double.parseDouble(_stylevalue.toUpperCase())),_start,_end);
 break;
case 2: 
_richstring.Typeface(_stylevalue.toLowerCase(),_start,_end);
 break;
}
;
_label.setText((Object)(_richstring.getObject()));
return "";
}
/**
 * A maxlines of 0 or 1 makes the view single-line, values above 1 set a fixed line count, and
 * negative values change neither. Any non-empty ellipsize name is forwarded with the repeat value.
 */
public String  _setlinesandellipsize(Object _view,int _maxlines,String _ellipsize,int _repeat) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_view));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_label.getObject()));
if (_maxlines==0 || _maxlines==1) { 
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
 };
if (_maxlines!=0 && _maxlines!=1 && _maxlines>0) { 
_jo.RunMethod("setLines",new Object[]{(Object)(_maxlines)});
 };
if ((_ellipsize).equals("") == false) { 
_applyellipsize(_label.getObject(),_ellipsize.toUpperCase(),_repeat);};
return "";
}
/**
 * Sets the extra spacing to 0 along with the multiplier, so any extra spacing the view had is
 * replaced.
 */
public String  _applylinespacing(Object _view,float _multiplier) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_view));
_jo.RunMethod("setLineSpacing",new Object[]{(Object)(0f),(Object)(_multiplier)});
return "";
}
/**
 * The typeface is applied to the view but does not enter the size formula. The size is minsize
 * times (1 + (ratio − 1) × scalefactor). The ratio is the current activity width plus height in
 * pixels, divided by the reference width plus height scaled by Density/refdensity.
 */
public String  _applyscaledtextsize(Object _view,double _refscreenwidth,double _refscreenheight,double _refdensity,String _fontpath,double _minsize,double _scalefactor) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontface = null;
double _densityratio = 0;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_label.setObject((android.widget.TextView)(_view));
_fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
if ((_fontpath).equals("")) { 
_fontface.setObject((android.graphics.Typeface)(_label.getTypeface()));
 }else {
_fontface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontpath)));
 };
_label.setTypeface((android.graphics.Typeface)(_fontface.getObject()));
_densityratio = __c.Density/(double)_refdensity;
 // scale by the ratio of the current screen size to the reference screen size
_label.setTextSize((float) ((((__c.PerXToCurrent((float) (100),ba)+__c.PerYToCurrent((float) (100),ba))/(double)((_refscreenwidth+_refscreenheight)*_densityratio)-1)*_scalefactor+1)*_minsize));
return "";
}
public String  _applypadding(Object _view,int _paddingstart,int _paddingtop,int _paddingend,int _paddingbottom) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_view));
// Android's setPadding takes its four values as left, top, right, bottom, in pixels.
_jo.RunMethod("setPadding",new Object[]{(Object)(_paddingstart),(Object)(_paddingtop),(Object)(_paddingend),(Object)(_paddingbottom)});
return "";
}
/**
 * Copies only the text size and typeface; colour, spacing and text stay as they are on the target.
 */
public String  _copytextstyle(Object _sourceview,Object _targetview) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _sourcelabel = null;
anywheresoftware.b4a.objects.LabelWrapper _targetlabel = null;
_sourcelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_targetlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_sourcelabel.setObject((android.widget.TextView)(_sourceview));
_targetlabel.setObject((android.widget.TextView)(_targetview));
_targetlabel.setTextSize(_sourcelabel.getTextSize());
_targetlabel.setTypeface(_sourcelabel.getTypeface());
return "";
}
/**
 * The target ratio is the text width at maxsize divided by targetwidth, capped at 1. For example,
 * 150 pixels against 300 gives 0.5, so on a 400-pixel view the text may grow to 200 pixels wide.
 * The search then starts at 72 and must also keep the unscaled text height within the view.
 */
public String  _fittextwidthratio(anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _view,int _targetwidth,String _fontpath,double _maxsize) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontface = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_label.setObject((android.widget.TextView)(_view));
if ((_fontpath).equals("")) { 
_fontface.setObject((android.graphics.Typeface)(_label.getTypeface()));
 }else {
_fontface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontpath)));
 };
_label.setTypeface((android.graphics.Typeface)(_fontface.getObject()));
_measurecanvas.Initialize((android.view.View)(_activity.getObject()));
_label.setTextSize((float) (_maxsize));
_maxwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),(float) (_maxsize)));
_targetwidthratio = (float) (_maxwidth/(double)_targetwidth);
if (_targetwidthratio>1) { 
_targetwidthratio = 1f;};
_label.setTextSize((float) (72));
_sizestep = _label.getTextSize();
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_currentwidthratio = (float) (_measuredwidth/(double)_label.getWidth());
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText()));
// Unlike the other searches, this one measures before halving the step and has no final shrink
// loop, so the result is the size after the last step.
while (_sizestep>0.1 || _currentwidthratio>_targetwidthratio || _textheight>_label.getHeight()) {
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_currentwidthratio = (float) (_measuredwidth/(double)_label.getWidth());
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText()));
_sizestep = (float) (_sizestep/(double)2);
if (_currentwidthratio>_targetwidthratio || _textheight>_label.getHeight()) { 
_label.setTextSize((float) (_label.getTextSize()-_sizestep));
 }else {
_label.setTextSize((float) (_label.getTextSize()+_sizestep));
 };
 }
;
return "";
}
/**
 * Runs the same halving search from 72 against the view's width and height, then shrinks by 0.5
 * percent per pass until the rounded line count is also 1.
 */
public String  _fittexttobounds(anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _view,String _fontpath) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _label = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fontface = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_fontface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_label.setObject((android.widget.TextView)(_view));
if ((_fontpath).equals("")) { 
_fontface.setObject((android.graphics.Typeface)(_label.getTypeface()));
 }else {
_fontface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontpath)));
 };
_label.setTypeface((android.graphics.Typeface)(_fontface.getObject()));
_measurecanvas.Initialize((android.view.View)(_activity.getObject()));
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_label.getObject()));
_label.setTextSize((float) (72));
_sizestep = _label.getTextSize();
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText()));
while (_sizestep>0.1 || _measuredwidth>_label.getWidth() || _textheight>_label.getHeight()) {
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText()));
_sizestep = (float) (_sizestep/(double)2);
if (_measuredwidth>_label.getWidth() || _textheight>_label.getHeight()) { 
_label.setTextSize((float) (_label.getTextSize()-_sizestep));
 }else {
_label.setTextSize((float) (_label.getTextSize()+_sizestep));
 };
 }
;
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_lineheight = (float)(BA.ObjectToNumber(_jo.RunMethod("getLineHeight",(Object[])(__c.Null))));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText()));
_linecount = __c.Round(_textheight/(double)_lineheight);
 // keep shrinking until the text fits on a single line
while (_measuredwidth>_label.getWidth() || _textheight>_label.getHeight() || _linecount>1) {
_measuredwidth = (float)(_measurecanvas.MeasureStringWidth(_label.getText(),(android.graphics.Typeface)(_fontface.getObject()),_label.getTextSize()));
_lineheight = (float)(BA.ObjectToNumber(_jo.RunMethod("getLineHeight",(Object[])(__c.Null))));
_textheight = (float)(_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_label.getObject()),_label.getText()));
_linecount = __c.Round(_textheight/(double)_lineheight);
_label.setTextSize((float) (_label.getTextSize()*0.995));
 }
;
return "";
}
/**
 * Records the sender and reports every sub name as not found, so no sub is dispatched through this
 * method.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
