/*
 * A start screen for registration with four actions: back, person sign-up, company sign-up, a
 * phone hotline, and bank details. The two sign-up choices open their own activity and close this
 * one, while the bank choice opens on top of it. The hotline choice shows a confirm dialog and
 * places the call only when OK is tapped.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.widget.ConfirmTelDialog;

public class RegActivity1 extends BaseActivity implements View.OnClickListener {
    private TextView ivback;
    private View peoplelayout, companylayout;
    private TextView tvtel;
    private TextView tvbank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_reg1_activity);
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        ivback = (TextView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        peoplelayout = findViewById(R.id.peoplelayout);
        peoplelayout.setOnClickListener(this);
        companylayout = findViewById(R.id.companylayout);
        companylayout.setOnClickListener(this);
        tvtel = (TextView) findViewById(R.id.tvtel);
        tvtel.setOnClickListener(this);
        tvbank = (TextView) findViewById(R.id.tvbank);
        tvbank.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivback: {
                finish();
            }
            break;
            case R.id.peoplelayout: {
                Intent intent = new Intent();
                intent.setClass(this, RegPeopleActivity.class);
                startActivity(intent);
                // Finishing here takes this chooser out of the back stack, so pressing back from
                // the sign-up screen does not return to it.
                finish();
            }
            break;
            case R.id.companylayout: {
                Intent intent = new Intent();
                intent.setClass(this, RegCompanyActivity.class);
                startActivity(intent);
                finish();
            }
            break;
            case R.id.tvtel: {
                ConfirmTelDialog dialog = new ConfirmTelDialog(this, R.style.confirmDialogStyle);
                // The dialog shows the same number that onOkClick dials; change both together.
                dialog.setTel("400-000-0000");
                dialog.show();
                dialog.setOnConfirmTelClickListener(new ConfirmTelDialog.onConfirmTelClickListener() {

                    @Override
                    public void onOkClick() {
                        AppHelper.makeCall(RegActivity1.this, "400-000-0000");
                    }

                    @Override
                    public void onCancelClick() {
                    }

                });
            }
            break;
            case R.id.tvbank: {
                Intent intent = new Intent();
                intent.setClass(this, RegBankInfoActivity.class);
                // There is no finish here, so back from the bank info screen returns to this
                // chooser.
                startActivity(intent);
            }
            break;
        }
    }
}
