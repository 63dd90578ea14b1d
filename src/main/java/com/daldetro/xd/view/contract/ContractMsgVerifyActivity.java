/*
 * Handles the SMS-code step before a contract is signed. On start it requests bank verification
 * data (mobile, card number, cert code, name) and keeps it in fields. The timer button sends a
 * pre-sign request whose response starts the countdown and stores orderNo and signFlag. The agree
 * button sends the typed code with those values to pay-sign, whose signNo goes with the launch
 * bundle's auditId into the contract draft submission. A successful draft sets RESULT_OK, opens
 * ContractSuccActivity and finishes, while resetDraft forces the user to request a new code.
 */
package com.daldetro.xd.view.contract;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.toaster.Toaster;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.ContDraftEntity;
import com.daldetro.xd.model.response.GetBankVerifyNewResponse;
import com.daldetro.xd.model.response.PaySignResponse;
import com.daldetro.xd.model.response.PrePaySignResponse;
import com.daldetro.xd.presenter.ContDraftPresenter;
import com.daldetro.xd.presenter.IContDraft;
import com.daldetro.xd.presenter.login.GetBankVerifyNewPresenter;
import com.daldetro.xd.presenter.login.IGetBankVerifyNew;
import com.daldetro.xd.presenter.pay.IPaySign;
import com.daldetro.xd.presenter.pay.IPrePaySign;
import com.daldetro.xd.presenter.pay.PaySignPresenter;
import com.daldetro.xd.presenter.pay.PrePaySignPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.TimeButton;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContractMsgVerifyActivity extends BaseActivity
    implements View.OnClickListener, IContDraft.IView, IGetBankVerifyNew.IView, IPaySign.IView, IPrePaySign.IView {

  private ContDraftPresenter contDraftPresenter;
  private String mobile;
  private String bankCardNo;
  private String certCode;
  private String custName;
  private String custNo;
  private String orderNo;
  private String signFlag;
  private TimeButton timerButton;
  private Button agreeButton;
  private NyCompatEditText codeInput;
  private TextView phoneNoticeView;
  private Bundle args;
  private GetBankVerifyNewPresenter bankVerifyPresenter;
  private PaySignPresenter paySignPresenter;
  private PrePaySignPresenter prePaySignPresenter;
  private Disposable textWatchDisposable;
  /**
   * A marker stored in orderNo by resetDraft; onClick compares orderNo with it to refuse a submit
   * until a new code has been requested.
   */
  private String invalidCodeMarker = "error20180820";//检查短信验证码 用的

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract_msg_verify);
    d(R.layout.layout_title);

    ViewUtils.setupTitleBar(g(), R.drawable.left, "填写验证码", "", new ViewUtils.OnTitleListener() {

      @Override public void onBackClick() {
        finish();
      }
    });
    initViews();
    bindClickListeners();
    initData();
  }

  private void initViews() {
    timerButton = (TimeButton) c(R.id.timer);
    agreeButton = (Button) c(R.id.btn_agree);
    codeInput = (NyCompatEditText) c(R.id.et_identifiCode);
    phoneNoticeView = (TextView) c(R.id.tv_phoneNotice);
  }

  private void bindClickListeners() {
    timerButton.setOnClickListener(this);
    agreeButton.setOnClickListener(this);
  }

  private void initData() {
    args = e();
    custNo = args.getString(getString(R.string.custNo));

    // The countdown runs 120 * 1000 = 120000 ms, shows the seconds suffix while running, and shows
    // the finish text once it ends.
    timerButton.setTextSuffix("秒").setFinishText("重新获取").setInterval(120 * 1000L);

    contDraftPresenter = new ContDraftPresenter(this);
    bankVerifyPresenter = new GetBankVerifyNewPresenter(this);
    prePaySignPresenter = new PrePaySignPresenter(this);
    paySignPresenter = new PaySignPresenter(this);
    a(contDraftPresenter, bankVerifyPresenter, prePaySignPresenter, paySignPresenter);

    // Sent right away, so that mobile, bankCardNo, certCode and custName are filled before the
    // user taps the timer; if that response has no data, they stay null.
    bankVerifyPresenter.requestBankVerify(
        DataContans.getBankCardNumber(),
        DataContans.getIdNumber());

    // Each text change re-evaluates the agree button. The subscription's Disposable is kept so
    // that onDestroy can stop the watcher.
    RxTextView.textChanges(codeInput).subscribe(new Observer<Object>() {

      @Override public void onSubscribe(Disposable d) {
        textWatchDisposable = d;
      }

      @Override public void onNext(Object o) {
        // The Observer is typed as Object, so each emitted value is cast back to CharSequence.
        updateSubmitButton((CharSequence) o);
      }

      @Override public void onComplete() {
      }

      @Override public void onError(Throwable e) {
      }
    });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (timerButton != null) {
      // The remaining countdown is saved under this class's name, both here and in onPause.
      timerButton.saveTime(getClass().getName());
    }
    // textWatchDisposable is assigned in onSubscribe during initData, which onCreate always runs.
    textWatchDisposable.dispose();
  }

  @Override protected void onPause() {
    super.onPause();
    if (timerButton != null) {
      timerButton.saveTimeAndLog(getClass().getName());
    }
  }

  @Override public void onClick(View v) {
    ClickLimitUtils.setViewClickLimit(v, 2000L);

    switch (v.getId()) {
      case R.id.btn_agree:
        // A null orderNo means no pre-sign response has arrived yet, so there is nothing to
        // confirm the code against.
        if (orderNo == null) {
          Toaster.a("请获取短信验证码！");
          return;
        }

        if (invalidCodeMarker.equals(orderNo)) {
          Toaster.a("请重新获取短信验证码！");
          return;
        }

        // c is cleared before the pay-sign request and set back to true in showDraft.
        c = false;
        // The typed code is sent together with orderNo and signFlag from the pre-sign response and
        // with mobile from the bank verification response.
        paySignPresenter.requestPaySign(codeInput.getText().toString(), orderNo, mobile, signFlag);
        break;
      case R.id.timer:
        // These values come from showBankVerify; they are null if that response has not arrived or
        // had no data.
        prePaySignPresenter.requestPrePaySign(custName, certCode, bankCardNo, custNo, mobile);
        break;
    }
  }

  private void updateSubmitButton(CharSequence s) {
    // Enabled only with at least one character. For example, clearing the field gives length 0,
    // which disables the button and switches it to the bg_btn background.
    agreeButton.setEnabled(s.length() >= 1);
    agreeButton.setBackgroundResource(s.length() >= 1 ? R.drawable.commit_btn_bg : R.drawable.bg_btn);
  }

  @Override public void showBankVerify(GetBankVerifyNewResponse bean) {
    if (bean != null && bean.getData() != null) {
      GetBankVerifyNewResponse.DataBean dataBean = bean.getData();
      phoneNoticeView.setText("验证码已发送至" + StringUtil.maskPhoneNumber(dataBean.getMobile()));
      // mobile is also used by both sign requests and by the draft submission.
      this.mobile = dataBean.getMobile();
      this.bankCardNo = dataBean.getBankCardNo();
      this.certCode = dataBean.getCertCode();
      this.custName = dataBean.getCustName();
    }
  }

  @Override public void showPrePaySign(PrePaySignResponse bean) {
    phoneNoticeView.setVisibility(View.VISIBLE);
    // The countdown starts even when the response has no data, and in that case orderNo and
    // signFlag keep their earlier values.
    timerButton.startCountDown();
    if (bean != null && bean.getData() != null) {
      PrePaySignResponse.DataBean dataBean = bean.getData();
      orderNo = dataBean.getOrderNo();
      signFlag = dataBean.getSignFlag();
    }
  }

  @Override public void showPaySign(PaySignResponse bean) {
    // auditId comes from the bundle that started this screen, which ContractProtocolActivity
    // passes on unchanged.
    String auditId = args.getString(getString(R.string.auditId));
    PaySignResponse.DataBean data = bean.getData();
    // signNo is null when the response has no data, and the draft is still submitted with it.
    String signNo = data != null ? data.getSignNo() : null;
    contDraftPresenter.submitContDraft(auditId, certCode, bankCardNo, mobile, signNo);
  }

  @Override public void showDraft(ContDraftEntity bean) {
    c = true;
    i();
    // RESULT_OK is set before finishing so that ContractProtocolActivity, which started this
    // screen for a result, closes itself too.
    setResult(RESULT_OK);
    a(ContractSuccActivity.class);
    finish();
  }

  @Override public void resetDraft() {
    // Resetting the timer lets a new code be requested, clearing the input disables agree through
    // the text watcher, and the marker in orderNo blocks a submit with the old order.
    timerButton.reset();
    codeInput.setText(null);
    orderNo = invalidCodeMarker;
  }
}
