/*
 * Checks the search screen reached from aval's button3: the database it copies, which search kind
 * and text it accepts, the list of matches it builds, and how it shows a chosen text, either in a
 * dialog or as a web page with footnotes and the search term marked. search picks a kind, types
 * the text and taps btnsearch, in that order. message and page read what the app shows afterwards.
 */
package rbo.emamhasan.ir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

// The search screen, opened from the menu's button3.
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * One StartApp per test; each test starts on the search screen with a fresh launch.
	 */
	private final StartApp app = new StartApp();

	@Before
	public void launch() throws Exception {
		app.launch();
		app.act("tap button3");
	}

	@After
	public void stop() {
		app.service.stop();
	}

	private String message() {
		// Returns null when the latest alert dialog has already been closed, so a message can only
		// match while it is showing.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d.isShowing() ? shadowOf(d).getMessage().toString() : null;
	}

	private void search(int kind, String text) throws Exception {
		// The kind is picked first, and picking it runs the spinner's listener before the text is
		// typed.
		app.act("pick kind " + kind);
		app.act("type etextsearch " + text);
		app.act("tap btnsearch");
	}

	private String page() throws Exception {
		WebView web = (WebView) app.view("webview1");
		assertTrue(web.isShown());
		// Returns the HTML last loaded into the web view. It asserts that the view is shown, so a
		// text that opened in a dialog fails here.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void opensWithTheDatabaseAndTheSearchControls() throws Exception {
		assertTrue(app.current() instanceof search);
		// The database file must exist in the internal directory once the screen has opened.
		assertTrue(Common.File.Exists(Common.File.getDirInternal(), "emam_hasan.db"));
		assertEquals("جستجو برای...", ((EditText) app.view("etextsearch")).getHint().toString());
		assertTrue(app.view("btnsearch").isShown() && app.view("btnback").isShown());
		TextView kindLabel = (TextView) app.view("lblkind");
		View kind = app.view("kind");
		assertTrue(kindLabel.isShown());
		assertEquals("انتخاب نوع جستجو", kindLabel.getText().toString());
		// The label sits over the spinner with the same top and width.
		assertEquals(kind.getTop(), kindLabel.getTop());
		assertEquals(kind.getWidth(), kindLabel.getWidth());
	}

	@Test
	public void kindRowsChooseTheSearch() throws Exception {
		search(2, "امام");
		app.act("pick kind 1");
		// Picking row 1 hides the label and empties the list left by the earlier search.
		assertFalse(app.view("lblkind").isShown());
		assertEquals(0, ((ListView) app.view("listview1")).getCount());
		app.act("pick kind 0");
		// Row 0 is taken as no choice: the app asks for one and shows the label again.
		assertEquals("لطفا از لیست یک مورد را انتخاب کنید", message());
		assertTrue(app.view("lblkind").isShown());
	}

	@Test
	public void searchNeedsAKindAndThreeLetters() throws Exception {
		// The checks run in order: empty text gives a toast, two letters give another toast, and
		// only a text of three or more letters reaches the check for a chosen kind.
		app.act("tap btnsearch");
		assertEquals("برای جستجو متن را وارد کنید", ShadowToast.getTextOfLatestToast());
		app.act("type etextsearch ام");
		app.act("tap btnsearch");
		assertEquals("برای جستجو حداقل ۳ حرف را وارد کنید", ShadowToast.getTextOfLatestToast());
		app.act("type etextsearch امام");
		app.act("tap btnsearch");
		assertEquals("لطفا از لیست یک مورد را انتخاب کنید", message());
	}

	@Test
	public void searchListsTheMatchingTitlesOrTexts() throws Exception {
		ListView list = (ListView) app.view("listview1");
		search(1, "صلح");
		assertEquals("1 مورد یافت شد", message());
		assertEquals(1, list.getCount());
		// The adapter's item is a row id, 2 here, and not a position.
		assertEquals(2, list.getAdapter().getItem(0));
		search(2, "فاطمه");
		assertEquals("1 مورد یافت شد", message());
		assertEquals(1, list.getAdapter().getItem(0));
		View row = list.getAdapter().getView(0, null, list);
		// The row's second child shows the matched title.
		assertEquals("ولادت امام حسن", ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());
		search(1, "فاطمه");
		assertEquals("0 مورد یافت شد", message());
		assertEquals(0, list.getCount());
	}

	@Test
	public void shortTextOpensInAMessage() throws Exception {
		search(2, "نیکی");
		app.act("pick listview1 0");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("سخن کوتاه", shadowOf(d).getTitle().toString());
		assertEquals("بهترین نیکی آن است که پیش از درخواست باشد.", message());
		// A short text opens in a message, and the web view stays hidden.
		assertFalse(app.view("webview1").isShown());
	}

	@Test
	public void longTextOpensAsAPageWithFootnotesAndTheTermMarked() throws Exception {
		search(2, "مدینه");
		app.act("pick listview1 0");
		String page = page();
		assertTrue(page.contains("<h1>ولادت امام حسن</h1>"));
		assertTrue(page.contains("در <mark>مدینه</mark> به دنیا آمد."));
		// Each footnote marker becomes a link to #1 with an anchor named m1, and its note becomes
		// a cover block that links back to #m1.
		assertTrue(page.contains("<a href='#1' name='m1'> [1] </a>"));
		assertTrue(page.contains("<div class='cover' id='1'><div class='popup-block'><a href='#m1' class='cancel'>بازگشت</a><div class='popup-text'>برخی منابع سال دوم هجری را گفته اند.</div></div></div>"));
		assertTrue(page.contains("<div class='popup-text'>حسن به معنای نیکو است.</div>"));
		assertTrue(page.contains("font-size: 19px") && page.contains("font-size: 20px"));
		assertFalse(page.contains("[text]") || page.contains("[foottext]"));
		// With no size files present the app wrote 20 for the heading and 19 for the text, which
		// are the sizes the page uses.
		assertEquals("20", Common.File.ReadString(Common.File.getDirInternal(), "haed.txt"));
		assertEquals("19", Common.File.ReadString(Common.File.getDirInternal(), "textsize.txt"));
		assertEquals(page, Common.File.ReadString(Common.File.getDirInternal(), "LastSeen.htm"));
		app.act("key back");
		// Appends a second footnote marker to row 2's text in the copied database, so the next
		// page must number its notes by itself.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(Common.File.getDirInternal() + "/emam_hasan.db", null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE tbl_main SET matn = matn || ? WHERE id = 2", new Object[] {" شرط نخست را ببینید.[1]"});
		db.close();
		search(1, "صلح");
		app.act("pick listview1 0");
		page = page();
		// split counts occurrences as pieces minus one, which is exact only while the page does
		// not end with the searched text: here 2.
		assertEquals(2, page.split("name='m1'").length - 1);
		assertTrue(page.contains("<div class='popup-text'>این رویداد در سال چهل و یکم هجری بود.</div>"));
		assertTrue(page.contains("<div class='popup-text'>شرط ها در صلح نامه نوشته شد.</div>"));
		assertEquals(2, page.split("class='cover'").length - 1);
		// The notes of the page opened before must not be carried into this one.
		assertFalse(page.contains("برخی منابع") || page.contains("به معنای نیکو"));
	}

	@Test
	public void titleSearchMarksNothingAndSizesComeFromTheFiles() throws Exception {
		// Written before the search, so the page takes 30 px for the heading and 25 px for the
		// text from these files.
		Common.File.WriteString(Common.File.getDirInternal(), "haed.txt", "30");
		Common.File.WriteString(Common.File.getDirInternal(), "textsize.txt", "25");
		search(1, "صلح");
		app.act("pick listview1 0");
		String page = page();
		assertTrue(page.contains("<h1>صلح امام حسن</h1>"));
		// A title search marks no term in the text.
		assertFalse(page.contains("<mark>"));
		assertTrue(page.contains("font-size: 25px") && page.contains("font-size: 30px"));
	}

	@Test
	public void backClosesThePageThenLeavesForTheMenu() throws Exception {
		search(2, "مدینه");
		app.act("pick listview1 0");
		app.act("key back");
		assertFalse(app.view("webview1").isShown());
		// The first back only closes the page.
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		app.act("key back");
		// The second back leaves for the menu; afterwards the menu is in front and the process
		// counts as killed.
		assertTrue(app.current() instanceof aval);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void backButtonLeavesForTheMenu() throws Exception {
		app.act("tap btnback");
		assertTrue(app.current() instanceof aval);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
