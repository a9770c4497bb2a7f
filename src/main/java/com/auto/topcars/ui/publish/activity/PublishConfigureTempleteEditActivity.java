/*
 * Adds or edits one configuration template stored in Realm. getData looks up a template by the
 * "templeteid" extra. If one is found, the screen is in edit mode, with its text, a numbered title
 * and a visible delete button. Otherwise it is in add mode and delete is hidden. Saving writes the
 * trimmed text inside a Realm transaction and closes the screen, and deleting asks for
 * confirmation first. The Realm instance lives from onCreate to onDestroy.
 */
package com.auto.topcars.ui.publish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.ui.publish.entity.ConfigureEntity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.widget.ConfirmDialog;

import io.realm.Realm;
import io.realm.RealmResults;

public class PublishConfigureTempleteEditActivity extends BaseActivity {

    @Bind(R.id.tvtitle) TextView tvtitle;
    @Bind(R.id.edit) EditText edit;
    @Bind(R.id.txt_delete) TextView txt_delete;
    @OnClick(R.id.ivback) void back(){
        finish();
    }
    @OnClick(R.id.txt_save) void save(){
        // A new id is the highest stored template id plus one, or 1 when none exist. For example,
        // with ids 1, 2 and 5 the new one gets 6.
        realm.beginTransaction();
        if(edittingTemplete == null) {
            edittingTemplete = new ConfigureEntity();
            RealmResults<ConfigureEntity> templetes = realm.where(ConfigureEntity.class).findAll();
            int id = 0;
            if (!CollectionsWrapper.isEmpty(templetes)) {
                for (ConfigureEntity templete : templetes) {
                    id = Math.max(id, templete.getId());
                }
            }
            id = id + 1;
            edittingTemplete.setId(id);
        }
        edittingTemplete.setContent(edit.getText().toString().trim());
        // Inserts a new row or overwrites the stored row that has the same id; the commit follows
        // before the screen closes.
        realm.copyToRealmOrUpdate(edittingTemplete);
        realm.commitTransaction();
        finish();
    }
    @OnClick(R.id.txt_delete) void deleteTemplete(){
        ConfirmDialog dialog = new ConfirmDialog(this, R.style.confirmDialogStyle);
        dialog.setInfo("删除模板", "确定要删除此模板吗?");
        dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {
            @Override public void onOkClick() {
                realm.beginTransaction();
                // Only edit mode has a template to remove, but the commit still runs, so the
                // transaction opened above is always closed.
                if(null != edittingTemplete){
                    edittingTemplete.removeFromRealm();
                }
                realm.commitTransaction();
                finish();
            }
            @Override public void onCancelClick() {

            }
        });
        dialog.show();
    }

    private int templeteId;
    ConfigureEntity edittingTemplete;
    Realm realm;
    private int position;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getInstance(this);
        // Loads edittingTemplete before the layout is set; fillStaticUI reads it to choose between
        // edit and add mode.
        getData();
        setContentView(R.layout.publish_configure_templete_edit_activity);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private void getData() {
        // The default -1 never matches a stored template, because save assigns ids from 1 upward,
        // so a missing extra means add mode.
        this.templeteId = getIntent().getIntExtra("templeteid", -1);
        // The title shows position + 1, so position 0 reads as template 1, and without the extra
        // the default of 1 shows 2.
        this.position = getIntent().getIntExtra("position", 1);
        edittingTemplete = realm.where(ConfigureEntity.class).equalTo("id", this.templeteId).findFirst();
    }

    @Override protected void fillStaticUI() {
        if(null != edittingTemplete){
            txt_delete.setVisibility(View.VISIBLE);
            tvtitle.setText("模板" + (position + 1));
            edit.setText(edittingTemplete.getContent());
        }else{
            txt_delete.setVisibility(View.GONE);
            tvtitle.setText("添加配置模板");
        }
    }
}
