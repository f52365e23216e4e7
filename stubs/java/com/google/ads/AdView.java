// Stand-in for the AdMob banner view, for running Vita here: shows an "Anuncio" placeholder and
// loads nothing.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Anuncio");
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
