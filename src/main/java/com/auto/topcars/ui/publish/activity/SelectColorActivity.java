/*
 * Lets the user pick an exterior color and then an interior color from one shared color list, and
 * returns both choices to the caller. onCreate reads the preselected ids before the layout is set,
 * and loadList then fills the adapters that fillStaticUI created, using the local color table.
 * Tapping the outer list opens the sliding drawer with the inner list, and tapping the inner list
 * finishes with both choices. Long-pressing either list deletes a color locally. The add button
 * posts a new color name to the server, then stores the returned id locally and shows the new
 * color at the top.
 */
package com.auto.topcars.ui.publish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.db.BaseInfoDb;
import com.auto.topcars.jsonParser.AddColorParser;
import com.auto.topcars.ui.publish.adapter.SelectColorAdapter;
import com.auto.topcars.ui.publish.entity.SelectEntity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.StringHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.AddBaseInfoDialog;
import com.auto.topcars.widget.ConfirmDialog;
import com.auto.topcars.widget.MySlidingDrawer;

import java.util.ArrayList;

public class SelectColorActivity extends BaseActivity {


    @Bind(R.id.loading)
    View loading;
    @Bind(R.id.out_listview)
    ListView out_listview;
    @Bind(R.id.in_listview)
    ListView in_listview;
    @Bind(R.id.slidingdrawer)
    MySlidingDrawer slidingdrawer;
    @Bind(R.id.handle1)
    RelativeLayout handle1;
    @Bind(R.id.content1)
    RelativeLayout content1;
    /**
     * Both adapters are handed the same colorList in loadList. Each keeps its own selected id,
     * where 0 means nothing is selected.
     */
    private SelectColorAdapter outSelectAdapter, inSelectAdapter;
    /**
     * The outer color last tapped; it is sent back as out_data when an inner color is chosen.
     */
    private SelectEntity outSelect;
    private ArrayList<SelectEntity> colorList = new ArrayList<>();
    /**
     * Request code that routes the add-color response to its case in onRequestSucceed and
     * onRequestError.
     */
    private final int AddColor_Request = 1000;
    private int outSelectId, inSelectId;


    @OnClick(R.id.ivback)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_addcolor)
    void addColor() {
        addCustomColor();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //默认选中的颜色ID
        outSelectId = getIntent().getIntExtra("out_selectid", 0);
        // The ids are read before setContentView so that fillStaticUI can hand them to the
        // adapters as the initial selection.
        inSelectId = getIntent().getIntExtra("in_selectid", 0);
        setContentView(R.layout.publish_select_color_activity);
        // loadList calls setList on both adapters, so it must run only after fillStaticUI has
        // created them.
        loadList();
    }


    @Override
    protected void fillStaticUI() {
        slidingdrawer.setView(handle1, content1);

        outSelectAdapter = new SelectColorAdapter(this, SelectColorAdapter.OUT);
        //如果大分类有选中分类，默认显示
        outSelectAdapter.setSelectId(outSelectId);
        out_listview.setAdapter(outSelectAdapter);
        out_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                // The tapped entity is kept in outSelect because the inner list's click handler
                // needs it to build the result.
                outSelect = (SelectEntity) outSelectAdapter.getItem(position);
                outSelectAdapter.setSelectId(outSelect.getId());
                outSelectAdapter.notifyDataSetChanged();
                slidingdrawer.animateOpen();
            }
        });

        inSelectAdapter = new SelectColorAdapter(this, SelectColorAdapter.IN);
        //如果大分类有选中分类，默认显示
        inSelectAdapter.setSelectId(inSelectId);
        in_listview.setAdapter(inSelectAdapter);
        in_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long arg3) {
                SelectEntity inSelect = (SelectEntity) inSelectAdapter.getItem(position);
                inSelectAdapter.setSelectId(inSelect.getId());
                inSelectAdapter.notifyDataSetChanged();
                slidingdrawer.animateClose();
                // The result carries both choices, which the caller reads as out_data and in_data.
                Intent i = new Intent();
                i.putExtra("out_data", outSelect);
                i.putExtra("in_data", inSelect);
                setResult(RESULT_OK, i);
                finish();
            }
        });

        in_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The pressed position is captured for the confirm callback, which looks the item
                // up again in the adapter when OK is tapped.
                ConfirmDialog dialog = new ConfirmDialog(SelectColorActivity.this, R.style.confirmDialogStyle);
                dialog.setInfo("删除自定义颜色", "确定要删除此颜色吗?");
                dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

                    @Override
                    public void onOkClick() {
                        SelectEntity select = (SelectEntity) inSelectAdapter.getItem(position);
                        // The id goes to the database as a string. The entity is then removed from
                        // the shared colorList, so both lists lose it.
                        BaseInfoDb.getInstance().delete("" + select.getId(), BaseInfoDb.Color);
                        colorList.remove(select);
                        // Because the list is shared, a deleted color may be the current selection
                        // in either adapter, so each adapter is checked and reset to 0.
                        if (inSelectAdapter.getSelectId() == select.getId()) {
                            //如果选中的为删除一项，置0
                            inSelectAdapter.setSelectId(0);
                        }
                        inSelectAdapter.notifyDataSetChanged();
                        if (outSelectAdapter.getSelectId() == select.getId()) {
                            //如果选中的为删除一项，置0
                            outSelectAdapter.setSelectId(0);
                        }

                        outSelectAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.show();

                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        // Same deletion as for the inner list, except that the item is read from the outer
        // adapter. Both adapters are reset and refreshed because they share the list.
        out_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                ConfirmDialog dialog = new ConfirmDialog(SelectColorActivity.this, R.style.confirmDialogStyle);
                dialog.setInfo("删除自定义颜色", "确定要删除此颜色吗?");
                dialog.setonConfirmClickListener(new ConfirmDialog.onConfirmClickListener() {

                    @Override
                    public void onOkClick() {
                        SelectEntity select = (SelectEntity) outSelectAdapter.getItem(position);
                        BaseInfoDb.getInstance().delete("" + select.getId(), BaseInfoDb.Color);
                        colorList.remove(select);
                        if (inSelectAdapter.getSelectId() == select.getId()) {
                            //如果选中的为删除一项，置0
                            inSelectAdapter.setSelectId(0);
                        }
                        inSelectAdapter.notifyDataSetChanged();
                        if (outSelectAdapter.getSelectId() == select.getId()) {
                            //如果选中的为删除一项，置0
                            outSelectAdapter.setSelectId(0);
                        }

                        outSelectAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.show();
                return true;
            }
        });
    }

    private void loadList() {
        colorList.clear();
        colorList.addAll(BaseInfoDb.getInstance().search(BaseInfoDb.Color));
        // sortList returns a new list, so colorList is replaced here before either adapter
        // receives it. The adapters, and the later removals and inserts, all refer to this new
        // object.
        colorList = sortList(colorList);
        outSelectAdapter.setList(colorList);
        outSelectAdapter.notifyDataSetChanged();
        inSelectAdapter.setList(colorList);
        inSelectAdapter.notifyDataSetChanged();
    }

    /**
     * 把自定义颜色列表前面
     *
     * @param list
     */
    private ArrayList<SelectEntity> sortList(ArrayList<SelectEntity> list) {
        // Builds a fresh list in two passes: ids above 12 first, then ids 1 to 12, each in their
        // original order. For ids [3, 15, 1, 20] the result is [15, 20, 3, 1]. Entries with id 0
        // or below are dropped, and an empty input gives an empty list.
        ArrayList<SelectEntity> resList = new ArrayList<>();
        if (!CollectionsWrapper.isEmpty(list)) {
            for (SelectEntity s : list) {
                if (s.getId() > 12) {
                    resList.add(s);
                }
            }
            for (SelectEntity s : list) {
                if (s.getId() <= 12 && s.getId() > 0) {
                    resList.add(s);
                }
            }
        }
        return resList;
    }

    /**
     * 添加自定义颜色
     */
    private void addCustomColor() {
        AddBaseInfoDialog addBaseInfoDialog = new AddBaseInfoDialog(
                SelectColorActivity.this, R.style.confirmDialogStyle);
        addBaseInfoDialog.setInfo("温馨提示");
        addBaseInfoDialog
                .setAddBaseInfoClickListener(new AddBaseInfoDialog.OnAddBaseInfoClickListener() {
                    @Override
                    public void onOkClick(SelectEntity addEntity) {
                        // The dialog supplies the entered name inside a SelectEntity, and only the
                        // name is posted.
                        loading.setVisibility(View.VISIBLE);
                        StringHashMap params = new StringHashMap();
                        params.put("diy_color_name", addEntity.getName());
                        // The name is also passed as an extra argument. It comes back as objs[0]
                        // in onRequestSucceed, so it can be stored with the id the server returns.
                        doPostRequest(AddColor_Request, UrlHelper.makeColorAddUrl(),
                                params, AddColorParser.class, addEntity.getName());
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
        addBaseInfoDialog.show();
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        super.onRequestSucceed(requestCode, responseEntity, objs);
        // The loading view is hidden for every request code, before the switch.
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case AddColor_Request:
                // The response result is read as text and parsed to an int, with 0 given as the
                // fallback value.
                int colorid = StringHelper.getInt(responseEntity.getResult().toString(), 0);
                BaseInfoDb.getInstance().add(colorid, objs[0].toString(), BaseInfoDb.Color);
                // Inserting at index 0 puts the new custom color first, matching the order
                // sortList gives custom ids. Both adapters are then refreshed because they share
                // colorList.
                colorList.add(0, new SelectEntity(colorid, objs[0].toString()));
                outSelectAdapter.notifyDataSetChanged();
                inSelectAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String msg, Object[] objs) {
        super.onRequestError(requestCode, returnCode, msg, objs);
        loading.setVisibility(View.GONE);
        switch (requestCode) {
            case AddColor_Request:
                // Only the add-color request shows a failure toast; the loading view was already
                // hidden above.
                toastException();
                break;
        }
    }
}
