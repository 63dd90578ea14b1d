/*
 * Confirmation screen shown after a credit application is submitted. Its title bar gets no back
 * listener. Its determine click handler, whose View parameter fits an XML onClick attribute,
 * returns to MainActivity.
 */
package com.daldetro.xd.view.creditawarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.MainActivity;

/**
 * 授信申请完成
 *
 */
public class CreditAwardingSucceedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_succeed);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "提交成功", "", null);
    }

    private void goToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity, so back
        // from the main screen doesn't return to the application flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //确定
    public void determine(View view) {
        goToMain();
    }
}
