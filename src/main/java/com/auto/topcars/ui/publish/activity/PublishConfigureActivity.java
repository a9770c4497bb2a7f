/*
 * Lists the saved configuration templates from Realm below a header that holds a free-text field
 * and an add-template row, and returns the user's choice as the "configure" extra. The Realm
 * instance is opened in onCreate and closed in onDestroy. The list is a query over all
 * ConfigureEntity rows. The header shifts every row by one, so selectedPosition is the list
 * position minus one.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.ui.publish.adapter.PublishConfigureTempleteAdapter;
import com.auto.topcars.ui.publish.entity.ConfigureEntity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.DisplayTools;

import io.realm.Realm;
import io.realm.RealmResults;

public class PublishConfigureActivity extends BaseActivity {


    @Bind(R.id.listview) ListView listview;


    private Realm realm;
    private View layout_add_templete;

    private EditText edit;

    private PublishConfigureTempleteAdapter adapter;

    private RealmResults<ConfigureEntity> templetes;

    /**
     * -1 means no template is chosen; any other value is an index into templetes.
     */
    private int selectedPosition = -1;
    @OnClick(R.id.ivback) void back(){
        finish();
    }
    /**
     * A selected template's content wins. If no template is selected or its content is empty, the
     * trimmed header text is used instead, and that text may itself be empty. For example,
     * selectedPosition 0 with content "" returns whatever was typed.
     */
    @OnClick(R.id.txt_done) void done(){
        String configure = "";
        if(!CollectionsWrapper.isEmpty(templetes) && selectedPosition > -1){
            configure = templetes.get(selectedPosition).getContent();
        }
        if(TextUtils.isEmpty(configure)){
            configure = edit.getText().toString().trim();
        }
        Intent intent = new Intent();
        intent.putExtra("configure", configure);
        setResult(RESULT_OK, intent);
        finish();
    }



    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getInstance(this);
        setContentView(R.layout.publish_configure_activity);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override protected void fillStaticUI() {
        View headerView = DisplayTools.getLayoutInflater().inflate(R.layout.publish_configure_headerview, null);
        layout_add_templete = headerView.findViewById(R.id.layout_add_templete);
        layout_add_templete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PublishConfigureActivity.this, PublishConfigureTempleteEditActivity.class);
                startActivity(intent);
            }
        });
        edit = (EditText)headerView.findViewById(R.id.edit);
        // While a finger is down on the text field, the list is asked not to intercept touches, so
        // a drag scrolls the text rather than the list; ACTION_UP hands control back. Returning
        // false lets the field still handle the touch itself.
        edit.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                switch (v.getId()){
                    case R.id.edit:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }
                        break;
                }
                return false;
            }
        });
        listview.addHeaderView(headerView);
        templetes = realm.where(ConfigureEntity.class).findAll();
        adapter = new PublishConfigureTempleteAdapter(this, templetes, true);
        adapter.setSelectedPosition(selectedPosition);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header is list position 0, so position 3 means template 2, and tapping the
                // selected row again clears the selection. A click reported at position 0 yields
                // -1 through either branch.
                if(selectedPosition == position - 1){
                    selectedPosition = -1;
                }else{
                    selectedPosition = position - 1;
                }
                adapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
