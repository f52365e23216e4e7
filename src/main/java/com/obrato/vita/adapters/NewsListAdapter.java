/*
 * Array adapter that renders each NoticiaBean as a newslistitem row showing title, publisher, date
 * and content. Each field goes through Html.fromHtml, so markup and entities in those strings are
 * interpreted rather than shown raw. It keeps its own reference to the list, which getCount,
 * getItem and getView read directly.
 */
package com.obrato.vita.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obrato.vita.R;
import com.obrato.vita.beans.NoticiaBean;

import java.util.List;

/**
 * Adapter para las noticias.
 */
public class NewsListAdapter extends ArrayAdapter<NoticiaBean>{
	 private List<NoticiaBean> items;
	 Context context;
	 
	 public NewsListAdapter(Context context, int textViewResourceId, List<NoticiaBean> items) {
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

	    public NoticiaBean getItem(int position) {
	    	// A position past the end of a non-null list returns null instead of throwing.
	    	return position < items.size() && items != null ? items.get(position): null;
	    }
	    
	    
	    //Custom designed Layout
	    public View getView(int position, View convertView, ViewGroup parent) {
	        View v = convertView;
	        // Rows are recycled: a non-null convertView is refilled instead of inflating a new
	        // one.
	        if (v == null) {
	            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            v = inflater.inflate(R.layout.newslistitem, null);
	        }

	        NoticiaBean it = items.get(position);
	        // A null bean leaves the recycled row's previous text in place.
	        if (it != null) {
	                             
	            TextView title = (TextView) v.findViewById(R.id.title_news);
	            TextView publisher = (TextView) v.findViewById(R.id.publisher_news);
	            TextView date = (TextView) v.findViewById(R.id.date_news);
	            TextView content = (TextView) v.findViewById(R.id.content_news);

	            title.setText(Html.fromHtml(it.getTitleNoFormatting()));
	            publisher.setText(Html.fromHtml(it.getPublisher()));
	            date.setText(Html.fromHtml(it.getPublishedDate()));
	            content.setText(Html.fromHtml(it.getContent()));
	        }
	        return v;
	    }	
}
