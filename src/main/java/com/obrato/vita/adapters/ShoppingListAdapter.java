/*
 * Array adapter that renders each ShopItem as a shop_item row with its name and three drawable
 * resources for the item icon, paid state and screenshot. Rows whose name contains Tema show the
 * screenshot image, and tapping it opens a Dialog with the screenshot layout titled with the item
 * name; other rows hide that image.
 */
package com.obrato.vita.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrato.vita.R;
import com.obrato.vita.beans.ShopItem;

import java.util.List;

/**
 * Adapter presenta la información de compra.
 */
public class ShoppingListAdapter extends ArrayAdapter<ShopItem>{
	private List<ShopItem> items;
	 Context context;
	 
	 public ShoppingListAdapter(Context context, int textViewResourceId, List<ShopItem> items) {
	    	super(context, textViewResourceId, items);
           this.items = items;
           this.context = context;
	    }
	    
	    
	    public int getCount() {
	        // A null list reports zero rows.
	        return items != null ? items.size() : 0; 
	    }

	    public long getItemId(int position) {
	        return position;
	    }

	    public ShopItem getItem(int position) {
	        return items != null ? items.get(position): null;
	    }
	    
	    
	    //Custom designed Layout
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View v = convertView;
	        // Reuses convertView when one is offered and inflates shop_item only for a new row.
	        if (v == null) {
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = inflater.inflate(R.layout.shop_item, null);
	        }

	        // Declared final so the click listener captures this row's bean; rebinding a recycled
	        // row to another Tema item installs a new listener.
	        final ShopItem bean = items.get(position);
	        if (bean != null) {	        	
	        	ImageView image_item = (ImageView)v.findViewById(R.id.shop_image_item);
	        	ImageView image_result = (ImageView)v.findViewById(R.id.shop_image_result);
	        	ImageView image_screenshot = (ImageView)v.findViewById(R.id.shop_screenshot_item);
	        	TextView textView = (TextView)v.findViewById(R.id.shop_text_item);
	        	textView.setText(bean.getNombre());
	        	image_item.setImageResource(bean.getIconResource());
	        	image_result.setImageResource(bean.getIconPaidResource());
	        	image_screenshot.setImageResource(bean.getIconScreenshotResource());
	        	// The test is a case-sensitive substring match, so a name containing Temas also
	        	// matches. Visibility is set in both branches because a recycled row may still
	        	// carry the previous row's state.
	        	if(bean.getNombre().contains("Tema")){
	        		image_screenshot.setVisibility(View.VISIBLE);
		        	image_screenshot.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// custom dialog
							final Dialog dialog = new Dialog(context);
							dialog.setContentView(R.layout.screenshot);
							dialog.setTitle(bean.getNombre());
							ImageView image = (ImageView) dialog.findViewById(R.id.imageScreenshot);
							image.setImageResource(bean.getIconScreenshotResource());
							dialog.show();
						}
					});	        		
	        	}else{
	        		// An earlier listener may remain on a recycled view, but a GONE view receives
	        		// no taps.
	        		image_screenshot.setVisibility(View.GONE);
	        	}
	        }
	        return v;
	    }	
	
}
