// Stand-in for the B4A runtime's ListViewWrapper: a ListView whose rows each show two lines and a
// bitmap, laid out as the TwoLinesAndBitmap template says. ItemClick gets the row's value.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private TwoLinesAndBitmapLayout template;
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[3];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] item = items.get(position);
			return template.row(parent.getContext(), (CharSequence) item[0], (CharSequence) item[1], (Bitmap) item[2]);
		}
	};

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new ListView(ba.context));
		template = new TwoLinesAndBitmapLayout(ba.context);
		getObject().setAdapter(adapter);
		// Only ItemClick is wired in this stub; B4A's ListView also raises
		// <eventname>_itemlongclick with the same position and value.
		getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListViewWrapper.this.ba.raiseEvent(ListViewWrapper.this, ListViewWrapper.this.eventName + "_itemclick", position, adapter.getItem(position));
			}
		});
	}

	/**
	 * Only the TwoLinesAndBitmap template and its Add methods exist in this stub; B4A's ListView
	 * also has SingleLineLayout and TwoLinesLayout, with AddSingleLine and AddTwoLines.
	 */
	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return template;
	}

	public void AddTwoLinesAndBitmap(CharSequence text1, CharSequence text2, Bitmap bitmap) {
		AddTwoLinesAndBitmap2(text1, text2, bitmap, text1);
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		items.add(new Object[] {text1, text2, bitmap, value});
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void Invalidate() {
		getObject().invalidateViews();
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	// The row template: its views' settings and bounds are copied to every row.
	public static class TwoLinesAndBitmapLayout {
		public final LabelWrapper Label = new LabelWrapper();
		public final LabelWrapper SecondLabel = new LabelWrapper();
		public final ImageViewWrapper ImageView = new ImageViewWrapper();
		private int itemHeight = Common.DipToCurrent(70);

		TwoLinesAndBitmapLayout(Context context) {
			Label.setObject(new TextView(context));
			Label.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(60), 0, Common.DipToCurrent(240), Common.DipToCurrent(35)));
			SecondLabel.setObject(new TextView(context));
			SecondLabel.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(60), Common.DipToCurrent(35), Common.DipToCurrent(240), Common.DipToCurrent(35)));
			ImageView.setObject(new ImageView(context));
			ImageView.getObject().setLayoutParams(new BALayout.LayoutParams(Common.DipToCurrent(5), Common.DipToCurrent(10), Common.DipToCurrent(50), Common.DipToCurrent(50)));
		}

		public void setItemHeight(int height) {
			itemHeight = height;
		}

		View row(Context context, CharSequence text1, CharSequence text2, Bitmap bitmap) {
			BALayout row = new BALayout(context);
			row.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			row.addView(copy(Label.getObject(), text1), copyParams(Label.getObject()));
			row.addView(copy(SecondLabel.getObject(), text2), copyParams(SecondLabel.getObject()));
			android.widget.ImageView image = new android.widget.ImageView(context);
			image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
			image.setImageBitmap(bitmap);
			row.addView(image, copyParams(ImageView.getObject()));
			return row;
		}

		private static TextView copy(TextView from, CharSequence text) {
			TextView t = new TextView(from.getContext());
			t.setGravity(from.getGravity());
			t.setTextColor(from.getTextColors());
			t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, from.getTextSize());
			t.setTypeface(from.getTypeface());
			t.setText(text);
			return t;
		}

		private static BALayout.LayoutParams copyParams(View from) {
			BALayout.LayoutParams p = (BALayout.LayoutParams) from.getLayoutParams();
			return new BALayout.LayoutParams(p.left, p.top, p.width, p.height);
		}
	}
}
