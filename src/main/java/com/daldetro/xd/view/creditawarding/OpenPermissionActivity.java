/*
 * Tells the user which required authorizations were refused and sends them to the system settings.
 * onCreate sets up the title bar and then calls showPermissions. showPermissions adds one centered
 * TextView per name from the "perMissonNameList" string list in the extras bundle.
 * GoOpenPermission opens the app-details settings screen for a fixed package and closes this
 * screen.
 */
package com.daldetro.xd.view.creditawarding;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 跳转设置权限页面
 *
 */
public class OpenPermissionActivity extends BaseActivity {
    LinearLayout permissionContainer;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        d(R.layout.layout_title);
        // The container must be found before showPermissions runs, because that method adds its
        // rows to it.
        permissionContainer = findViewById(R.id.ll_conview);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "开启权限", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                OpenPermissionActivity.this.finish();
            }
        });
        showPermissions();
    }

    public void showPermissions(){

        Bundle bundle = e();
        ArrayList<String> perMissonNameList = bundle.getStringArrayList("perMissonNameList");
        // A missing or empty list returns before any row is added, leaving the container as the
        // layout defines it.
        if ( perMissonNameList == null ||perMissonNameList.size() == 0) {return;}

        for(String notPermission : perMissonNameList){
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            // LayoutParams margins are raw pixels, so the gap between names varies with screen
            // density.
            lp.topMargin = 10;
            textView.setLayoutParams(lp);
            textView.setText(notPermission);
            // Names appear in list order, one row each, with duplicates shown as often as they
            // occur.
            permissionContainer.addView(textView);
        }
    }

    public void GoOpenPermission(View view) {

        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package name is a fixed string rather than one read from the context, so settings
        // always opens for "com.daldetro.xd".
        Uri uri = Uri.fromParts("package", "com.daldetro.xd", null);
        intent.setData(uri);
        this.startActivity(intent, null);

        // Finishing right after starting settings means that coming back from settings lands on
        // the screen that opened this one, not here.
        finish();
    }
}
