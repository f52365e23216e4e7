package com.obrato.vita.task;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.obrato.vita.util.general.Utiles;
import com.obrato.vita.util.imagenes.ImagenesUtil;

/**
 * Carga una imagen en segundo plano y la pone en el ImageView. Parámetros: (ImageView, url) o
 * (ImageView, url o _ID de MediaStore, ContentResolver, getOriginal). Original: unos 512 px;
 * si no, miniatura.
 */
public class LoadImage extends AsyncTask<Object, Void, Bitmap> {

	private ImageView imageView;

	@Override
	protected Bitmap doInBackground(Object... params) {
		imageView = (ImageView) params[0];
		String imagen = (String) params[1];
		boolean original = params.length > 3 && (Boolean) params[3];
		ImagenesUtil iu = new ImagenesUtil();
		if (params.length > 2 && Utiles.isNumber(imagen)) {
			return iu.getImagen((ContentResolver) params[2], Integer.parseInt(imagen), original);
		}
		return iu.getImagen(imagen, original ? 512 : 128);
	}

	@Override
	protected void onPostExecute(Bitmap bm) {
		if (bm != null) {
			imageView.setImageBitmap(bm);
		}
	}
}
