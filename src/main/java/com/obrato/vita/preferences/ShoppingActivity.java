/*
 * Lists the purchasable extras and buys one on tap. The four static arrays are parallel, indexed
 * by product position, and a clicked row's position indexes PRODUCTOS directly, so their order
 * must match the list cargar builds. Purchase state lives only in the default shared preferences:
 * cargar reads it to pick the ok or ko mark, and a successful purchase writes true and rebuilds
 * the list.
 */
package com.obrato.vita.preferences;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import billing.GooglePlayBilling;

import com.obrato.vita.R;
import com.obrato.vita.adapters.ShoppingListAdapter;
import com.obrato.vita.beans.ShopItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tienda: quitar la publicidad y los temas de pago. Cada compra hecha pone a true su preferencia
 * (no_ads, theme_whatsapp, theme_googlenow).
 */
public class ShoppingActivity extends ListActivity {

	private static final String[] PRODUCTOS = { "no_ads", "theme_whatsapp", "theme_googlenow" };
	private static final String[] NOMBRES = { "Sin publicidad", "Tema WhatsApp", "Tema Google Now" };
	private static final int[] ICONOS = { R.drawable.no_ads, R.drawable.button_whatsapp_off, R.drawable.button_gn_off_shopping };
	/**
	 * Entry 0 is 0 rather than a drawable id, so the first row gets no screenshot resource.
	 */
	private static final int[] CAPTURAS = { 0, R.drawable.screenshot_theme_whatsapp, R.drawable.screenshot_theme_gn };

	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping);
		((TextView) findViewById(R.id.txtAppNameShop)).setText(getResources().getString(R.string.app_shop));
		((TextView) findViewById(R.id.txClausulaShopt)).setText(getResources().getString(R.string.clausula));
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		cargar();
	}

	private void cargar() {
		List<ShopItem> items = new ArrayList<ShopItem>();
		for (int i = 0; i < PRODUCTOS.length; i++) {
			ShopItem item = new ShopItem();
			item.setNombre(NOMBRES[i]);
			item.setIconResource(ICONOS[i]);
			item.setIconScreenshotResource(CAPTURAS[i]);
			// Each product's preference defaults to false, so a product never bought shows the ko
			// mark.
			item.setIconPaidResource(prefs.getBoolean(PRODUCTOS[i], false) ? R.drawable.ok : R.drawable.ko);
			items.add(item);
		}
		setListAdapter(new ShoppingListAdapter(this, R.layout.shop_item, items));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		String producto = PRODUCTOS[position];
		// Products already bought ignore taps, so this screen cannot start a second purchase of
		// them.
		if (!prefs.getBoolean(producto, false)) {
			// The returned boolean alone decides whether the purchase counts.
			if (GooglePlayBilling.purchase(producto)) {
				// commit updates the preferences before cargar re-reads them, so the rebuilt row
				// shows ok at once.
				prefs.edit().putBoolean(producto, true).commit();
				cargar();
			} else {
				Toast.makeText(this, "No se ha completado la compra", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
