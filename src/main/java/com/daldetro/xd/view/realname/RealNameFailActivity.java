/*
 * Shows the result of a failed identity check. The title bar's back arrow finishes the screen, and
 * the text view shows the "renameResultMsg" string read through e().getString. The commit button
 * calls a(OCRScanIdCardActivity.class) and then finishes this screen.
 */
package com.daldetro.xd.view.realname;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;

public class RealNameFailActivity extends BaseActivity implements View.OnClickListener {

    private Button commitButton;
    private TextView resultText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_name_fail);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "身份认证", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        commitButton = (Button) c(R.id.btn_commit);
        resultText = (TextView) c(R.id.tv_result);
        String msg = e().getString("renameResultMsg");
        resultText.setText(msg);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_commit is handled, because this listener is set on that button alone.
        switch (v.getId()) {
            case R.id.btn_commit:
                a(OCRScanIdCardActivity.class);
                finish();
                break;
        }
    }
}
