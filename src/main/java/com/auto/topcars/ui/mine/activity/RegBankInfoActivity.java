/*
 * Shows bank information from a static layout, and its one control, the back button, only closes
 * the screen.
 */
package com.auto.topcars.ui.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;

public class RegBankInfoActivity extends BaseActivity {
    private TextView ivback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_reg_bankinfo_activity);
    }

    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        ivback = (TextView) findViewById(R.id.ivback);
        ivback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
