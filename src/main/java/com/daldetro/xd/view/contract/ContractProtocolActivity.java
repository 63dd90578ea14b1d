/*
 * Lists the contract templates for the proCode and applySubNo in the launch bundle and forwards
 * the user to SMS verification. initData requests the templates, and showTemplate inflates one
 * clickable text view per template into the container, each opening that template's URL in
 * WebActivity. The agree button starts ContractMsgVerifyActivity for a result with the same
 * extras, and this screen finishes when that returns RESULT_OK.
 */
package com.daldetro.xd.view.contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.UrlConstans;
import com.daldetro.xd.model.response.ContTemplate;
import com.daldetro.xd.presenter.ContTemplatePresenter;
import com.daldetro.xd.presenter.IContTemplate;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.view.web.WebActivity;

import java.util.List;

public class ContractProtocolActivity extends BaseActivity implements View.OnClickListener, IContTemplate.IView {

  private LinearLayout container;
  private LayoutInflater inflater;
  private Button agreeButton;
  /**
   * Kept so the agree button can forward the launch extras, including custNo and auditId, which
   * ContractMsgVerifyActivity reads.
   */
  private Bundle args;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_protocol);
    d(R.layout.layout_title);

    ViewUtils.setupTitleBar(g(), R.drawable.left, "合同协议", "", new ViewUtils.OnTitleListener() {

      @Override public void onBackClick() {
        finish();
      }
    });
    initViews();
    bindClickListeners();
    initData();
  }

  private void initData() {
    args = e();
    String proCode = args.getString(getString(R.string.proCode));
    String applySubNo = args.getString(getString(R.string.applySubNo));
    ContTemplatePresenter presenter = new ContTemplatePresenter(this);
    a(presenter);
    presenter.loadTemplates(proCode, applySubNo);
  }

  private void bindClickListeners() {
    agreeButton.setOnClickListener(this);
  }

  private void initViews() {
    container = (LinearLayout) c(R.id.container);
    inflater = LayoutInflater.from(this);
    agreeButton = (Button) c(R.id.btn_agree);
  }

  @Override public void onClick(View v) {
    ClickLimitUtils.setViewClickLimit(v, 2000L);
    switch (v.getId()) {
      case R.id.btn_agree:
        Intent intent = new Intent(this, ContractMsgVerifyActivity.class);
        intent.putExtras(args);
        // Request code 200 is not checked in onActivityResult; any result equal to RESULT_OK
        // closes this screen.
        startActivityForResult(intent, 200);
        break;
      default:
        break;
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      finish();
    }
  }

  @Override public void showTemplate(ContTemplate bean) {
    if (bean != null && bean.getData() != null) {
      final List<ContTemplate.DataBean> templates = bean.getData();
      if (templates.size() > 0) {
        for (int i = 0; i < templates.size(); i++) {
          String contName = templates.get(i).getContName();
          TextView b;
          // The first row uses the layout without the top margin and every later row uses the
          // margin layout, which spaces the rows apart.
          if (i == 0) {
            b = (TextView) inflater.inflate(R.layout.tv_protocol_name_list, container, false);
          } else {
            b = (TextView) inflater.inflate(R.layout.tv_protocol_name_list_with_margin, container, false);
          }
          b.setText(contName);
          // The tag holds the row's index, which the shared click code reads back to find its
          // template in the captured list.
          b.setTag(i);

          b.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
              ClickLimitUtils.setViewClickLimit(v, 2000L);
              // getTag returns the boxed Integer set above, and the cast unboxes it.
              int number = (int) v.getTag();
              ContTemplate.DataBean dataBean = templates.get(number);
              dataBean.getContName();
              // Only the template URL is passed to WebActivity, wrapped in the bundle built by
              // UrlConstans.buildWebBundle.
              Bundle bundle = UrlConstans.buildWebBundle(dataBean.getTemplateUrl());
              a(WebActivity.class, bundle);
            }
          });
          container.addView(b);
        }
      } else {
        // An empty list shows a toast; null data shows nothing at all.
        Toaster.a("协议查询为空！");
      }
    }
  }
}
