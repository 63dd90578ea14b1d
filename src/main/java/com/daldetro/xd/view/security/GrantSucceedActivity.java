/*
 * Shows the authorization-success screen: it sets up a titled bar with its back icon hidden, and
 * reads the "category" extra from the launching bundle.
 */
package com.daldetro.xd.view.security;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;

public class GrantSucceedActivity extends BaseActivity {

    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant_succeed);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "授权", "", null);
        category = (String) e().get("category");
        // The view with id layout_title_ivBack is hidden, so the title bar shows no back icon
        // here.
        ImageView rightIvTitle = (ImageView) g().findViewById(R.id.layout_title_ivBack);
        rightIvTitle.setVisibility(View.GONE);
    }

    /**
     * Takes a View, the signature Android uses for layout onClick handlers; its body is empty.
     */
    public void loginOut(View view) {
    }
}
