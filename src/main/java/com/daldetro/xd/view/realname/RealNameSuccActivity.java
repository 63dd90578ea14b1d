/*
 * Shows the success screen: it decodes the image file whose path is read from e() under "img" and
 * puts it in the ImageView. Both the back arrow and the commit button simply finish the screen.
 */
package com.daldetro.xd.view.realname;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.utils.ViewUtils;

public class RealNameSuccActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_real_name_succ);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "身份认证", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        ImageView imageView = (ImageView) c(R.id.iv);
        // decodeFile returns null when the path cannot be decoded, and setImageBitmap(null) then
        // leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(e().getString("img"));
        imageView.setImageBitmap(bitmap);

        Button commitButton = (Button) c(R.id.btn_commit);
        commitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only btn_commit has this listener, so this single case covers every click.
        switch (v.getId()) {
            case R.id.btn_commit:
                finish();
                break;
        }
    }
}
