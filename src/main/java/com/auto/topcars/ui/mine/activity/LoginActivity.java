/*
 * Signs a member in: the login tap checks the phone number and password, posts them under
 * Login_Request, and a successful response is stored field by field through SPUserHelper. After
 * that the screen returns RESULT_OK and finishes. The loading view is shown just before the post
 * and hidden in both response callbacks. The other two text buttons open registration and password
 * recovery with plain startActivity, and a later intent carrying from=reg closes this screen the
 * same way a login does.
 */
package com.auto.topcars.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.base.StringHashMap;
import com.auto.topcars.entity.MemberEntity;
import com.auto.topcars.jsonParser.LoginParser;
import com.auto.topcars.utils.AppHelper;
import com.auto.topcars.utils.SPUserHelper;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the login post; onRequestSucceed matches on it, so it must differ from any
     * other code this screen sends.
     */
    private final int Login_Request = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_login_activity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a re-delivered intent whose "from" extra equals "reg" (sent by a finished
        // registration, which stored the member) closes this screen as a login does. Any other
        // new intent is ignored.
        if ("reg".equals(intent.getStringExtra("from"))) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private EditText etphone;
    private EditText etpwd;
    private TextView tvreg;
    private TextView tvfindpwd;
    private TextView tvlogin;

    private View loading;
    @Override
    protected void fillStaticUI() {
        super.fillStaticUI();
        // Only the three text buttons get click listeners; the two fields are read only when login
        // is tapped.
        etphone = (EditText) findViewById(R.id.etphone);
        etpwd = (EditText) findViewById(R.id.etpwd);
        tvreg = (TextView) findViewById(R.id.tvreg);
        tvreg.setOnClickListener(this);
        tvfindpwd = (TextView) findViewById(R.id.tvfindpwd);
        tvfindpwd.setOnClickListener(this);
        tvlogin = (TextView) findViewById(R.id.tvlogin);
        tvlogin.setOnClickListener(this);

        loading = findViewById(R.id.loading);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvlogin:
                String phone = etphone.getText().toString();
                // A number failing AppHelper.getIsPhone stops here with a toast, so no request is
                // sent and the password is not checked.
                if (!AppHelper.getIsPhone(phone)) {
                    toast("请输入正确的手机号");
                    break;
                }
                String pwd = etpwd.getText().toString();
                // Only an empty password is rejected; one made of spaces passes and is sent as
                // typed.
                if (pwd.equals("")) {
                    toast("请输入密码");
                    break;
                }
                loading.setVisibility(View.VISIBLE);
                StringHashMap params = new StringHashMap();
                params.put("telephone", phone);
                params.put("password", pwd);
                // The form keys telephone and password carry the raw input; LoginParser turns the
                // reply into the result read back in onRequestSucceed.
                doPostRequest(Login_Request, UrlHelper.makeLoginUrl(), params, LoginParser.class);
                break;
            case R.id.tvreg:
                Intent intentReg = new Intent();
                intentReg.setClass(this, RegActivity1.class);
                startActivity(intentReg);
                break;
            case R.id.tvfindpwd:
                Intent intentFind = new Intent();
                intentFind.setClass(this, FindPwd1Activity.class);
                startActivity(intentFind);
                break;
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs) {
        loading.setVisibility(View.GONE);
        super.onRequestSucceed(requestCode, responseEntity, objs);
        switch (requestCode) {
            case Login_Request:
                // The cast relies on LoginParser producing a MemberEntity for this request code.
                MemberEntity entity = (MemberEntity) responseEntity.getResult();
                // Each of the seven values gets its own commit; MineActivity reads MemberType from
                // this store on every resume to decide which entries to show.
                SPUserHelper.getInstance().commitInt("MemberID", entity.getMemberID());
                SPUserHelper.getInstance().commitString("MemberName", entity.getMemberName());
                SPUserHelper.getInstance().commitInt("MemberType", entity.getMemberType());
                SPUserHelper.getInstance().commitInt("MemberIsPay", entity.getMemberIsPay());
                SPUserHelper.getInstance().commitString("MemberPhone", entity.getMemberPhone());
                SPUserHelper.getInstance().commitString("MemberPhoto", entity.getMemberPhoto());
                SPUserHelper.getInstance().commitString("MemberToken", entity.getMemberToken());

                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        loading.setVisibility(View.GONE);
        // Return codes -9 and -10 get fixed messages for a wrong password and an unregistered
        // number; any other code shows the server's message as is.
        if(returnCode == -9)
            toast("密码输入错误");
        else if(returnCode == -10)
            toast("您的手机号暂未注册");
        else
            toast(message);
    }
}
