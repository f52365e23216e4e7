/*
 * Builds the help screen: sets the title text, then pairs each entry of the helpThemes array with
 * the same-index entry of helpContent. Each pair becomes a map under the keys tema and contenido,
 * which a SimpleAdapter binds to the two text views of a help_item row.
 */
package com.obrato.vita.preferences;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obrato.vita.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ayuda: lista de temas (helpThemes) con su explicación (helpContent).
 */
public class HelpActivity extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
		txtAppName.setText(getResources().getString(R.string.app_help));

		String[] temas = getResources().getStringArray(R.array.helpThemes);
		String[] contenidos = getResources().getStringArray(R.array.helpContent);
		List<Map<String, String>> ayuda = new ArrayList<Map<String, String>>();
		// The loop runs over the themes count, so helpContent needs at least as many entries; a
		// shorter array throws ArrayIndexOutOfBoundsException, and extra content entries are never
		// shown.
		for (int i = 0; i < temas.length; i++) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("tema", temas[i]);
			item.put("contenido", contenidos[i]);
			ayuda.add(item);
		}
		setListAdapter(new SimpleAdapter(this, ayuda, R.layout.help_item,
				new String[] { "tema", "contenido" }, new int[] { R.id.titles, R.id.details }));
	}
}
