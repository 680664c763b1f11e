/*
 * A SimpleAdapter that alternates row background colors by list position.
 */
package com.miritor.igradr2pro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class StripedAdapter extends SimpleAdapter {
	private int[] stripeColors = { 0xFFD6DDFF, 0xFFFFFFFF };


	public StripedAdapter(Context context,
			List<? extends Map<String, String>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// Even positions get the first color and odd ones the second, e.g. position 3 gives 3 % 2
		// = 1; the color is set on every call so a recycled row does not keep an old stripe.
		int colorPos = position % stripeColors.length;
		v.setBackgroundColor(stripeColors[colorPos]);
		return v;
	}
}
