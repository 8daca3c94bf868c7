package com.lanvolix.ruelala;

import android.content.Context;
import android.widget.ListView;

/**
 * A ListView for use in overscroll views, with a hook for overscroll events.
 */
public class CustomOverscrollListView
	extends ListView{

	public CustomOverscrollListView(Context context){
		super(context);
	}
	
	/**
	 * This does nothing here. Subclasses override it to react to overscroll.
	 */
	protected void onOverScroll(){
	}
}
