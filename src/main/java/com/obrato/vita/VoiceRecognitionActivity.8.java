package com.obrato.vita;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obrato.vita.beans.TextoBean;
import com.obrato.vita.task.LoadImage;
import com.obrato.vita.util.horamundial.HoraMundialUtil;
import com.obrato.vita.util.imagenes.ImagenesUtil;
import com.obrato.vita.util.mapas.MapasUtil;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * ListActivity for the conversation. It implements the text-to-speech init and utterance-completed
 * callbacks and holds the row adapter and the theme and unit settings it reads.
 */
public class VoiceRecognitionActivity extends ListActivity implements
		TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {

	/**
	 * Set to "Abriendo Navigation" by the route row's navigation button, just before the intent is
	 * started.
	 */
	private String decir;
	/**
	 * Compared with equals() directly when a "yo" row is bound, so it must be non-null by then;
	 * only the news/images/music branch tolerates null. "WhatsApp" and "Google Now" change how the
	 * user's text is framed. Any value other than "Default" hides the assistant bubble on news,
	 * image and music rows.
	 */
	private String theme;
	/**
	 * Only the exact value "c" selects Celsius; any other value, including "C", shows Fahrenheit.
	 * Must be non-null whenever a weather row is bound.
	 */
	private String weather_units;

	/**
	 * Binds one TextoBean per row. The who value picks the layout: "yo" gets the user bubble and
	 * anything else the assistant bubble. For "vita" rows, the first matching bean part in this
	 * fixed order decides the card: map, clock, weather, calendar, second calendar, translator,
	 * currency, horoscope, contact, definition, bible search, route, news/images/music, SMS,
	 * lottery. Reordering the else-if chain changes which card wins when a bean carries more than
	 * one part.
	 */
	private class ListViewAdapter extends ArrayAdapter<TextoBean> {

		/**
		 * Every view field below is reassigned by findViewById on each getView call, so at any
		 * moment it refers to the row bound most recently, not to a particular row. Several fields
		 * are shared between card kinds. The tvBola, tvCat, tvAce and title_message_line groups
		 * point at different ids for each lottery game, or at the definition lines versus the
		 * bible lines.
		 */
		private TextView myMessage;
		private TextView myMessage2;
		private TextView myMessage3;
		private TextView myMessage4;
		private TextView myMessage5;
		private TextView myMessage6;
		private TextView myMessage7;
		private TextView myMessage8;
		private TextView myMessage9;
		private TextView myMessage10;

		private TextView subMessage;
		private TextView subMessage2;
		private TextView subMessage3;
		private TextView subMessage4;
		private TextView subMessage5;
		private TextView subMessage6;
		private TextView subMessage7;
		private TextView subMessage8;
		private TextView subMessage9;
		private TextView subMessage10;

		private RelativeLayout rlWallMessages;
		private RelativeLayout layoutMessageVita;

		private ImageView imWeather;
		private ImageView imWeatherDay1;
		private ImageView imWeatherDay2;
		private ImageView imWeatherDay3;
		private ImageView imWeatherDay4;

		private ImageView poweredByGoogle;
		private ImageView imMonedaChart;
		private ImageView imHoroscopo;
		private Button btRouteIndicaciones;
		private Button btRouteNavegar;

		private RelativeLayout rlMessage;
		private RelativeLayout rlCalendar;
		private RelativeLayout rlCalendar2;
		private RelativeLayout rlTraductor;
		private RelativeLayout rlWeather;
		private RelativeLayout rlAnalogClock;
		private RelativeLayout rlocationoneda;
		private RelativeLayout rlHoroscopo;
		private RelativeLayout rlLottery;
		private RelativeLayout rlContact;
		private RelativeLayout rlDefinicion;
		private RelativeLayout rlBiblia;

		private LinearLayout tbMoneda;

		private TextView tvAce1;
		private TextView tvAce2;
		private TextView tvAce3;
		private TextView tvAce4;
		private TextView tvAce5;
		private TextView tvAce6;
		private TextView tvAce7;
		private TextView tvAce8;
		private TextView tvAce9;
		private TextView tvAce10;
		private TextView tvAce11;
		private TextView tvAce12;
		private TextView tvCat1;
		private TextView tvCat2;
		private TextView tvCat3;
		private TextView tvCat4;
		private TextView tvCat5;
		private TextView tvCat6;
		private TextView tvCat7;
		private TextView tvCat8;
		private TextView tvCat9;
		private TextView tvCat10;
		private TextView tvCat11;
		private TextView tvCat12;
		private TextView tvBola1;
		private TextView tvBola2;
		private TextView tvBola3;
		private TextView tvBola4;
		private TextView tvBola5;
		private TextView tvBola6;
		private TextView tvBola7;
		private TextView tvBola8;

		private TextView tvActualWeather;

		private ImageView ivRoute;

		private TextView tvCalendarNumDia;
		private TextView tvCalendarTextDia;
		private TextView tvCalendarTextFecha;
		private TextView tvCalendarDesc;
		private TextView tvCalendarDesc2;
		private TextView tvCalendarDesc3;
		private TextView tvCalendarDesc4;
		private TextView tvCalendarDesc5;
		private TextView tvCalendarDesc6;
		private TextView tvCalendarDesc7;
		private TextView tvCalendarDesc8;
		private TextView tvCalendarDesc9;
		private TextView tvCalendarDesc10;
		private TextView tvCalendarNumDia2;
		private TextView tvCalendarTextDia2;
		private TextView tvCalendarTextFecha2;

		private TextView tvBibliaTitulo;
		private TextView tvBibliaValue1;
		private TextView tvBibliaValue2;
		private TextView tvBibliaValue3;
		private TextView tvBibliaValue4;
		private TextView tvBibliaValue5;

		private View title_message_line2;
		private View title_message_line3;
		private View title_message_line4;
		private View title_message_line5;

		private TextView tvContactName;
		private TextView tvContactTypeCorreo1;
		private TextView tvContactCorreo1;
		private TextView tvContactTypeCorreo2;
		private TextView tvContactCorreo2;
		private TextView tvContactTypeCorreo3;
		private TextView tvContactCorreo3;
		private TextView tvContactTypeCorreo4;
		private TextView tvContactCorreo4;
		private TextView tvContactTypeCorreo5;
		private TextView tvContactCorreo5;
		private TextView tvContactNum1;
		private TextView tvContactNum2;
		private TextView tvContactNum3;
		private TextView tvContactNum4;
		private TextView tvContactNum5;
		private TextView tvContactDireccion1;
		private TextView tvContactDireccion2;
		private TextView tvContactDireccion3;
		private TextView tvContactDireccion4;
		private TextView tvContactDireccion5;

		private ImageView imContact;

		private View lineSeparatorCorreo;
		private View lineSeparatorDireccion;
		private View lineSeparatorTelefono;

		private TextView tvContactTelefonoTitle;
		private TextView tvContactCorreoTitle;
		private TextView tvContactDireccionTitle;

		private RelativeLayout rlRoute;

		private ImageView imgHour;
		private ImageView imgMinute;


		public ListViewAdapter(Context context, int textViewResourceId,
				List<TextoBean> objects) {
			super(context, textViewResourceId, objects);
		}

		// Inflamos los elementos de la lista y los personalizamos segun el tipo de respuesta
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are read from items. A position at or beyond items.size() leaves txt null; that
			// row is inflated with the assistant layout and returned with nothing bound.
			View v = convertView;
			TextoBean txt = null;
			if (position < items.size()) {
				txt = (TextoBean) items.get(position);
			}

			if (v == null) {
				// Necesidad de personalizar. Inflamos el layout a nosotros como
				// creamos más abajo
				LayoutInflater vi = (LayoutInflater) VoiceRecognitionActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The layout is chosen only when no view is recycled. A recycled convertView keeps
				// the layout it was first inflated with, whatever the who value of the row now
				// being bound. getWho() must be non-null for every row in items, since equals() is
				// called on it.
				if (txt != null && txt.getWho().equals("yo")) {
					v = vi.inflate(R.layout.layout_message_yo, null);
				} else {
					v = vi.inflate(R.layout.layout_message_vita, null);
				}
			}
			
			if (txt != null) {
				// wall_message is looked up for both layouts; every other view is looked up only
				// for "vita" rows.
				myMessage = (TextView) v.findViewById(R.id.wall_message); 
				// Views shared by many assistant cards are found here up front. The card-specific
				// views are found inside each branch below.
				if (txt.getWho().equals("vita")) {
					layoutMessageVita = (RelativeLayout) v.findViewById(R.id.layoutMessageVita);
					rlWallMessages=(RelativeLayout) v.findViewById(R.id.wall_messages);
					
					subMessage = (TextView) v.findViewById(R.id.wall_submessage);
					
					myMessage2=(TextView) v.findViewById(R.id.wall_message2);
					subMessage2 = (TextView) v.findViewById(R.id.wall_submessage2);
	
					myMessage3=(TextView) v.findViewById(R.id.wall_message3);
					subMessage3 = (TextView) v.findViewById(R.id.wall_submessage3);
	
					myMessage4=(TextView) v.findViewById(R.id.wall_message4);
					subMessage4 = (TextView) v.findViewById(R.id.wall_submessage4);
	
					myMessage5=(TextView) v.findViewById(R.id.wall_message5);
					subMessage5 = (TextView) v.findViewById(R.id.wall_submessage5);
					
					myMessage6=(TextView) v.findViewById(R.id.wall_message6);
					subMessage6 = (TextView) v.findViewById(R.id.wall_submessage6);
	
					myMessage7=(TextView) v.findViewById(R.id.wall_message7);
					subMessage7 = (TextView) v.findViewById(R.id.wall_submessage7);
	
					myMessage8=(TextView) v.findViewById(R.id.wall_message8);
					subMessage8 = (TextView) v.findViewById(R.id.wall_submessage8);
	
					myMessage9=(TextView) v.findViewById(R.id.wall_message9);
					subMessage9 = (TextView) v.findViewById(R.id.wall_submessage9);
	
					myMessage10=(TextView) v.findViewById(R.id.wall_message10);
					subMessage10 = (TextView) v.findViewById(R.id.wall_submessage10);
					
					poweredByGoogle = (ImageView) v.findViewById(R.id.poweredByGoogle);
					
					wallImage = (ImageView) v.findViewById(R.id.wall_image);
					
					wallThumb1 = (ImageView) v.findViewById(R.id.wall_thumb1);
					wallThumb2 = (ImageView) v.findViewById(R.id.wall_thumb2);
					wallThumb3 = (ImageView) v.findViewById(R.id.wall_thumb3);
					wallThumb4 = (ImageView) v.findViewById(R.id.wall_thumb4);
					wallThumb5 = (ImageView) v.findViewById(R.id.wall_thumb5);
					wallThumb6 = (ImageView) v.findViewById(R.id.wall_thumb6);
					wallThumb7 = (ImageView) v.findViewById(R.id.wall_thumb7);
					wallThumb8 = (ImageView) v.findViewById(R.id.wall_thumb8);
					wallThumb9 = (ImageView) v.findViewById(R.id.wall_thumb9);
					wallThumb10 = (ImageView) v.findViewById(R.id.wall_thumb10);
	
					webView = (WebView) v.findViewById(R.id.webview);
				}

				if (txt.getWho().equals("yo")) {
					// Si pertenece a 'yo', el título (yo=voz) es el propio texto
					if(theme.equals("WhatsApp") || theme.equals("Google Now")) {
						// The first character of the recognized text is dropped before display,
						// e.g. "xhola" shows as "hola". The text must be non-null and at least one
						// character long, or substring throws. The two listed themes show it bare
						// with two trailing spaces; every other theme wraps it in double quotes.
						myMessage.setText(txt.getText().substring(1, txt.getText().length())+"  ");
					} else {
						myMessage.setText("\"" + txt.getText().substring(1, txt.getText().length()) + "\"");
					}
					myMessage.setVisibility(View.VISIBLE);
				} else if (txt.getWho().equals("vita")) {			
					// A missing answer is replaced in the bean itself. The fallback text therefore
					// persists for later rebinds, and every branch below can call getText()
					// without a null check.
					if (txt.getText() == null) {
						txt.setText(getNoRespuesta());
					}
					
					// A text starting with "@$" is a list of up to ten entries shown in the
					// wall_message slots instead of a single bubble. The first thumbnail is hidden
					// up front and shown again only if the first slot gets filled.
					if (txt.getText().startsWith("@$")){
						rlWallMessages.setVisibility(View.VISIBLE);
						myMessage.setVisibility(View.GONE);
						wallThumb1.setVisibility(View.GONE);
						// StringTokenizer treats each character of "@$" as a separate delimiter,
						// not the pair. Any '@' or '$' inside an entry therefore splits it, and
						// runs of delimiters produce no empty tokens. For
						// "@$A(a)[a.png]%1%@$B(b)[b.png]%%" there are exactly two tokens.
						StringTokenizer st = new StringTokenizer(txt.getText(),"@$");
						// The thresholds fall by one as each block consumes a token, so the
						// entries are right-aligned onto the ten slots. With N tokens (N up to 10)
						// only the last N blocks run. Worked: N = 3 skips slots 1 to 7 and fills
						// slots 8, 9 and 10 in order. N = 10 fills all ten. With N = 12 all ten
						// blocks run and the last two tokens are never read. Slot 1 is filled only
						// when there are ten or more entries.
						if (st.countTokens() > 9){
							String token = st.nextToken();
							
							// Each entry has the shape text(subtext)[image]%reference%. The text
							// is everything before the last '('. The subtext lies between the last
							// '(' and the last ')', the image URL between the last '[' and the
							// last ']', and the reference between the first and last '%'. An entry
							// missing any of these markers, or holding a single '%', makes
							// substring throw StringIndexOutOfBoundsException. A '(' or '[' inside
							// the image URL or reference moves these splits, since the last
							// occurrence wins. Worked: "Hola(sub)[img.png]%ref%" gives "Hola",
							// "sub", "img.png" and "ref".
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							// Only the first slot renders its text as HTML; slots 2 to 10 set it
							// as plain text.
							myMessage.setText(Html.fromHtml(text));
							subMessage.setText(subText);
							
							// LoadImage receives the target view and the URL. The thumbnail is
							// made visible below whether or not an image ends up in it.
							new LoadImage().execute(wallThumb1,imgUrl);
														
							myMessage.setVisibility(View.VISIBLE);
							subMessage.setVisibility(View.VISIBLE);
							wallThumb1.setVisibility(View.VISIBLE);
							// An empty reference, as in "%%", leaves the thumbnail without a click
							// listener. Otherwise a tap runs ExecuteTypeAsyncTask with that
							// reference.
							if (referencia != null && referencia.length() > 0){
								wallThumb1.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						// Same parsing as the block above, writing to slot 2. Each following block
						// does the same for the next slot, with a threshold one lower.
						if (st.countTokens() > 8){
							String token = st.nextToken();
				
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage2.setText(text);
							subMessage2.setText(subText);
							
							new LoadImage().execute(wallThumb2,imgUrl);
														
							myMessage2.setVisibility(View.VISIBLE);
							subMessage2.setVisibility(View.VISIBLE);
							wallThumb2.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb2.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 7){
							String token = st.nextToken();
						
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));	
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage3.setText(text);
							subMessage3.setText(subText);
							
							new LoadImage().execute(wallThumb3,imgUrl);
														
							myMessage3.setVisibility(View.VISIBLE);
							subMessage3.setVisibility(View.VISIBLE);
							wallThumb3.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb3.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 6){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));	
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage4.setText(text);
							subMessage4.setText(subText);
							
							new LoadImage().execute(wallThumb4,imgUrl);
									
							myMessage4.setVisibility(View.VISIBLE);
							subMessage4.setVisibility(View.VISIBLE);
							wallThumb4.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb4.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 5){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage5.setText(text);
							subMessage5.setText(subText);
							
							new LoadImage().execute(wallThumb5,imgUrl);		
														
							myMessage5.setVisibility(View.VISIBLE);
							subMessage5.setVisibility(View.VISIBLE);
							wallThumb5.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb5.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 4){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));	
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage6.setText(text);
							subMessage6.setText(subText);
							
							new LoadImage().execute(wallThumb6,imgUrl);
														
							myMessage6.setVisibility(View.VISIBLE);
							subMessage6.setVisibility(View.VISIBLE);
							wallThumb6.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb6.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 3){
							String token = st.nextToken();
							
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));						
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage7.setText(text);
							subMessage7.setText(subText);
							
							new LoadImage().execute(wallThumb7,imgUrl);
									
							myMessage7.setVisibility(View.VISIBLE);
							subMessage7.setVisibility(View.VISIBLE);
							wallThumb7.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb7.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 2){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage8.setText(text);
							subMessage8.setText(subText);
							
							new LoadImage().execute(wallThumb8,imgUrl);
									
							myMessage8.setVisibility(View.VISIBLE);
							subMessage8.setVisibility(View.VISIBLE);
							wallThumb8.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb8.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 1){
							String token = st.nextToken();
		
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));

							myMessage9.setText(text);
							subMessage9.setText(subText);
							
							new LoadImage().execute(wallThumb9,imgUrl);
														
							myMessage9.setVisibility(View.VISIBLE);
							subMessage9.setVisibility(View.VISIBLE);
							wallThumb9.setVisibility(View.VISIBLE);
							if (referencia != null && referencia.length() > 0){
								wallThumb9.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
						if (st.countTokens() > 0){
							String token = st.nextToken();
														
							String text = token.substring(0, token.lastIndexOf("("));
							String subText = token.substring(token.lastIndexOf("(") + 1, token.lastIndexOf(")"));	
							String imgUrl = token.substring(token.lastIndexOf("[") + 1, token.lastIndexOf("]"));
							final String referencia = token.substring(token.indexOf("%") + 1, token.lastIndexOf("%"));
							
							myMessage10.setText(text);
							subMessage10.setText(subText);
							
							new LoadImage().execute(wallThumb10,imgUrl);
									
							myMessage10.setVisibility(View.VISIBLE);
							subMessage10.setVisibility(View.VISIBLE);
							wallThumb10.setVisibility(View.GONE);
							if (referencia != null && referencia.length() > 0){
								wallThumb10.setOnClickListener(new View.OnClickListener() {
		 							@Override
		 							public void onClick(View v) {				 								
										new ExecuteTypeAsyncTask().execute(referencia);
		 							}
		 						});
							}
						}
					} else {
						// Blank or whitespace-only text leaves the bubble and wall_messages
						// untouched; otherwise the text is rendered as HTML.
						if (myMessage != null && txt.getText() != null 
								&& txt.getText().trim().length() > 0) {
								myMessage.setText(Html.fromHtml(txt.getText()));
								myMessage.setVisibility(View.VISIBLE);
								// wall_messages is looked up here only if no earlier lookup stored
								// it.
								if (rlWallMessages == null){
									rlWallMessages = (RelativeLayout)v.findViewById(R.id.wall_messages);
								}
								rlWallMessages.setVisibility(View.VISIBLE);
						} 
					}

					// The attached image is shown in addition to whatever card the else-if chain
					// below selects.
					if (txt != null && txt.getImage() != null) {
						DisplayMetrics displaymetrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

						int w = displaymetrics.widthPixels;
						int h = displaymetrics.heightPixels;
						// If the screen is larger than the image in either dimension, the image
						// keeps its own size. Only when the image is at least as large as the
						// screen in both dimensions is it fitted. Portrait keeps the screen width
						// and scales the height; landscape keeps the screen height and scales the
						// width. Integer division truncates. Worked: screen 480x800 with image
						// 960x1200 gives 480 x (480*1200/960) = 480x600. Screen 800x480 with image
						// 1600x960 gives (480*1600/960) x 480 = 800x480.
						if (w > txt.getImage().getWidth() || h > txt.getImage().getHeight()) {
							w = txt.getImage().getWidth();
							h = txt.getImage().getHeight();
						} else {
							if (w < h) {
								h = (w * txt.getImage().getHeight()) / txt.getImage().getWidth();
							} else {
								w = (h * txt.getImage().getWidth()) / txt.getImage().getHeight();
							}
						}

						Bitmap scaledBitmap = Bitmap.createScaledBitmap(txt.getImage(), w, h, true);
						wallImage.setImageBitmap(scaledBitmap);
						wallImage.setVisibility(View.VISIBLE);
					}

					if (txt!=null && txt.isMap()) {// Es un mapa de posicion
						// Coordinates are concatenated straight into the JavaScript call, e.g.
						// 40.4 and -3.7 give "javascript:centerAt(40.4,-3.7)".
						final String centerURL = "javascript:centerAt("+ txt.getLatitude() + "," + txt.getLongitude() + ")";
						// Carga el MAPA
	
						webView.getSettings().setJavaScriptEnabled(true);
						// Centra el mapa cuando termina de cargar la pagina
						webView.setWebViewClient(new WebViewClient() {
							@Override
							public void onPageFinished(WebView view, String url) {
								// The call waits for onPageFinished because centerAt is defined by
								// the loaded page.
								webView.loadUrl(centerURL);								
							}
						});
						// JavaScript is enabled above, before this load, so the page and the later
						// centerAt call can run.
						webView.loadUrl("https://maps-host.example/app/mapa2.html");
						// The page's scripts reach this MapasUtil instance, built from the row's
						// coordinates and a null third argument, under the name "android".
						webView.addJavascriptInterface(new MapasUtil(txt.getLatitude(), txt.getLongitude(), null), "android");
						webView.setVisibility(View.VISIBLE);
						
					} else if (txt!=null && txt.isClock()){
						rlAnalogClock = (RelativeLayout) v.findViewById(R.id.rlAnalogClock);
						imgHour = (ImageView) v.findViewById(R.id.imgHour);
						imgMinute = (ImageView) v.findViewById(R.id.imgMinute);
						
						new Date();
						int hours = 0;
						int minutes = 0;
						
						try{
							// Hours are the two characters just before the first ':' and minutes
							// the two just after, e.g. "Son las 17:45" gives 17 and 45. Any
							// failure falls back to 0:00. That covers a one-digit hour at the
							// start, such as "9:05" (start index -1), and a one-digit hour after a
							// space, such as "Son las 9:05", read as " 9" and rejected by
							// parseInt. It also covers text with no colon or fewer than two
							// characters after it.
							hours = Integer.parseInt(txt.getText().substring(txt.getText().indexOf(":") - 2, txt.getText().indexOf(":")));
							minutes = Integer.parseInt(txt.getText().substring(txt.getText().indexOf(":") + 1, txt.getText().indexOf(":") + 3));
					    } catch (Exception e) {
					    	hours = 0;
					    	minutes = 0;
					    }
						
						// Only hours above 12 go through get12Hour; 0 and 12 are used as they are.
						if(hours > 12){
							hours = new HoraMundialUtil().get12Hour(hours);
						}
						
						// Each hour turns the hand 30 degrees (hours*360/12) and each minute 6
						// degrees (minutes*360/60). Angles are measured from the hands' drawn
						// position, pivoting on the centre of each image. The hour hand lands
						// exactly on the hour mark and does not advance with the minutes: 3:45
						// gives 90 degrees for the hour and 270 for the minute.
						RotateAnimation rotateAnimationHour = new RotateAnimation(0, hours*360/12, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotateAnimationHour.setInterpolator(new LinearInterpolator()); 
						rotateAnimationHour.setDuration(1000); // Duracion 1 segundos  
						// Without fill-after, the hands would snap back to their drawn position
						// once the one-second animation ends.
						rotateAnimationHour.setFillAfter(true); 
					 
						imgHour.startAnimation(rotateAnimationHour);
					 
						RotateAnimation rotateAnimationMinute = new RotateAnimation(0, minutes*360/60, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						rotateAnimationMinute.setInterpolator(new LinearInterpolator()); 
						rotateAnimationMinute.setDuration(1000); // Duracion 1 segundos  
						rotateAnimationMinute.setFillAfter(true); 
					 
						imgMinute.startAnimation(rotateAnimationMinute);

						myMessage.setVisibility(View.GONE);
						rlAnalogClock.setVisibility(View.VISIBLE);
						
					}
					else if (txt!=null && txt.getWeather()!=null && txt.getWeather().size()>0){
						rlWeather = (RelativeLayout) v.findViewById(R.id.rlWeather);
						tvWeatherCity = (TextView) v.findViewById(R.id.tvWeatherCity);
						
						tvMaxWeather = (TextView) v.findViewById(R.id.tvMaxWeather);
						tvMinWeather = (TextView) v.findViewById(R.id.tvMinWeather);
						tvHumWeather = (TextView) v.findViewById(R.id.tvHumWeather);
						imWeather = (ImageView) v.findViewById(R.id.imWeather);
						tvActualWeather = (TextView) v.findViewById(R.id.tvActualWeather);
						
						tvWeatherDay1 = (TextView) v.findViewById(R.id.tvWeatherDay1);
						tvWeatherDay2 = (TextView) v.findViewById(R.id.tvWeatherDay2);
						tvWeatherDay3 = (TextView) v.findViewById(R.id.tvWeatherDay3);
						tvWeatherDay4 = (TextView) v.findViewById(R.id.tvWeatherDay4);
						imWeatherDay1 = (ImageView) v.findViewById(R.id.imWeatherDay1);
						imWeatherDay2 = (ImageView) v.findViewById(R.id.imWeatherDay2);
						imWeatherDay3 = (ImageView) v.findViewById(R.id.imWeatherDay3);
						imWeatherDay4 = (ImageView) v.findViewById(R.id.imWeatherDay4);
						
						tvMaxWeatherDay1 = (TextView) v.findViewById(R.id.tvMaxWeatherDay1);
						tvMaxWeatherDay2 = (TextView) v.findViewById(R.id.tvMaxWeatherDay2);
						tvMaxWeatherDay3 = (TextView) v.findViewById(R.id.tvMaxWeatherDay3);
						tvMaxWeatherDay4 = (TextView) v.findViewById(R.id.tvMaxWeatherDay4);

						tvMinWeatherDay1 = (TextView) v.findViewById(R.id.tvMinWeatherDay1);
						tvMinWeatherDay2 = (TextView) v.findViewById(R.id.tvMinWeatherDay2);
						tvMinWeatherDay3 = (TextView) v.findViewById(R.id.tvMinWeatherDay3);
						tvMinWeatherDay4 = (TextView) v.findViewById(R.id.tvMinWeatherDay4);
						
						ImagenesUtil iu = new ImagenesUtil();

						// Entry 0 supplies both the current-conditions header and the first
						// forecast day.
						tvWeatherCity.setText(txt.getWeather().get(0).getCiudad());
						tvHumWeather.setText("Hum: "+txt.getWeather().get(0).getHumedad());
						imWeather.setImageBitmap(txt.getWeather().get(0).getImagen());
						
						tvWeatherDay1.setText(txt.getWeather().get(0).getDia());
						// At least two forecast entries are required, because index 1 is read
						// without a size check. Days 3 and 4 are filled only when present and are
						// otherwise left untouched.
						tvWeatherDay2.setText(txt.getWeather().get(1).getDia());
						if (txt.getWeather().size()>2){
							tvWeatherDay3.setText(txt.getWeather().get(2).getDia());
							if (txt.getWeather().size()>3){
								tvWeatherDay4.setText(txt.getWeather().get(3).getDia());
							}
						}
						
						// Day thumbnails go through getScaledImagen, while the header image set
						// above uses entry 0's bitmap directly.
						imWeatherDay1.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(0).getImagen(), 60));
						imWeatherDay2.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(1).getImagen(), 60));
						if (txt.getWeather().size()>2){
							imWeatherDay3.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(2).getImagen(), 60));
							if (txt.getWeather().size()>3){
								imWeatherDay4.setImageBitmap(iu.getScaledImagen(txt.getWeather().get(3).getImagen(), 60));
							}
						}
						
						if(weather_units.equals("c")){
							tvMaxWeather.setText("Máx: " +txt.getWeather().get(0).getMaximaC()+"º");
							tvMinWeather.setText("Mín: " +txt.getWeather().get(0).getMinimaC()+"º");
							tvActualWeather.setText(txt.getWeather().get(0).getTemperaturaC()+"º");
							
							tvMaxWeatherDay1.setText(txt.getWeather().get(0).getMaximaC()+"º");
							tvMaxWeatherDay2.setText(txt.getWeather().get(1).getMaximaC()+"º");
							if (txt.getWeather().size()>2){
								tvMaxWeatherDay3.setText(txt.getWeather().get(2).getMaximaC()+"º");
								if (txt.getWeather().size()>3){
									tvMaxWeatherDay4.setText(txt.getWeather().get(3).getMaximaC()+"º");
								}
							}
							
							tvMinWeatherDay1.setText(txt.getWeather().get(0).getMinimaC()+"º");
							tvMinWeatherDay2.setText(txt.getWeather().get(1).getMinimaC()+"º");
							if (txt.getWeather().size()>2){
								tvMinWeatherDay3.setText(txt.getWeather().get(2).getMinimaC()+"º");
								if (txt.getWeather().size()>3){
									tvMinWeatherDay4.setText(txt.getWeather().get(3).getMinimaC()+"º");
								}
							}
						} else {
							tvMaxWeather.setText("Máx: " +txt.getWeather().get(0).getMaximaF()+"º");
							tvMinWeather.setText("Mín: " +txt.getWeather().get(0).getMinimaF()+"º");
							tvActualWeather.setText(txt.getWeather().get(0).getTemperaturaF()+"º");
							
							tvMaxWeatherDay1.setText(txt.getWeather().get(0).getMaximaF()+"º");
							tvMaxWeatherDay2.setText(txt.getWeather().get(1).getMaximaF()+"º");
							if (txt.getWeather().size()>2){
								tvMaxWeatherDay3.setText(txt.getWeather().get(2).getMaximaF()+"º");
								if (txt.getWeather().size()>3){
									tvMaxWeatherDay4.setText(txt.getWeather().get(3).getMaximaF()+"º");
								}
							}
							
							tvMinWeatherDay1.setText(txt.getWeather().get(0).getMinimaF()+"º");
							tvMinWeatherDay2.setText(txt.getWeather().get(1).getMinimaF()+"º");
							if (txt.getWeather().size()>2){
								tvMinWeatherDay3.setText(txt.getWeather().get(2).getMinimaF()+"º");
								if (txt.getWeather().size()>3){
									tvMinWeatherDay4.setText(txt.getWeather().get(3).getMinimaF()+"º");
								}
							}
						}
						
						// The current-conditions header is hidden unless the response text
						// contains "actual" (case-sensitive), which leaves only the forecast rows.
						if (!txt.getText().contains("actual")){
							tvWeatherCity.setVisibility(View.GONE);
							tvMaxWeather.setVisibility(View.GONE);
							tvMinWeather.setVisibility(View.GONE);
							tvHumWeather.setVisibility(View.GONE);
							imWeather.setVisibility(View.GONE);
							tvActualWeather.setVisibility(View.GONE);
						}
						myMessage.setVisibility(View.GONE);
						rlWeather.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getCalendar()!=null){
						rlCalendar = (RelativeLayout) v.findViewById(R.id.rlCalendar);

						tvCalendarNumDia = (TextView) v.findViewById(R.id.tvCalendarNumDia);
						tvCalendarTextDia = (TextView) v.findViewById(R.id.tvCalendarTextDia);
						tvCalendarTextFecha = (TextView) v.findViewById(R.id.tvCalendarTextFecha);
						tvCalendarDesc = (TextView) v.findViewById(R.id.tvCalendarDesc);
						tvCalendarDesc2 = (TextView) v.findViewById(R.id.tvCalendarDesc2);
						tvCalendarDesc3 = (TextView) v.findViewById(R.id.tvCalendarDesc3);
						
						tvCalendarDesc4 = (TextView) v.findViewById(R.id.tvCalendarDesc4);
						tvCalendarDesc5 = (TextView) v.findViewById(R.id.tvCalendarDesc5);
						tvCalendarDesc6 = (TextView) v.findViewById(R.id.tvCalendarDesc6);
						tvCalendarDesc7 = (TextView) v.findViewById(R.id.tvCalendarDesc7);
						tvCalendarDesc8 = (TextView) v.findViewById(R.id.tvCalendarDesc8);
						tvCalendarDesc9 = (TextView) v.findViewById(R.id.tvCalendarDesc9);
						tvCalendarDesc10 = (TextView) v.findViewById(R.id.tvCalendarDesc10);
						
						tvCalendarNumDia.setText(txt.getCalendar().getDia());
						tvCalendarTextDia.setText(txt.getCalendar().getTextDia());
						tvCalendarTextFecha.setText(txt.getCalendar().getTextMes() + " " + txt.getCalendar().getAnio());
						
						// Each '-' separates one event line. An event text containing a hyphen is
						// split across two lines, and empty pieces between consecutive hyphens are
						// dropped. getMensaje() must be non-null here.
						StringTokenizer st = new StringTokenizer(txt.getCalendar().getMensaje(), "-");
						if (st.countTokens()>0){
							myMessage.setVisibility(View.GONE);						
							 while (st.hasMoreTokens()) {
						        tvCalendarDesc.setText(Html.fromHtml(st.nextToken()));
						        if (st.hasMoreTokens()){
						        	tvCalendarDesc2.setText(Html.fromHtml(st.nextToken()));
							        tvCalendarDesc2.setVisibility(View.VISIBLE);
							        if (st.hasMoreTokens()){
							        	tvCalendarDesc3.setText(Html.fromHtml(st.nextToken()));
								        tvCalendarDesc3.setVisibility(View.VISIBLE);
								        if (st.hasMoreTokens()){
								        	tvCalendarDesc4.setText(Html.fromHtml(st.nextToken()));
								        	tvCalendarDesc4.setVisibility(View.VISIBLE);
									        if (st.hasMoreTokens()){
									        	tvCalendarDesc5.setText(Html.fromHtml(st.nextToken()));
									        	tvCalendarDesc5.setVisibility(View.VISIBLE);
										        if (st.hasMoreTokens()){
										        	tvCalendarDesc6.setText(Html.fromHtml(st.nextToken()));
										        	tvCalendarDesc6.setVisibility(View.VISIBLE);
											        if (st.hasMoreTokens()){
											        	tvCalendarDesc7.setText(Html.fromHtml(st.nextToken()));
											        	tvCalendarDesc7.setVisibility(View.VISIBLE);
												        if (st.hasMoreTokens()){
												        	tvCalendarDesc8.setText(Html.fromHtml(st.nextToken()));
												        	tvCalendarDesc8.setVisibility(View.VISIBLE);
													        if (st.hasMoreTokens()){
													        	tvCalendarDesc9.setText(Html.fromHtml(st.nextToken()));
													        	tvCalendarDesc9.setVisibility(View.VISIBLE);
														        if (st.hasMoreTokens()){
														        	tvCalendarDesc10.setText(Html.fromHtml(st.nextToken()));
														        	tvCalendarDesc10.setVisibility(View.VISIBLE);
														        }
													        }
												        }
											        }
										        }
									        }
								        }
							        }
						       }
						    }
						}else{
							 // A message that yields no tokens (empty, or only hyphens) falls back
							 // to showing the plain response text in the bubble.
							 myMessage.setText(Html.fromHtml(txt.getText()));
							 rlWallMessages.setVisibility(View.VISIBLE);
						}
						rlCalendar.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getCalendar2()!=null){						
						rlCalendar2 = (RelativeLayout) v.findViewById(R.id.rlCalendar2);

						tvCalendarNumDia2 = (TextView) v.findViewById(R.id.tvCalendarNumDia2);
						tvCalendarTextDia2 = (TextView) v.findViewById(R.id.tvCalendarTextDia2);
						tvCalendarTextFecha2 = (TextView) v.findViewById(R.id.tvCalendarTextFecha2);

						tvCalendarNumDia2.setText(txt.getCalendar2().getDia());
						tvCalendarTextDia2.setText(txt.getCalendar2().getTextDia());
						tvCalendarTextFecha2.setText(txt.getCalendar2().getTextMes() + " " + txt.getCalendar2().getAnio());

						myMessage.setVisibility(View.GONE);
						rlCalendar2.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getTraductor()!=null){
						rlTraductor = (RelativeLayout) v.findViewById(R.id.rlTraductor);
						tvTraductorOrigenText = (TextView) v.findViewById(R.id.tvTraductorOrigenText);
						tvTraductorDestinoText = (TextView) v.findViewById(R.id.tvTraductorDestinoText);

						tvTraductorOrigen = (TextView) v.findViewById(R.id.tvTraductorOrigen);
						tvTraductorDestino = (TextView) v.findViewById(R.id.tvTraductorDestino);

						myMessage.setVisibility(View.GONE);
						tvTraductorOrigen.setText(txt.getTraductor().getIdiomaOrigen());
						tvTraductorDestino.setText(txt.getTraductor().getIdiomaDestino());							
						tvTraductorOrigenText.setText(Html.fromHtml(txt.getTraductor().getTextoOrigen()));
						tvTraductorDestinoText.setText(Html.fromHtml(txt.getTraductor().getTextoDestino()));
						rlTraductor.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getMoneda()!=null){
						rlocationoneda = (RelativeLayout) v.findViewById(R.id.rlMoneda);
						tbMoneda = (LinearLayout) v.findViewById(R.id.tbMoneda);
						imMonedaChart = (ImageView) v.findViewById(R.id.imMonedaChart);
						tvMonedaTitulo = (TextView) v.findViewById(R.id.tvMonedaTitulo);
						tvMonedaCierreValue = (TextView) v.findViewById(R.id.tvMonedaCierreValue);
						tvMonedaAperturaValue = (TextView) v.findViewById(R.id.tvMonedaAperturaValue);
						tvMonedaRangoValue = (TextView) v.findViewById(R.id.tvMonedaRangoValue);
						tvMonedaOrigenValue = (TextView) v.findViewById(R.id.tvMonedaOrigenValue);
						tvMonedaDestinoValue = (TextView) v.findViewById(R.id.tvMonedaDestinoValue);

						myMessage.setVisibility(View.GONE);
						imMonedaChart.setImageBitmap(txt.getMoneda().getImagen());
						// Worked: origin EUR and destination USD give the title "Cambio EUR/USD".
						tvMonedaTitulo.setText("Cambio " + txt.getMoneda().getOrigen()+"/"+txt.getMoneda().getDestino());	
						tvMonedaCierreValue.setText(txt.getMoneda().getCierre());
						tvMonedaAperturaValue.setText(txt.getMoneda().getApertura());
						tvMonedaRangoValue.setText(txt.getMoneda().getRango());
						tvMonedaOrigenValue.setText(txt.getMoneda().getCantidad_origen() + " " + txt.getMoneda().getOrigen());
						tvMonedaDestinoValue.setText(txt.getMoneda().getCantidad_destino() + " " + txt.getMoneda().getDestino());
						// Without a closing value, the chart and the value table are hidden,
						// leaving the title and the two amounts.
						if (txt.getMoneda().getCierre() == null || txt.getMoneda().getCierre().length() == 0) {
							tbMoneda.setVisibility(View.GONE);
							imMonedaChart.setVisibility(View.GONE);
						}
						rlocationoneda.setVisibility(View.VISIBLE);
					} else if (txt!=null && txt.getHoroscopo()!=null){
						rlHoroscopo = (RelativeLayout) v.findViewById(R.id.rlHoroscopo);
						tvHoroscopoTitulo = (TextView) v.findViewById(R.id.tvHoroscopoTitulo);
						tvHoroscopoPeriod = (TextView) v.findViewById(R.id.tvHoroscopoPeriod);
						tvHoroscopoDate = (TextView) v.findViewById(R.id.tvHoroscopoDate);
						tvHoroscopoDesc = (TextView) v.findViewById(R.id.tvHoroscopoDesc);
						imHoroscopo = (ImageView) v.findViewById(R.id.imHoroscopo);

						myMessage.setVisibility(View.GONE);
						rlHoroscopo.setVisibility(View.VISIBLE);

						tvHoroscopoTitulo.setText(Html.fromHtml("<u>"+txt.getHoroscopo().getSigno()+"</u>"));
						tvHoroscopoPeriod.setText(Html.fromHtml(txt.getHoroscopo().getPeriodo()));
						tvHoroscopoDate.setText(Html.fromHtml(txt.getHoroscopo().getFecha()));
						imHoroscopo.setImageBitmap(txt.getHoroscopo().getImage());
						tvHoroscopoDesc.setText(Html.fromHtml(txt.getHoroscopo().getDescription()));
					} else if (txt!=null && txt.getContacto()!=null){
						rlContact = (RelativeLayout) v.findViewById(R.id.rlContact);
						tvContactName = (TextView) v.findViewById(R.id.tvContactName);
						imContact = (ImageView) v.findViewById(R.id.imContact);
						
						tvContactTelefonoTitle = (TextView) v.findViewById(R.id.tvContactTelefonoTitle);
						lineSeparatorTelefono = (View) v.findViewById(R.id.lineSeparatorTelefono);
						tvContactTypeNum1 = (TextView) v.findViewById(R.id.tvContactTypeNum1);
						tvContactNum1 = (TextView) v.findViewById(R.id.tvContactNum1);
						
						tvContactTypeNum2 = (TextView) v.findViewById(R.id.tvContactTypeNum2);
						tvContactNum2 = (TextView) v.findViewById(R.id.tvContactNum2);
						
						tvContactTypeNum3 = (TextView) v.findViewById(R.id.tvContactTypeNum3);
						tvContactNum3 = (TextView) v.findViewById(R.id.tvContactNum3);
						
						tvContactTypeNum4 = (TextView) v.findViewById(R.id.tvContactTypeNum4);
						tvContactNum4 = (TextView) v.findViewById(R.id.tvContactNum4);
						
						tvContactTypeNum5 = (TextView) v.findViewById(R.id.tvContactTypeNum5);
						tvContactNum5 = (TextView) v.findViewById(R.id.tvContactNum5);
						
						tvContactCorreoTitle = (TextView) v.findViewById(R.id.tvContactCorreoTitle);
						lineSeparatorCorreo = (View) v.findViewById(R.id.lineSeparatorCorreo);
						tvContactTypeCorreo1 = (TextView) v.findViewById(R.id.tvContactTypeCorreo1);
						tvContactCorreo1 = (TextView) v.findViewById(R.id.tvContactCorreo1);
						tvContactTypeCorreo2 = (TextView) v.findViewById(R.id.tvContactTypeCorreo2);
						tvContactCorreo2 = (TextView) v.findViewById(R.id.tvContactCorreo2);
						
						tvContactTypeCorreo3 = (TextView) v.findViewById(R.id.tvContactTypeCorreo3);
						tvContactCorreo3 = (TextView) v.findViewById(R.id.tvContactCorreo3);
						
						tvContactTypeCorreo4 = (TextView) v.findViewById(R.id.tvContactTypeCorreo4);
						tvContactCorreo4 = (TextView) v.findViewById(R.id.tvContactCorreo4);
						
						tvContactTypeCorreo5 = (TextView) v.findViewById(R.id.tvContactTypeCorreo5);
						tvContactCorreo5 = (TextView) v.findViewById(R.id.tvContactCorreo5);
						
						tvContactDireccionTitle = (TextView) v.findViewById(R.id.tvContactDireccionTitle);
						lineSeparatorDireccion = (View) v.findViewById(R.id.lineSeparatorDireccion);
						tvContactTypeDireccion1 = (TextView) v.findViewById(R.id.tvContactTypeDireccion1);
						tvContactDireccion1 = (TextView) v.findViewById(R.id.tvContactDireccion1);
						tvContactTypeDireccion2 = (TextView) v.findViewById(R.id.tvContactTypeDireccion2);
						tvContactDireccion2 = (TextView) v.findViewById(R.id.tvContactDireccion2);
						tvContactTypeDireccion3 = (TextView) v.findViewById(R.id.tvContactTypeDireccion3);
						tvContactDireccion3 = (TextView) v.findViewById(R.id.tvContactDireccion3);
						tvContactTypeDireccion4 = (TextView) v.findViewById(R.id.tvContactTypeDireccion4);
						tvContactDireccion4 = (TextView) v.findViewById(R.id.tvContactDireccion4);
						tvContactTypeDireccion5 = (TextView) v.findViewById(R.id.tvContactTypeDireccion5);
						tvContactDireccion5 = (TextView) v.findViewById(R.id.tvContactDireccion5);

						myMessage.setVisibility(View.GONE);
						rlContact.setVisibility(View.VISIBLE);
						tvContactName.setText(txt.getContacto().getNombre());
						imContact.setImageBitmap(txt.getContacto().getImagen());
						// Keys are the numbers or addresses themselves and map values are their
						// type labels. That is why the key goes into the value view and the value
						// into the type view.
						HashMap<String, String> hmTelefonos = txt.getContacto().getTelefonos();
						if (hmTelefonos != null){
							// HashMap iteration order is unspecified, so entries appear in no
							// guaranteed order. At most five per section are shown and the rest
							// are ignored. The section title and its separator line appear only
							// when a first entry exists. A null or empty map leaves the whole
							// section as the layout has it.
							Iterator<String> it = hmTelefonos.keySet().iterator();
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum1.setText(hmTelefonos.get(key));
								tvContactNum1.setText(key);
								tvContactTelefonoTitle.setVisibility(View.VISIBLE);
								lineSeparatorTelefono.setVisibility(View.VISIBLE);
								tvContactTypeNum1.setVisibility(View.VISIBLE);
								tvContactNum1.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum2.setText(hmTelefonos.get(key));
								tvContactNum2.setText(key);
								tvContactTypeNum2.setVisibility(View.VISIBLE);
								tvContactNum2.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum3.setText(hmTelefonos.get(key));
								tvContactNum3.setText(key);
								tvContactTypeNum3.setVisibility(View.VISIBLE);
								tvContactNum3.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum4.setText(hmTelefonos.get(key));
								tvContactNum4.setText(key);
								tvContactTypeNum4.setVisibility(View.VISIBLE);
								tvContactNum4.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeNum5.setText(hmTelefonos.get(key));
								tvContactNum5.setText(key);
								tvContactTypeNum5.setVisibility(View.VISIBLE);
								tvContactNum5.setVisibility(View.VISIBLE);
							}
						}
						// Same five-slot, unordered rule as the phone numbers, with the email
						// title shown only when a first entry exists.
						HashMap<String, String> hmCorreos = txt.getContacto().getCorreos();
						if (hmCorreos != null){
							Iterator<String> it = hmCorreos.keySet().iterator();
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo1.setText(hmCorreos.get(key));
								tvContactCorreo1.setText(key);
								tvContactCorreoTitle.setVisibility(View.VISIBLE);
								lineSeparatorCorreo.setVisibility(View.VISIBLE);
								tvContactTypeCorreo1.setVisibility(View.VISIBLE);
								tvContactCorreo1.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo2.setText(hmCorreos.get(key));
								tvContactCorreo2.setText(key);
								tvContactTypeCorreo2.setVisibility(View.VISIBLE);
								tvContactCorreo2.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo3.setText(hmCorreos.get(key));
								tvContactCorreo3.setText(key);
								tvContactTypeCorreo3.setVisibility(View.VISIBLE);
								tvContactCorreo3.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo4.setText(hmCorreos.get(key));
								tvContactCorreo4.setText(key);
								tvContactTypeCorreo4.setVisibility(View.VISIBLE);
								tvContactCorreo4.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeCorreo5.setText(hmCorreos.get(key));
								tvContactCorreo5.setText(key);
								tvContactTypeCorreo5.setVisibility(View.VISIBLE);
								tvContactCorreo5.setVisibility(View.VISIBLE);
							}					
						}
						// Same five-slot, unordered rule again, for addresses.
						HashMap<String, String> hmDirecciones = txt.getContacto().getDirecciones();
						if (hmDirecciones != null){
							Iterator<String> it = hmDirecciones.keySet().iterator();
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion1.setText(hmDirecciones.get(key));
								tvContactDireccion1.setText(key);
								tvContactDireccionTitle.setVisibility(View.VISIBLE);
								lineSeparatorDireccion.setVisibility(View.VISIBLE);
								tvContactTypeDireccion1.setVisibility(View.VISIBLE);
								tvContactDireccion1.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion2.setText(hmDirecciones.get(key));
								tvContactDireccion2.setText(key);
								tvContactTypeDireccion2.setVisibility(View.VISIBLE);
								tvContactDireccion2.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion3.setText(hmDirecciones.get(key));
								tvContactDireccion3.setText(key);
								tvContactTypeDireccion3.setVisibility(View.VISIBLE);
								tvContactDireccion3.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion4.setText(hmDirecciones.get(key));
								tvContactDireccion4.setText(key);
								tvContactTypeDireccion4.setVisibility(View.VISIBLE);
								tvContactDireccion4.setVisibility(View.VISIBLE);
							}
							if (it.hasNext()) {
								String key=it.next();
								tvContactTypeDireccion5.setText(hmDirecciones.get(key));
								tvContactDireccion5.setText(key);
								tvContactTypeDireccion5.setVisibility(View.VISIBLE);
								tvContactDireccion5.setVisibility(View.VISIBLE);
							}					
						}
					} else if (txt!=null && txt.getDefinicion() !=null){							
						rlDefinicion = (RelativeLayout)  v.findViewById(R.id.rlDefinicion);
						tvDefinicionTitulo = (TextView)  v.findViewById(R.id.tvDefinicionTitulo);
						tvDefinicionTitulo2 = (TextView)  v.findViewById(R.id.tvDefinicionTitulo2);
						tvDefinicionValue = (TextView)  v.findViewById(R.id.tvDefinicionValue);
						tvDefinicionValue1 = (TextView)  v.findViewById(R.id.tvDefinicionValue1);
						tvDefinicionValue2 = (TextView)  v.findViewById(R.id.tvDefinicionValue2);
						tvDefinicionValue3 = (TextView)  v.findViewById(R.id.tvDefinicionValue3);
						tvDefinicionValue4 = (TextView)  v.findViewById(R.id.tvDefinicionValue4);
						tvDefinicionValue5 = (TextView)  v.findViewById(R.id.tvDefinicionValue5);
						title_message_line2 = (View) v.findViewById(R.id.title_message_line2);
						title_message_line3 = (View) v.findViewById(R.id.title_message_line3);
						title_message_line4 = (View) v.findViewById(R.id.title_message_line4);
						title_message_line5 = (View) v.findViewById(R.id.title_message_line5);
					
					
						myMessage.setVisibility(View.GONE);
						rlDefinicion.setVisibility(View.VISIBLE);
						// The column labels are fixed Spanish text, not taken from the bean.
						tvDefinicionTitulo.setText("Palabra");
						tvDefinicionTitulo2.setText("Definición");
						tvDefinicionValue.setText(txt.getDefinicion().getPalabra());
						// The first definition is always rendered. Definitions 2 to 5 appear, each
						// with its separator line, only when non-null.
						tvDefinicionValue1.setText(Html.fromHtml(txt.getDefinicion().getDefincion1()));
						if (txt.getDefinicion().getDefincion2() != null){
							tvDefinicionValue2.setText(Html.fromHtml(txt.getDefinicion().getDefincion2()));
							tvDefinicionValue2.setVisibility(View.VISIBLE);
							title_message_line2.setVisibility(View.VISIBLE);	
						}
						if (txt.getDefinicion().getDefincion3() != null){
							tvDefinicionValue3.setText(Html.fromHtml(txt.getDefinicion().getDefincion3()));
							tvDefinicionValue3.setVisibility(View.VISIBLE);
							title_message_line3.setVisibility(View.VISIBLE);	
						}
						if (txt.getDefinicion().getDefincion4() != null){
							tvDefinicionValue4.setText(Html.fromHtml(txt.getDefinicion().getDefincion4()));
							tvDefinicionValue4.setVisibility(View.VISIBLE);
							title_message_line4.setVisibility(View.VISIBLE);	
						}
						if (txt.getDefinicion().getDefincion5() != null){
							tvDefinicionValue5.setText(Html.fromHtml(txt.getDefinicion().getDefincion5()));
							tvDefinicionValue5.setVisibility(View.VISIBLE);
							title_message_line5.setVisibility(View.VISIBLE);	
						}
					} else if (txt!=null && txt.getBiblia()!=null){							
						rlBiblia = (RelativeLayout)  v.findViewById(R.id.rlBiblia);
						tvBibliaTitulo = (TextView)  v.findViewById(R.id.tvBibliaTitulo);
						tvBibliaValue1 = (TextView)  v.findViewById(R.id.tvBibliaValue1);
						tvBibliaValue2 = (TextView)  v.findViewById(R.id.tvBibliaValue2);
						tvBibliaValue3 = (TextView)  v.findViewById(R.id.tvBibliaValue3);
						tvBibliaValue4 = (TextView)  v.findViewById(R.id.tvBibliaValue4);
						tvBibliaValue5 = (TextView)  v.findViewById(R.id.tvBibliaValue5);
						// The shared title_message_line fields are repointed to the bible layout's
						// separators, so from here on they no longer refer to the definition
						// lines.
						title_message_line2 = (View) v.findViewById(R.id.biblia_title_message_line2);
						title_message_line3 = (View) v.findViewById(R.id.biblia_title_message_line3);
						title_message_line4 = (View) v.findViewById(R.id.biblia_title_message_line4);
						title_message_line5 = (View) v.findViewById(R.id.biblia_title_message_line5);
											
						myMessage.setVisibility(View.GONE);
						rlBiblia.setVisibility(View.VISIBLE);
						tvBibliaTitulo.setText(txt.getBiblia().getTermino());
						
						// The first result is read without a check, so getResultados() must be
						// non-null and non-empty. Results 2 to 5 are guarded by size, and anything
						// past the fifth is not shown.
						tvBibliaValue1.setText(Html.fromHtml(txt.getBiblia().getResultados().get(0)));
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 1){
							tvBibliaValue2.setText(Html.fromHtml(txt.getBiblia().getResultados().get(1)));
							tvBibliaValue2.setVisibility(View.VISIBLE);
							title_message_line2.setVisibility(View.VISIBLE);	
						}
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 2){
							tvBibliaValue3.setText(Html.fromHtml(txt.getBiblia().getResultados().get(2)));
							tvBibliaValue3.setVisibility(View.VISIBLE);
							title_message_line3.setVisibility(View.VISIBLE);
						}
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 3){
							tvBibliaValue4.setText(Html.fromHtml(txt.getBiblia().getResultados().get(3)));
							tvBibliaValue4.setVisibility(View.VISIBLE);
							title_message_line4.setVisibility(View.VISIBLE);	
						}
						if (txt.getBiblia()!=null && 
								txt.getBiblia().getResultados()!=null && 
								txt.getBiblia().getResultados().size() > 4){
							tvBibliaValue5.setText(Html.fromHtml(txt.getBiblia().getResultados().get(4)));
							tvBibliaValue5.setVisibility(View.VISIBLE);
							title_message_line5.setVisibility(View.VISIBLE);
						}					
					} else if (txt!=null && txt.getRoute()!=null){							
						// These are final because the navigation click handler below captures them
						// after this call returns.
						final String destinoLat = txt.getRoute().getDirecciones().getDestinoLat();
						final String destinoLng = txt.getRoute().getDirecciones().getDestinoLng();
						final String mode = txt.getRoute().getMode();
						rlRoute = (RelativeLayout)  v.findViewById(R.id.rlRoute);
						tvRoute = (TextView)  v.findViewById(R.id.tvRoute);
						ivRoute = (ImageView)  v.findViewById(R.id.ivRoute);
						wvRoute = (WebView)  v.findViewById(R.id.wvRoute);
						btRouteIndicaciones = (Button)  v.findViewById(R.id.btRouteIndicaciones);
						tvRouteTitulo = (TextView)  v.findViewById(R.id.tvRouteTitulo);
						tvRouteTitulo2 = (TextView)  v.findViewById(R.id.tvRouteTitulo2);
						// The directions button toggles the directions text and its second title
						// together. Both start from the visibility set by whichever display branch
						// runs below.
						btRouteIndicaciones.setOnClickListener(new android.view.View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								if(tvRoute.getVisibility() == View.VISIBLE){
									tvRouteTitulo2.setVisibility(View.GONE);
									tvRoute.setVisibility(View.GONE);
								} else {
									tvRouteTitulo2.setVisibility(View.VISIBLE);
									tvRoute.setVisibility(View.VISIBLE);
								}
								
							}
						});
						
						// The navigation button is wired and shown only when the route's origin
						// equals the geo bean's description. getGeoBean() must be non-null at this
						// point, since it is dereferenced without a check.
						if(txt.getRoute().getOrigen().equals(txt.getRoute().getGeoBean().getDescripcion())) {
							btRouteNavegar = (Button)  v.findViewById(R.id.btRouteNavegar);
							btRouteNavegar.setOnClickListener(new android.view.View.OnClickListener() {
								@Override
								public void onClick(View arg0) {						
									decir = "Abriendo Navigation";
									// Worked: destination 40.4, -3.7 gives
									// "google.navigation:q=40.4,-3.7". "&mode=w" is appended only
									// when the mode string exactly equals the walking value
									// compared below.
									String uri = "google.navigation:q=" + destinoLat + "," + destinoLng;
									if(mode.equals("google.maps.DirectionsTravelocationode.WALKING")) {
										uri = uri + "&mode=w";
									}
								    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
								    // FLAG_ACTIVITY_NEW_TASK starts the navigation target in its
								    // own task.
								    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								    startActivity(intent); 						
								}
							});
							btRouteNavegar.setVisibility(View.VISIBLE);
						}
											
						myMessage.setVisibility(View.GONE);
						rlRoute.setVisibility(View.VISIBLE);
						tvRoute.setText(Html.fromHtml(txt.getText()));
						
						// The three displays are mutually exclusive. An interactive map appears
						// when the route asks for one and has a geo bean. Otherwise a static route
						// image appears. Failing both, the card shows the text alone with the
						// directions button hidden.
						if(txt.getRoute().isMap() && txt.getRoute().getGeoBean() != null) {
							// Centering follows the same onPageFinished pattern as the position
							// map.
							final String centerURL = "javascript:centerAt("+ txt.getRoute().getGeoBean().getLatitude() + "," + txt.getRoute().getGeoBean().getLongitude() + ")";
							// Carga el MAPA
							wvRoute.getSettings().setJavaScriptEnabled(true);
							// Centra el mapa cuando termina de cargar la pagina
							wvRoute.setWebViewClient(new WebViewClient() {
								@Override
								public void onPageFinished(WebView view, String url) {
									wvRoute.loadUrl(centerURL);
								}
							});
							wvRoute.loadUrl("https://maps-host.example/app/ruta2.html");
							// Unlike the position map, the exposed object carries origin,
							// destination and travel mode as well as the coordinates.
							MapasUtil mu = new MapasUtil(txt.getRoute().getGeoBean().getLatitude(), txt.getRoute().getGeoBean().getLongitude(), txt.getRoute().getOrigen(), txt.getRoute().getDestino(), txt.getRoute().getMode());
							wvRoute.addJavascriptInterface(mu, "android");
							wvRoute.setVisibility(View.VISIBLE);
							btRouteIndicaciones.setVisibility(View.VISIBLE);
							tvRouteTitulo.setVisibility(View.VISIBLE);
						} else if (txt.getRoute().getImagen()!=null){
							DisplayMetrics displaymetrics = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
							
							int w = displaymetrics.widthPixels;
							int h = displaymetrics.heightPixels;
							// Same fit rule as the attached image above: native size if the screen
							// is larger in either dimension, otherwise screen width (portrait) or
							// height (landscape) with the other side scaled in proportion.
							if (w > txt.getRoute().getImagen().getWidth() || h > txt.getRoute().getImagen().getHeight()){
								w = txt.getRoute().getImagen().getWidth();
								h = txt.getRoute().getImagen().getHeight();
							} else {
								if (w < h){
									h = (w * txt.getRoute().getImagen().getHeight()) / txt.getRoute().getImagen().getWidth();
								} else {
									w = (h * txt.getRoute().getImagen().getWidth()) / txt.getRoute().getImagen().getHeight();
								}
							}
							
							Bitmap scaledBitmap = Bitmap.createScaledBitmap(txt.getRoute().getImagen(), w, h, true);
							ivRoute.setImageBitmap(scaledBitmap);
							ivRoute.setVisibility(View.VISIBLE);	
							btRouteIndicaciones.setVisibility(View.VISIBLE);
							tvRouteTitulo.setVisibility(View.VISIBLE);
						} else {
							tvRoute.setVisibility(View.VISIBLE);
							btRouteIndicaciones.setVisibility(View.GONE);
							tvRouteTitulo2.setVisibility(View.VISIBLE);
						}
					} else if (txt!=null && (txt.getNoticias() != null || txt.getImagenes() != null || txt.isMusic())){
						// No card views are bound for news, image or music rows. With any theme
						// other than "Default" the assistant bubble is hidden entirely; a null
						// theme keeps it.
						if(theme != null && !theme.equals("Default")) {
							layoutMessageVita.setVisibility(View.GONE);
						}
					} else if (txt!=null && txt.getSms()!=null){
						rlMessage = (RelativeLayout)  v.findViewById(R.id.rlMessage);
						tvMessageContent = (TextView)  v.findViewById(R.id.tvMessageContent);
						tvMessageTo = (TextView)  v.findViewById(R.id.tvMessageTo);
						rlMessage.setVisibility(View.VISIBLE);
						// The recipient line shows "name <phone>" only when both are present. A
						// name without a phone shows nothing, and a phone alone shows just the
						// number. Worked: name "Casa" and phone "600" give "Casa <600>".
						if (txt.getSms().getName()!=null){
							if (txt.getSms().getPhone()!=null){
								tvMessageTo.setText(txt.getSms().getName()+ " <" + txt.getSms().getPhone() + ">");
								tvMessageTo.setVisibility(View.VISIBLE);
							}
						}else{
							if (txt.getSms().getPhone()!=null){
								tvMessageTo.setText(txt.getSms().getPhone());
								tvMessageTo.setVisibility(View.VISIBLE);
							}
						}
						if (txt.getSms().getMessage()!=null){
							tvMessageContent.setText(txt.getSms().getMessage());
							tvMessageContent.setVisibility(View.VISIBLE);								
						}				
					} else if (txt!=null && txt.getLoteria()!=null){
						// One game bean is expected per lottery row. The first non-null one in
						// this order wins and selects its own layout ids. Every branch repoints
						// the shared tvBola, tvCat, tvAce and tvPre fields to that game's views.
						if (txt.getLoteria().getPrimitivaBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryPrimitiva);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryPrimitiva);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Primitiva);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Primitiva);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Primitiva);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Primitiva);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Primitiva);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBola6Primitiva);
							// Here tvBola7 and tvBola8 hold the complementario and reintegro, not
							// balls seven and eight of the combination.
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaCPrimitiva);
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRPrimitiva);						
							tvJokerResultado = (TextView)  v.findViewById(R.id.tvJokerResultadoPrimitiva);
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosPrimitiva);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Primitiva);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Primitiva);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Primitiva);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Primitiva);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Primitiva);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Primitiva);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Primitiva);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Primitiva);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Primitiva);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Primitiva);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Primitiva);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Primitiva);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Primitiva);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Primitiva);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Primitiva);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Primitiva);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Primitiva);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Primitiva);
							// Prize-table rows 7 to 12 are the Joker rows, filled from prize
							// entries 6 to 11.
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria1Joker);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes1Joker);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios1Joker);
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria2Joker);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes2Joker);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios2Joker);
							tvCat9 = (TextView)  v.findViewById(R.id.tvCategoria3Joker);
							tvAce9 = (TextView)  v.findViewById(R.id.tvAcertantes3Joker);
							tvPre9 = (TextView)  v.findViewById(R.id.tvPremios3Joker);
							tvCat10 = (TextView)  v.findViewById(R.id.tvCategoria4Joker);
							tvAce10 = (TextView)  v.findViewById(R.id.tvAcertantes4Joker);
							tvPre10 = (TextView)  v.findViewById(R.id.tvPremios4Joker);
							tvCat11 = (TextView)  v.findViewById(R.id.tvCategoria5Joker);
							tvAce11 = (TextView)  v.findViewById(R.id.tvAcertantes5Joker);
							tvPre11 = (TextView)  v.findViewById(R.id.tvPremios5Joker);
							tvCat12 = (TextView)  v.findViewById(R.id.tvCategoria6Joker);
							tvAce12 = (TextView)  v.findViewById(R.id.tvAcertantes6Joker);
							tvPre12 = (TextView)  v.findViewById(R.id.tvPremios6Joker);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							// The combination needs six entries, and complementario, reintegro and
							// the prize list must all be non-null. For this game getPremios() is
							// not null-checked.
							tvBola1.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(4));
							tvBola6.setText(txt.getLoteria().getPrimitivaBean().getCombinacion().get(5));
							tvBola7.setText(txt.getLoteria().getPrimitivaBean().getComplementario());
							tvBola8.setText(txt.getLoteria().getPrimitivaBean().getReintegro());
							tvJokerResultado.setText(txt.getLoteria().getPrimitivaBean().getJoker());
							
							tvPremios.setText(txt.getLoteria().getPrimitivaBean().getShortDescrition());
							// The prize list must hold at least twelve entries: 0 to 5 for this
							// game's categories and 6 to 11 for the Joker table.
							tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
							tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
							tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
							tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
							tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
							tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
							
							tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
							tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
							tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
							tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
							tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
							tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
							
							tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
							tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
							tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
							tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
							tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							
							tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
							tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
							tvCat9.setText(txt.getLoteria().getPremios().get(8).getCategoria());
							tvCat10.setText(txt.getLoteria().getPremios().get(9).getCategoria());
							tvCat11.setText(txt.getLoteria().getPremios().get(10).getCategoria());
							tvCat12.setText(txt.getLoteria().getPremios().get(11).getCategoria());
							tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
							tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
							tvAce9.setText(txt.getLoteria().getPremios().get(8).getAcertantes());
							tvAce10.setText(txt.getLoteria().getPremios().get(9).getAcertantes());
							tvAce11.setText(txt.getLoteria().getPremios().get(10).getAcertantes());
							tvAce12.setText(txt.getLoteria().getPremios().get(11).getAcertantes());
							
							tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
							tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
							tvPre9.setText(txt.getLoteria().getPremios().get(8).getPremio());
							tvPre10.setText(txt.getLoteria().getPremios().get(9).getPremio());
							tvPre11.setText(txt.getLoteria().getPremios().get(10).getPremio());
							tvPre12.setText(txt.getLoteria().getPremios().get(11).getPremio());
							
							// Left padding depends on the digit count: a value longer than one
							// character gets 9 and a single character gets 15. Top padding is
							// always 6 (setPadding takes pixels). The reintegro ball uses 8
							// instead of 9 for two characters.
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getCombinacion().get(5).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getComplementario().length() > 1) {
								tvBola7.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getPrimitivaBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getLototurfBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryLototurf);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryLototurf);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Lototurf);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Lototurf);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Lototurf);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Lototurf);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Lototurf);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBola6Lototurf);
							// Here tvBola7 shows getCaballo() and tvBola8 the reintegro.
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaCLototurf);
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRLototurf);						
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosLototurf);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Lototurf);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Lototurf);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Lototurf);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Lototurf);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Lototurf);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Lototurf);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Lototurf);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Lototurf);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Lototurf);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Lototurf);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Lototurf);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Lototurf);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Lototurf);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Lototurf);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Lototurf);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Lototurf);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Lototurf);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Lototurf);
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria7Lototurf);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes7Lototurf);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios7Lototurf);
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria8Lototurf);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes8Lototurf);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios8Lototurf);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());		
							tvBola1.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(4));
							tvBola6.setText(txt.getLoteria().getLototurfBean().getCombinacion().get(5));
							tvBola7.setText(txt.getLoteria().getLototurfBean().getCaballo());
							tvBola8.setText(txt.getLoteria().getLototurfBean().getReintegro());
							tvPremios.setText(txt.getLoteria().getLototurfBean().getShortDescrition());
							// Lototurf needs at least eight prize entries, read without a null
							// check.
							tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
							tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
							tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
							tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
							tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
							tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
							tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
							
							tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
							tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
							tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
							tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
							tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
							tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
							tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
							tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
							tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
							tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
							tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							
							tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
							tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
							tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
							tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
							tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
							tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
							
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCombinacion().get(5).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getCaballo().length() > 1) {
								tvBola7.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getLototurfBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getBonolotoBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryBonoloto);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryBonoloto);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Bonoloto);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Bonoloto);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Bonoloto);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Bonoloto);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Bonoloto);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBola6Bonoloto);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaCBonoloto);
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRBonoloto);						
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosBonoloto);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Bonoloto);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Bonoloto);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Bonoloto);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Bonoloto);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Bonoloto);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Bonoloto);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Bonoloto);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Bonoloto);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Bonoloto);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Bonoloto);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Bonoloto);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Bonoloto);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Bonoloto);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Bonoloto);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Bonoloto);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Bonoloto);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Bonoloto);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Bonoloto);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							tvBola1.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(4));
							tvBola6.setText(txt.getLoteria().getBonolotoBean().getCombinacion().get(5));
							tvBola7.setText(txt.getLoteria().getBonolotoBean().getComplementario());
							tvBola8.setText(txt.getLoteria().getBonolotoBean().getReintegro());
							
							tvPremios.setText(txt.getLoteria().getBonolotoBean().getShortDescrition());
							// Bonoloto binds the prize table only when the list is non-null, and
							// then needs six entries. The ball values are always required.
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
								
								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getCombinacion().get(5).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getComplementario().length() > 1) {
								tvBola7.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getBonolotoBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getGordoBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryGordo);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryGordo);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Gordo);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Gordo);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Gordo);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Gordo);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Gordo);
							// El Gordo binds five balls and the reintegro. tvBola6 and tvBola7 are
							// neither looked up nor written for this game.
							tvBola8 = (TextView)  v.findViewById(R.id.tvBolaRGordo);						
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosGordo);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Gordo);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Gordo);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Gordo);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Gordo);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Gordo);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Gordo);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Gordo);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Gordo);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Gordo);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Gordo);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Gordo);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Gordo);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Gordo);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Gordo);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Gordo);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Gordo);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Gordo);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Gordo);
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria7Gordo);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes7Gordo);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios7Gordo);						
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria8Gordo);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes8Gordo);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios8Gordo);
							tvCat9 = (TextView)  v.findViewById(R.id.tvCategoria9Gordo);
							tvAce9 = (TextView)  v.findViewById(R.id.tvAcertantes9Gordo);
							tvPre9 = (TextView)  v.findViewById(R.id.tvPremios9Gordo);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							tvBola1.setText(txt.getLoteria().getGordoBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getGordoBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getGordoBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getGordoBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getGordoBean().getCombinacion().get(4));										
							tvBola8.setText(txt.getLoteria().getGordoBean().getReintegro());
							
							tvPremios.setText(txt.getLoteria().getGordoBean().getShortDescrition());
							// When present, the prize list needs nine entries.
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
								tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
								tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
								tvCat9.setText(txt.getLoteria().getPremios().get(8).getCategoria());
								
								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
								tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
								tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
								tvAce9.setText(txt.getLoteria().getPremios().get(8).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
								tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
								tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
								tvPre9.setText(txt.getLoteria().getPremios().get(8).getPremio());
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getGordoBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getGordoBean().getReintegro().length() > 1) {
								tvBola8.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola8.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getEuromillonesBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryEuromillones);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryEuromillones);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Euromillones);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Euromillones);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Euromillones);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Euromillones);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Euromillones);
							// Here tvBola6 and tvBola7 hold the two estrellas; there is no
							// reintegro ball.
							tvBola6 = (TextView)  v.findViewById(R.id.tvBolaE1Euromillones);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaE2Euromillones);				
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosEuromillones);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Euromillones);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Euromillones);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Euromillones);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Euromillones);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Euromillones);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Euromillones);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Euromillones);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Euromillones);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Euromillones);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Euromillones);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Euromillones);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Euromillones);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Euromillones);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Euromillones);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Euromillones);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Euromillones);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Euromillones);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Euromillones);
							tvCat7 = (TextView)  v.findViewById(R.id.tvCategoria7Euromillones);
							tvAce7 = (TextView)  v.findViewById(R.id.tvAcertantes7Euromillones);
							tvPre7 = (TextView)  v.findViewById(R.id.tvPremios7Euromillones);
							tvCat8 = (TextView)  v.findViewById(R.id.tvCategoria8Euromillones);
							tvAce8 = (TextView)  v.findViewById(R.id.tvAcertantes8Euromillones);
							tvPre8 = (TextView)  v.findViewById(R.id.tvPremios8Euromillones);
							tvCat9 = (TextView)  v.findViewById(R.id.tvCategoria9Euromillones);
							tvAce9 = (TextView)  v.findViewById(R.id.tvAcertantes9Euromillones);
							tvPre9 = (TextView)  v.findViewById(R.id.tvPremios9Euromillones);
							
							tvCat10 = (TextView)  v.findViewById(R.id.tvCategoria10Euromillones);
							tvAce10 = (TextView)  v.findViewById(R.id.tvAcertantes10Euromillones);
							tvPre10 = (TextView)  v.findViewById(R.id.tvPremios10Euromillones);
							tvCat11 = (TextView)  v.findViewById(R.id.tvCategoria11Euromillones);
							tvAce11 = (TextView)  v.findViewById(R.id.tvAcertantes11Euromillones);
							tvPre11 = (TextView)  v.findViewById(R.id.tvPremios11Euromillones);
							tvCat12 = (TextView)  v.findViewById(R.id.tvCategoria12Euromillones);
							tvAce12 = (TextView)  v.findViewById(R.id.tvAcertantes12Euromillones);
							tvPre12 = (TextView)  v.findViewById(R.id.tvPremios12Euromillones);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
									
							tvBola1.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(0));
							tvBola2.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(1));
							tvBola3.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(2));
							tvBola4.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(3));
							tvBola5.setText(txt.getLoteria().getEuromillonesBean().getCombinacion().get(4));										
							tvBola6.setText(txt.getLoteria().getEuromillonesBean().getEstrellas().get(0));
							tvBola7.setText(txt.getLoteria().getEuromillonesBean().getEstrellas().get(1));
							
							tvPremios.setText(txt.getLoteria().getEuromillonesBean().getShortDescrition());
							// When present, the prize list needs twelve entries.
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());
								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());						
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
								
								tvCat7.setText(txt.getLoteria().getPremios().get(6).getCategoria());
								tvCat8.setText(txt.getLoteria().getPremios().get(7).getCategoria());
								tvCat9.setText(txt.getLoteria().getPremios().get(8).getCategoria());
								tvCat10.setText(txt.getLoteria().getPremios().get(9).getCategoria());
								tvCat11.setText(txt.getLoteria().getPremios().get(10).getCategoria());
								tvCat12.setText(txt.getLoteria().getPremios().get(11).getCategoria());
								tvAce7.setText(txt.getLoteria().getPremios().get(6).getAcertantes());
								tvAce8.setText(txt.getLoteria().getPremios().get(7).getAcertantes());
								tvAce9.setText(txt.getLoteria().getPremios().get(8).getAcertantes());
								tvAce10.setText(txt.getLoteria().getPremios().get(9).getAcertantes());
								tvAce11.setText(txt.getLoteria().getPremios().get(10).getAcertantes());
								tvAce12.setText(txt.getLoteria().getPremios().get(11).getAcertantes());
								
								tvPre7.setText(txt.getLoteria().getPremios().get(6).getPremio());
								tvPre8.setText(txt.getLoteria().getPremios().get(7).getPremio());
								tvPre9.setText(txt.getLoteria().getPremios().get(8).getPremio());
								tvPre10.setText(txt.getLoteria().getPremios().get(9).getPremio());
								tvPre11.setText(txt.getLoteria().getPremios().get(10).getPremio());
								tvPre12.setText(txt.getLoteria().getPremios().get(11).getPremio());
								
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(0).length() > 1) {
								tvBola1.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola1.setPadding(15, 6, 0, 0);
							}
							
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(1).length() > 1) {
								tvBola2.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola2.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(2).length() > 1) {
								tvBola3.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola3.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(3).length() > 1) {
								tvBola4.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola4.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getCombinacion().get(4).length() > 1) {
								tvBola5.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola5.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getEstrellas().get(0).length() > 1) {
								tvBola6.setPadding(9, 6, 0, 0);
							}
							else {
								tvBola6.setPadding(15, 6, 0, 0);
							}
							if (txt.getLoteria().getEuromillonesBean().getEstrellas().get(1).length() > 1) {
								// The second estrella uses padding 8 for two characters, like the
								// reintegro in other games.
								tvBola7.setPadding(8, 6, 0, 0);
							}
							else {
								tvBola7.setPadding(15, 6, 0, 0);
							}

						} else if (txt.getLoteria().getLoteriaNacionalBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryLoteriaNacional);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryLoteriaNacional);
							// National lottery rows show only number, fraction and series, with no
							// prize table or ball padding.
							tvNumero = (TextView)  v.findViewById(R.id.tvPrimerPremioValueLoteriaNacional);
							tvFraccion = (TextView)  v.findViewById(R.id.tvFraccionValueLoteriaNacional);
							tvSerie = (TextView)  v.findViewById(R.id.tvSerieValueLoteriaNacional);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
							tvNumero.setText(txt.getLoteria().getLoteriaNacionalBean().getNumero());
							tvFraccion.setText(txt.getLoteria().getLoteriaNacionalBean().getFraccion());
							tvSerie.setText(txt.getLoteria().getLoteriaNacionalBean().getSerie());
							
						} else if (txt.getLoteria().getQuinielaBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryQuiniela);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryQuiniela);
							tvNum1 = (TextView)  v.findViewById(R.id.tvNum1Quiniela);
							tvRes1 = (TextView)  v.findViewById(R.id.tvRes1Quiniela);
							tvPar1 = (TextView)  v.findViewById(R.id.tvPar1Quiniela);
							tvNum2 = (TextView)  v.findViewById(R.id.tvNum2Quiniela);
							tvRes2 = (TextView)  v.findViewById(R.id.tvRes2Quiniela);
							tvPar2 = (TextView)  v.findViewById(R.id.tvPar2Quiniela);
							tvNum3 = (TextView)  v.findViewById(R.id.tvNum3Quiniela);
							tvRes3 = (TextView)  v.findViewById(R.id.tvRes3Quiniela);
							tvPar3 = (TextView)  v.findViewById(R.id.tvPar3Quiniela);
							tvNum4 = (TextView)  v.findViewById(R.id.tvNum4Quiniela);
							tvRes4 = (TextView)  v.findViewById(R.id.tvRes4Quiniela);
							tvPar4 = (TextView)  v.findViewById(R.id.tvPar4Quiniela);
							tvNum5 = (TextView)  v.findViewById(R.id.tvNum5Quiniela);
							tvRes5 = (TextView)  v.findViewById(R.id.tvRes5Quiniela);
							tvPar5 = (TextView)  v.findViewById(R.id.tvPar5Quiniela);
							tvNum6 = (TextView)  v.findViewById(R.id.tvNum6Quiniela);
							tvRes6 = (TextView)  v.findViewById(R.id.tvRes6Quiniela);
							tvPar6 = (TextView)  v.findViewById(R.id.tvPar6Quiniela);
							tvNum7 = (TextView)  v.findViewById(R.id.tvNum7Quiniela);
							tvRes7 = (TextView)  v.findViewById(R.id.tvRes7Quiniela);
							tvPar7 = (TextView)  v.findViewById(R.id.tvPar7Quiniela);
							tvNum8 = (TextView)  v.findViewById(R.id.tvNum8Quiniela);
							tvRes8 = (TextView)  v.findViewById(R.id.tvRes8Quiniela);
							tvPar8 = (TextView)  v.findViewById(R.id.tvPar8Quiniela);
							tvNum9 = (TextView)  v.findViewById(R.id.tvNum9Quiniela);
							tvRes9 = (TextView)  v.findViewById(R.id.tvRes9Quiniela);
							tvPar9 = (TextView)  v.findViewById(R.id.tvPar9Quiniela);
							tvNum10 = (TextView)  v.findViewById(R.id.tvNum10Quiniela);
							tvRes10 = (TextView)  v.findViewById(R.id.tvRes10Quiniela);
							tvPar10 = (TextView)  v.findViewById(R.id.tvPar10Quiniela);
							tvNum11 = (TextView)  v.findViewById(R.id.tvNum11Quiniela);
							tvRes11 = (TextView)  v.findViewById(R.id.tvRes11Quiniela);
							tvPar11 = (TextView)  v.findViewById(R.id.tvPar11Quiniela);
							tvNum12 = (TextView)  v.findViewById(R.id.tvNum12Quiniela);
							tvRes12 = (TextView)  v.findViewById(R.id.tvRes12Quiniela);
							tvPar12 = (TextView)  v.findViewById(R.id.tvPar12Quiniela);
							tvNum13 = (TextView)  v.findViewById(R.id.tvNum13Quiniela);
							tvRes13 = (TextView)  v.findViewById(R.id.tvRes13Quiniela);
							tvPar13 = (TextView)  v.findViewById(R.id.tvPar13Quiniela);
							tvNum14 = (TextView)  v.findViewById(R.id.tvNum14Quiniela);
							tvRes14 = (TextView)  v.findViewById(R.id.tvRes14Quiniela);
							tvPar14 = (TextView)  v.findViewById(R.id.tvPar14Quiniela);
							
							tvNum15 = (TextView)  v.findViewById(R.id.tvNum15Quiniela);
							tvRes15 = (TextView)  v.findViewById(R.id.tvRes15Quiniela);
							tvPar15 = (TextView)  v.findViewById(R.id.tvPar15Quiniela);
							
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosQuiniela);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Quiniela);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Quiniela);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Quiniela);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Quiniela);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Quiniela);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Quiniela);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Quiniela);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Quiniela);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Quiniela);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Quiniela);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Quiniela);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Quiniela);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Quiniela);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Quiniela);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Quiniela);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Quiniela);
							tvAce6 = (TextView)  v.findViewById(R.id.tvAcertantes6Quiniela);
							tvPre6 = (TextView)  v.findViewById(R.id.tvPremios6Quiniela);

							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());	
							// Cada resultado: numero (2 car.), partido y resultado (2 car. finales)
							String t = txt.getLoteria().getQuinielaBean().getResultados().get(0);
							// Worked: "01AAA-BBB 1" shows number "01", match "AAA-BBB" and result
							// " 1". The result keeps its spaces because it is not trimmed. Each of
							// the first fourteen results must be at least four characters long, or
							// substring throws.
							tvNum1.setText(t.substring(0, 2).trim());
							tvPar1.setText(t.substring(2, t.length()-2).trim());
							tvRes1.setText(t.substring(t.length() - 2, t.length()));																
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(1);
							tvNum2.setText(t.substring(0, 2).trim());
							tvPar2.setText(t.substring(2, t.length()-2).trim());
							tvRes2.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(2);
							tvNum3.setText(t.substring(0, 2).trim());
							tvPar3.setText(t.substring(2, t.length()-2).trim());
							tvRes3.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(3);
							tvNum4.setText(t.substring(0, 2).trim());
							tvPar4.setText(t.substring(2, t.length()-2).trim());
							tvRes4.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(4);
							tvNum5.setText(t.substring(0, 2).trim());
							tvPar5.setText(t.substring(2, t.length()-2).trim());
							tvRes5.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(5);
							tvNum6.setText(t.substring(0, 2).trim());
							tvPar6.setText(t.substring(2, t.length()-2).trim());
							tvRes6.setText(t.substring(t.length() - 2, t.length()));
						
							t = txt.getLoteria().getQuinielaBean().getResultados().get(6);
							tvNum7.setText(t.substring(0, 2).trim());
							tvPar7.setText(t.substring(2, t.length()-2).trim());
							tvRes7.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(7);
							tvNum8.setText(t.substring(0, 2).trim());
							tvPar8.setText(t.substring(2, t.length()-2).trim());
							tvRes8.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(8);
							tvNum9.setText(t.substring(0, 2).trim());
							tvPar9.setText(t.substring(2, t.length()-2).trim());
							tvRes9.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(9);
							tvNum10.setText(t.substring(0, 2).trim());
							tvPar10.setText(t.substring(2, t.length()-2).trim());
							tvRes10.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(10);
							tvNum11.setText(t.substring(0, 2).trim());
							tvPar11.setText(t.substring(2, t.length()-2).trim());
							tvRes11.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(11);
							tvNum12.setText(t.substring(0, 2).trim());
							tvPar12.setText(t.substring(2, t.length()-2).trim());
							tvRes12.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(12);
							tvNum13.setText(t.substring(0, 2).trim());
							tvPar13.setText(t.substring(2, t.length()-2).trim());
							tvRes13.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuinielaBean().getResultados().get(13);
							tvNum14.setText(t.substring(0, 2).trim());
							tvPar14.setText(t.substring(2, t.length()-2).trim());
							tvRes14.setText(t.substring(t.length() - 2, t.length()));
							
							// El pleno al 15 lleva un prefijo de 11 caracteres antes del partido
							t = txt.getLoteria().getQuinielaBean().getResultados().get(14);
							// The fifteenth result gets the fixed label "P15" instead of its own
							// first two characters. It must be at least 13 characters long so the
							// match slice after the prefix is not negative.
							tvNum15.setText("P15");
							tvPar15.setText(t.substring(11, t.length()-2).trim());
							tvRes15.setText(t.substring(t.length() - 2, t.length()));
							
							tvPremios.setText(txt.getLoteria().getQuinielaBean().getShortDescrition());
							// When present, the prize list needs six entries.
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());
								tvCat6.setText(txt.getLoteria().getPremios().get(5).getCategoria());

								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								tvAce6.setText(txt.getLoteria().getPremios().get(5).getAcertantes());
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
								tvPre6.setText(txt.getLoteria().getPremios().get(5).getPremio());
							}
						} else if (txt.getLoteria().getQuinigolBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryQuinigol);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryQuinigol);
							tvNum1 = (TextView)  v.findViewById(R.id.tvNum1Quinigol);
							tvRes1 = (TextView)  v.findViewById(R.id.tvRes1Quinigol);
							tvPar1 = (TextView)  v.findViewById(R.id.tvPar1Quinigol);
							tvNum2 = (TextView)  v.findViewById(R.id.tvNum2Quinigol);
							tvRes2 = (TextView)  v.findViewById(R.id.tvRes2Quinigol);
							tvPar2 = (TextView)  v.findViewById(R.id.tvPar2Quinigol);
							tvNum3 = (TextView)  v.findViewById(R.id.tvNum3Quinigol);
							tvRes3 = (TextView)  v.findViewById(R.id.tvRes3Quinigol);
							tvPar3 = (TextView)  v.findViewById(R.id.tvPar3Quinigol);
							tvNum4 = (TextView)  v.findViewById(R.id.tvNum4Quinigol);
							tvRes4 = (TextView)  v.findViewById(R.id.tvRes4Quinigol);
							tvPar4 = (TextView)  v.findViewById(R.id.tvPar4Quinigol);
							tvNum5 = (TextView)  v.findViewById(R.id.tvNum5Quinigol);
							tvRes5 = (TextView)  v.findViewById(R.id.tvRes5Quinigol);
							tvPar5 = (TextView)  v.findViewById(R.id.tvPar5Quinigol);
							tvNum6 = (TextView)  v.findViewById(R.id.tvNum6Quinigol);
							tvRes6 = (TextView)  v.findViewById(R.id.tvRes6Quinigol);
							tvPar6 = (TextView)  v.findViewById(R.id.tvPar6Quinigol);
							
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosQuinigol);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Quinigol);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1Quinigol);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1Quinigol);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Quinigol);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2Quinigol);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2Quinigol);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Quinigol);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3Quinigol);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3Quinigol);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Quinigol);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4Quinigol);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4Quinigol);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Quinigol);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5Quinigol);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5Quinigol);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
							// Cada resultado: numero (2 car.), partido y resultado (5 car. finales)
							String t = txt.getLoteria().getQuinigolBean().getResultados().get(0);
							// Worked: "01AAA-BBB2 - 1" shows "01", "AAA-BBB" and "2 - 1". Each of
							// the six results must be at least seven characters long, or substring
							// throws.
							tvNum1.setText(t.substring(0, 2).trim());
							tvPar1.setText(t.substring(2, t.length()-5).trim());
							tvRes1.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(1);
							tvNum2.setText(t.substring(0, 2).trim());
							tvPar2.setText(t.substring(2, t.length()-5).trim());
							tvRes2.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(2);
							tvNum3.setText(t.substring(0, 2).trim());
							tvPar3.setText(t.substring(2, t.length()-5).trim());
							tvRes3.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(3);
							tvNum4.setText(t.substring(0, 2).trim());
							tvPar4.setText(t.substring(2, t.length()-5).trim());
							tvRes4.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(4);
							tvNum5.setText(t.substring(0, 2).trim());
							tvPar5.setText(t.substring(2, t.length()-5).trim());
							tvRes5.setText(t.substring(t.length() - 5, t.length()));
							
							t = txt.getLoteria().getQuinigolBean().getResultados().get(5);
							tvNum6.setText(t.substring(0, 2).trim());
							tvPar6.setText(t.substring(2, t.length()-5).trim());
							tvRes6.setText(t.substring(t.length() - 5, t.length()));
							
							tvPremios.setText(txt.getLoteria().getQuinigolBean().getShortDescrition());
							// When present, the prize list needs five entries.
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());

								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							}
						
						} else if (txt.getLoteria().getQuintuplePlusBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryQuintuplePlus);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryQuintuplePlus);
							tvNum1 = (TextView)  v.findViewById(R.id.tvNum1QuintuplePlus);
							tvRes1 = (TextView)  v.findViewById(R.id.tvRes1QuintuplePlus);
							tvPar1 = (TextView)  v.findViewById(R.id.tvPar1QuintuplePlus);
							tvNum2 = (TextView)  v.findViewById(R.id.tvNum2QuintuplePlus);
							tvRes2 = (TextView)  v.findViewById(R.id.tvRes2QuintuplePlus);
							tvPar2 = (TextView)  v.findViewById(R.id.tvPar2QuintuplePlus);
							tvNum3 = (TextView)  v.findViewById(R.id.tvNum3QuintuplePlus);
							tvRes3 = (TextView)  v.findViewById(R.id.tvRes3QuintuplePlus);
							tvPar3 = (TextView)  v.findViewById(R.id.tvPar3QuintuplePlus);
							tvNum4 = (TextView)  v.findViewById(R.id.tvNum4QuintuplePlus);
							tvRes4 = (TextView)  v.findViewById(R.id.tvRes4QuintuplePlus);
							tvPar4 = (TextView)  v.findViewById(R.id.tvPar4QuintuplePlus);
							tvNum5 = (TextView)  v.findViewById(R.id.tvNum5QuintuplePlus);
							tvRes5 = (TextView)  v.findViewById(R.id.tvRes5QuintuplePlus);
							tvPar5 = (TextView)  v.findViewById(R.id.tvPar5QuintuplePlus);
							tvNum6 = (TextView)  v.findViewById(R.id.tvNum6QuintuplePlus);
							tvRes6 = (TextView)  v.findViewById(R.id.tvRes6QuintuplePlus);
							tvPar6 = (TextView)  v.findViewById(R.id.tvPar6QuintuplePlus);
							
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosQuintuplePlus);
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1QuintuplePlus);
							tvAce1 = (TextView)  v.findViewById(R.id.tvAcertantes1QuintuplePlus);
							tvPre1 = (TextView)  v.findViewById(R.id.tvPremios1QuintuplePlus);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2QuintuplePlus);
							tvAce2 = (TextView)  v.findViewById(R.id.tvAcertantes2QuintuplePlus);
							tvPre2 = (TextView)  v.findViewById(R.id.tvPremios2QuintuplePlus);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3QuintuplePlus);
							tvAce3 = (TextView)  v.findViewById(R.id.tvAcertantes3QuintuplePlus);
							tvPre3 = (TextView)  v.findViewById(R.id.tvPremios3QuintuplePlus);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4QuintuplePlus);
							tvAce4 = (TextView)  v.findViewById(R.id.tvAcertantes4QuintuplePlus);
							tvPre4 = (TextView)  v.findViewById(R.id.tvPremios4QuintuplePlus);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5QuintuplePlus);
							tvAce5 = (TextView)  v.findViewById(R.id.tvAcertantes5QuintuplePlus);
							tvPre5 = (TextView)  v.findViewById(R.id.tvPremios5QuintuplePlus);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());
							// Cada resultado: numero (2 car.), carrera y resultado (2 car. finales)
							String t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(0);
							// Same two-and-two split as the Quiniela, over six results; each must
							// be at least four characters long.
							tvNum1.setText(t.substring(0, 2).trim());
							tvPar1.setText(t.substring(2, t.length()-2).trim());
							tvRes1.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(1);
							tvNum2.setText(t.substring(0, 2).trim());
							tvPar2.setText(t.substring(2, t.length()-2).trim());
							tvRes2.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(2);
							tvNum3.setText(t.substring(0, 2).trim());
							tvPar3.setText(t.substring(2, t.length()-2).trim());
							tvRes3.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(3);
							tvNum4.setText(t.substring(0, 2).trim());
							tvPar4.setText(t.substring(2, t.length()-2).trim());
							tvRes4.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(4);
							tvNum5.setText(t.substring(0, 2).trim());
							tvPar5.setText(t.substring(2, t.length()-2).trim());
							tvRes5.setText(t.substring(t.length() - 2, t.length()));
							
							t = txt.getLoteria().getQuintuplePlusBean().getResultados().get(5);
							tvNum6.setText(t.substring(0, 2).trim());
							tvPar6.setText(t.substring(2, t.length()-2).trim());
							tvRes6.setText(t.substring(t.length() - 2, t.length()));
							
							tvPremios.setText(txt.getLoteria().getQuintuplePlusBean().getShortDescrition());
							// When present, the prize list needs five entries.
							if (txt.getLoteria().getPremios()!=null){
								tvCat1.setText(txt.getLoteria().getPremios().get(0).getCategoria());
								tvCat2.setText(txt.getLoteria().getPremios().get(1).getCategoria());
								tvCat3.setText(txt.getLoteria().getPremios().get(2).getCategoria());
								tvCat4.setText(txt.getLoteria().getPremios().get(3).getCategoria());
								tvCat5.setText(txt.getLoteria().getPremios().get(4).getCategoria());

								tvAce1.setText(txt.getLoteria().getPremios().get(0).getAcertantes());
								tvAce2.setText(txt.getLoteria().getPremios().get(1).getAcertantes());
								tvAce3.setText(txt.getLoteria().getPremios().get(2).getAcertantes());
								tvAce4.setText(txt.getLoteria().getPremios().get(3).getAcertantes());
								tvAce5.setText(txt.getLoteria().getPremios().get(4).getAcertantes());
								
								tvPre1.setText(txt.getLoteria().getPremios().get(0).getPremio());
								tvPre2.setText(txt.getLoteria().getPremios().get(1).getPremio());
								tvPre3.setText(txt.getLoteria().getPremios().get(2).getPremio());
								tvPre4.setText(txt.getLoteria().getPremios().get(3).getPremio());
								tvPre5.setText(txt.getLoteria().getPremios().get(4).getPremio());
							}
						} else if (txt.getLoteria().getOnceBean()!=null){
							rlLottery = (RelativeLayout)  v.findViewById(R.id.rlLotteryOnce);
							tvTitleLottery = (TextView)  v.findViewById(R.id.tvTitleLotteryOnce);
							tvBola1 = (TextView)  v.findViewById(R.id.tvBola1Once);
							tvBola2 = (TextView)  v.findViewById(R.id.tvBola2Once);
							tvBola3 = (TextView)  v.findViewById(R.id.tvBola3Once);
							tvBola4 = (TextView)  v.findViewById(R.id.tvBola4Once);	
							tvBola5 = (TextView)  v.findViewById(R.id.tvBola5Once);
							tvBola6 = (TextView)  v.findViewById(R.id.tvBolaROnce);
							tvBola7 = (TextView)  v.findViewById(R.id.tvBolaR2Once);
							tvSerie = (TextView)  v.findViewById(R.id.tvSerieOnce);
							tvSerie2 = (TextView)  v.findViewById(R.id.tvSerieTextOnce);
							tvPremios = (TextView)  v.findViewById(R.id.tvPremiosOnce);
							
							tvCat1 = (TextView)  v.findViewById(R.id.tvCategoria1Once);
							tvCat2 = (TextView)  v.findViewById(R.id.tvCategoria2Once);
							tvCat3 = (TextView)  v.findViewById(R.id.tvCategoria3Once);
							tvCat4 = (TextView)  v.findViewById(R.id.tvCategoria4Once);
							tvCat5 = (TextView)  v.findViewById(R.id.tvCategoria5Once);
							tvCat6 = (TextView)  v.findViewById(R.id.tvCategoria6Once);
							
							rlLottery.setVisibility(View.VISIBLE);
							tvTitleLottery.setText(txt.getLoteria().getTitle());				
							// The whole Once block (balls, series, prize labels and padding) is
							// skipped unless a prize list exists and the combination is non-empty.
							// In that case the layout keeps its own contents. Inside the block,
							// the combination needs five entries and getReintegro1() must be
							// non-null.
							if (txt.getLoteria().getPremios()!=null && txt.getLoteria().getOnceBean().getCombinacion().size() > 0){
								tvBola1.setText(txt.getLoteria().getOnceBean().getCombinacion().get(0));
								tvBola2.setText(txt.getLoteria().getOnceBean().getCombinacion().get(1));
								tvBola3.setText(txt.getLoteria().getOnceBean().getCombinacion().get(2));
								tvBola4.setText(txt.getLoteria().getOnceBean().getCombinacion().get(3));
								tvBola5.setText(txt.getLoteria().getOnceBean().getCombinacion().get(4));
								tvBola6.setText(txt.getLoteria().getOnceBean().getReintegro1());
								// A missing second reintegro hides its ball with INVISIBLE, which
								// keeps its space in the row.
								if (txt.getLoteria().getOnceBean().getReintegro2()!=null){
									tvBola7.setText(txt.getLoteria().getOnceBean().getReintegro2());
								}
								else{
									tvBola7.setVisibility(View.INVISIBLE);
								}
								
								// A null or blank series hides both the label and the value, again
								// keeping their space.
								if (txt.getLoteria().getOnceBean().getSerie()!=null && txt.getLoteria().getOnceBean().getSerie().trim().length() > 0) {
									tvSerie2.setText(txt.getLoteria().getOnceBean().getSerie());
								} 
								else{
									// Ocultamos la serie
									tvSerie.setVisibility(View.INVISIBLE);
									tvSerie2.setVisibility(View.INVISIBLE);
								}
								
								tvPremios.setText(txt.getLoteria().getOnceBean().getShortDescrition());
								// Up to six prize categories are shown as HTML. Slots beyond the
								// list size are removed with GONE.
								if ((txt.getLoteria().getPremios()!=null && txt.getLoteria().getPremios().size() > 0)){
									
									if (txt.getLoteria().getPremios().size() > 0) {
										tvCat1.setText(Html.fromHtml(txt.getLoteria().getPremios().get(0).getCategoria()));
									}
									else{
										tvCat1.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 1) {
										tvCat2.setText(Html.fromHtml(txt.getLoteria().getPremios().get(1).getCategoria()));
									}
									else{
										tvCat2.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 2) {
										tvCat3.setText(Html.fromHtml(txt.getLoteria().getPremios().get(2).getCategoria()));
									}
									else{
										tvCat3.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 3) {
										tvCat4.setText(Html.fromHtml(txt.getLoteria().getPremios().get(3).getCategoria()));
									}
									else{
										tvCat4.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 4) {
										tvCat5.setText(Html.fromHtml(txt.getLoteria().getPremios().get(4).getCategoria()));
									}
									else{
										tvCat5.setVisibility(View.GONE);
									}
									if (txt.getLoteria().getPremios().size() > 5) {
										tvCat6.setText(Html.fromHtml(txt.getLoteria().getPremios().get(5).getCategoria()));
									}
									else{
										tvCat6.setVisibility(View.GONE);
									}
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(0).length() > 1) {
									tvBola1.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola1.setPadding(15, 6, 0, 0);
								}
								
								if (txt.getLoteria().getOnceBean().getCombinacion().get(1).length() > 1) {
									tvBola2.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola2.setPadding(15, 6, 0, 0);
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(2).length() > 1) {
									tvBola3.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola3.setPadding(15, 6, 0, 0);
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(3).length() > 1) {
									tvBola4.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola4.setPadding(15, 6, 0, 0);
								}
								if (txt.getLoteria().getOnceBean().getCombinacion().get(4).length() > 1) {
									tvBola5.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola5.setPadding(15, 6, 0, 0);
								}						
								if (txt.getLoteria().getOnceBean().getReintegro1().length() > 1) {
									tvBola6.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola6.setPadding(15, 6, 0, 0);
								}
								// The second reintegro is null-checked before its length is
								// measured, matching the optional ball above.
								if (txt.getLoteria().getOnceBean().getReintegro2()!=null && txt.getLoteria().getOnceBean().getReintegro2().length() > 1) {
									tvBola7.setPadding(9, 6, 0, 0);
								}
								else {
									tvBola7.setPadding(15, 6, 0, 0);
								}
							}
						}
					}
				}
			}
			// The same view is returned whether or not anything was bound, including for a null
			// row.
			return v;
		}
	}
    
}
