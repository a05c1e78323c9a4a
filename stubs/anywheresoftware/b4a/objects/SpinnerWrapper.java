// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner of strings. ItemClick is raised when the
// user picks another item, not for the selection the spinner makes on its own.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private ArrayAdapter<String> adapter;
	private float textSize = 16;
	private int selected;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, new Spinner(ba.context, Spinner.MODE_DROPDOWN));
		adapter = new ArrayAdapter<String>(ba.context, android.R.layout.simple_spinner_item) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView t = (TextView) super.getView(position, convertView, parent);
				t.setTextSize(textSize);
				return t;
			}
		};
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		getObject().setAdapter(adapter);
		getObject().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position == selected)
					return;
				selected = position;
				SpinnerWrapper.this.ba.raiseEvent(SpinnerWrapper.this, SpinnerWrapper.this.eventName + "_itemclick", position, adapter.getItem(position));
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void Add(String item) {
		adapter.add(item);
	}

	public void AddAll(List<Object> items) {
		for (Object item : items)
			adapter.add(String.valueOf(item));
	}

	public void setTextSize(float size) {
		textSize = size;
		adapter.notifyDataSetChanged();
	}
}
