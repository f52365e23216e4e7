/*
 * Binds a list of ImagenBean objects to gallery cells for an AdapterView. The list is kept by
 * reference, not copied, so getCount and getView read its current contents on each call. getView
 * reuses a recycled cell when one is given, clears its picture, and starts a new LoadImage task
 * for that position's image. Google items pass only the image value; other items also pass the
 * content resolver and a false flag.
 */
package com.obrato.vita.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrato.vita.R;
import com.obrato.vita.beans.ImagenBean;
import com.obrato.vita.task.LoadImage;

import java.util.List;

/**
 * Miniaturas de la galería de imágenes: de Google por URL o de la cámara por _ID.
 */
public class GViewAdapter extends BaseAdapter {

	private Context context;
	private List<ImagenBean> imagenes;

	public GViewAdapter(Context context, List<ImagenBean> imagenes) {
		this.context = context;
		this.imagenes = imagenes;
	}

	public int getCount() {
		return imagenes.size();
	}

	public ImagenBean getItem(int position) {
		return imagenes.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever items are inserted or removed
		// before it.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Inflate only when no recycled cell is offered; attachToRoot is false because the
		// AdapterView adds the cell itself.
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false);
		}
		ImageView image = (ImageView) v.findViewById(R.id.gallery_item);
		// A recycled cell still holds the drawable from its earlier position, so clear it before
		// the new load is started.
		image.setImageDrawable(null);
		ImagenBean bean = imagenes.get(position);
		// Every call starts a fresh task, even when the same position is bound again.
		if (bean.isGoogle()) {
			new LoadImage().execute(image, bean.getImagen());
		} else {
			new LoadImage().execute(image, bean.getImagen(), context.getContentResolver(), false);
		}
		return v;
	}
}
