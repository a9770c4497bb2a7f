/*
 * Shows each SearchEntity as one line holding its series name. The row layout is inflated only
 * when no view is offered for reuse, and the TextView is cached in a holder kept as the view's
 * tag.
 */
package com.auto.topcars.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.ArrayListAdapter;
import com.auto.topcars.ui.home.entity.SearchEntity;
import com.auto.topcars.utils.DisplayTools;

public class SearchResultAdapter extends ArrayListAdapter<SearchEntity> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		SearchEntity entity = mList.get(position);
		
		if (convertView == null) {
			view = DisplayTools.getLayoutInflater().inflate(R.layout.view_search_result_item, null);
			holder = new ViewHolder();
			// Looked up once per inflated row; reused rows skip findViewById.
			holder.txt_content = (TextView) view.findViewById(R.id.txt_content);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.txt_content.setText(entity.getNew_series_name());
		
		return view;
	}
	
	static class ViewHolder {
		TextView txt_content;
	}

}
