/*
 * Shows Realm query results of ConfigureEntity as a list of numbered template rows. Each row has
 * its content text, an edit button and a check mark. getView recycles row views through a
 * ViewHolder kept in the view tag and reads the entity at the row's position. It checks only the
 * row whose position equals selectedPosition. setSelectedPosition stores the new value without
 * redrawing, so the list must be refreshed before the check mark moves.
 */
package com.auto.topcars.ui.publish.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseViewHolder;
import com.auto.topcars.ui.publish.activity.PublishConfigureTempleteEditActivity;
import com.auto.topcars.ui.publish.entity.ConfigureEntity;
import com.auto.topcars.utils.DisplayTools;

import io.realm.RealmBaseAdapter;
import io.realm.RealmResults;

public class PublishConfigureTempleteAdapter extends RealmBaseAdapter<ConfigureEntity> {

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.index)
        TextView index;
        @Bind(R.id.img_edit)
        ImageView img_edit;
        @Bind(R.id.txt_content)
        TextView txt_content;
        @Bind(R.id.img_check)
        ImageView img_check;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * -1 matches no list position, so no row is checked until a position is set.
     */
    private int selectedPosition = -1;

    public PublishConfigureTempleteAdapter(Context context, RealmResults<ConfigureEntity> realmResults, boolean automaticUpdate) {
        super(context, realmResults, automaticUpdate);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            view = DisplayTools.getLayoutInflater().inflate(R.layout.view_publish_configure_templete_item, null);
            holder = new ViewHolder(view);
            // Keeping the holder in the tag lets a recycled view skip inflation and widget lookup
            // on later calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ConfigureEntity item = realmResults.get(position);
        // The label number is 1-based, so position 0 shows the prefix followed by 1.
        holder.index.setText("模板" + (position + 1));
        holder.txt_content.setText(item.getContent());

        // A new listener replaces any listener left on a recycled row. Because position and item
        // are captured here, the click always refers to this row.
        holder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, PublishConfigureTempleteEditActivity.class);
                // The edit screen gets the list position and the entity id under the keys
                // "position" and "templeteid".
                intent.putExtra("position", position);
                intent.putExtra("templeteid", item.getId());
                context.startActivity(intent);
            }
        });

        // Selection is matched by list position, not by entity id. If the results change order,
        // the check stays on the same position. Both branches set an image, so a recycled row
        // never keeps a stale mark.
        if (position == selectedPosition) {
            holder.img_check.setImageResource(R.drawable.icon_selected);
        } else {
            holder.img_check.setImageResource(R.drawable.icon_select);
        }

        return view;
    }

    /**
     * Gives callers the same results object the adapter draws from.
     */
    public RealmResults<ConfigureEntity> getRealmResults() {
        return realmResults;
    }
}
