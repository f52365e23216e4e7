/*
 * Fills an about screen with labels and values taken from string resources. The web, email and
 * description rows are wrapped as HTML anchors and given LinkMovementMethod, so a tap on them
 * opens the link.
 */
package com.obrato.vita.preferences;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.obrato.vita.R;

public class InfoActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
		txtAppName.setText(getResources().getString(R.string.app_info));

		TextView txtAuthor = (TextView) findViewById(R.id.author);
		txtAuthor.setText(getResources().getString(R.string.author));
		TextView txtAuthorValue = (TextView) findViewById(R.id.author_value);
		txtAuthorValue.setText(getResources().getString(R.string.author_value));

		TextView txtWeb = (TextView) findViewById(R.id.web);
		txtWeb.setText(getResources().getString(R.string.web));
		TextView txtWebValue = (TextView) findViewById(R.id.web_value);
		// The web resource string serves as both the link target and the visible text.
		txtWebValue.setText(Html.fromHtml("<a href=\""
				+ getResources().getString(R.string.web_value) + "\">"
				+ getResources().getString(R.string.web_value) + "</a>"));
		txtWebValue.setMovementMethod(LinkMovementMethod.getInstance());
		

		TextView txtEmail = (TextView) findViewById(R.id.email);
		txtEmail.setText(getResources().getString(R.string.email));
		TextView txtEmailValue = (TextView) findViewById(R.id.email_value);
		
		String mail = getResources().getString(R.string.email_value);
		// A mailto link whose subject is the app name and whose visible text is the address.
		txtEmailValue.setText(Html.fromHtml("<a href=\"mailto:"
			      + mail +"?subject="+getResources().getString(R.string.app_name)+"\">"
			      + mail
			      + "</a>"));
		txtEmailValue.setMovementMethod(LinkMovementMethod.getInstance());

		TextView txtDescription = (TextView) findViewById(R.id.description_info1);
		// Fixed anchors are appended after the resource text; without the movement method set on
		// the next line they would render but not respond to taps.
		txtDescription.setText(Html.fromHtml(getResources().getString(R.string.description_info1)+" <a href=\"https://facebook.example/devpage\">facebook</a> o <a href=\"https://twitter.example/devpage\">twitter</a>"));
		txtDescription.setMovementMethod(LinkMovementMethod.getInstance());

		TextView txtDescription2 = (TextView) findViewById(R.id.description_info2);
		txtDescription2.setText(Html.fromHtml(getResources().getString(R.string.description_info2)+" <a href=\"http://market.android.com/details?id=com.obrato.vita\">market</a>"));
		txtDescription2.setMovementMethod(LinkMovementMethod.getInstance());

		TextView txtDescription3 = (TextView) findViewById(R.id.description_info3);
		// Plain text, with no link handling.
		txtDescription3.setText(getResources().getString(R.string.description_info3));

	}
}
