/*
 * Runs the captcha step of an authorization flow, showing either an image captcha decoded from
 * base64 or an SMS code field with a countdown button. Intent extras seed taskId, phaseStatus,
 * category, orgType, verifyType and captchaValue, and refreshCaptchaView shows the inputs that
 * match verifyType. Taps go to two presenters: VerifyPresenter submits or refreshes the code, and
 * SubmitSecurityPersenter resends the whole SecurityFund request. Their results come back through
 * showRefreshVeriCode, showSecurityFund and showSubmitVeriCode, which update the shared fields and
 * then redraw the inputs, open GrantSucceedActivity, or map an error code to a message. Once
 * locked is set, the commit button only closes the screen.
 */
package com.daldetro.xd.view.security;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.model.request.SecurityFund;
import com.daldetro.xd.model.response.RefreshVeriCodeEntity;
import com.daldetro.xd.model.response.SecurityFundResponse;
import com.daldetro.xd.model.response.SubmitVeriCodeEntity;
import com.daldetro.xd.presenter.ISubmitSecurity;
import com.daldetro.xd.presenter.IVerify;
import com.daldetro.xd.presenter.SubmitSecurityPersenter;
import com.daldetro.xd.presenter.VerifyPresenter;
import com.daldetro.xd.utils.Base64Utils;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.ViewUtils;
import com.daldetro.xd.widget.NyCompatEditText;
import com.daldetro.xd.widget.TimeButton;

public class VerifyActivity extends BaseActivity implements View.OnClickListener,
    ISubmitSecurity.IView, IVerify.IView {
  private NyCompatEditText smsCaptchaEdit;
  private ImageView captchaImage;
  private NyCompatEditText identifyCodeEdit;
  private TimeButton countdownButton;
  private Button commitButton;
  /**
   * Compared against imgType and smsType; refreshCaptchaView changes no visibility for any other
   * value.
   */
  private String verifyType = "img";
  /**
   * Countdown length in seconds, parsed only when verifyType is sms; refreshCaptchaView multiplies
   * it by 1000, so 60 becomes 60000.
   */
  private int waitSeconds;
  /**
   * Holds base64 image data that is decoded into captchaImage when the type is img.
   */
  private String captchaValue;//验证码
  /**
   * "01" makes the result handlers redraw the captcha inputs and "02" opens the success screen.
   */
  private String phaseStatus;//状态
  /**
   * Replaced by the server responses that carry one, and sent back with every refresh or submit
   * call.
   */
  private String taskId;
  private String orgType;//平台
  private String category;//公积金还是社保
  private final String imgType = "img";
  private final String smsType = "sms";
  /**
   * The request from the "data" extra, resent whole by the countdown button and by several error
   * paths to restart the flow.
   */
  private SecurityFund securityFund;
  //为 true 时提交按钮变为重新授权，点击即关闭此界面
  private boolean locked;

  private VerifyPresenter verifyPresenter;
  private SubmitSecurityPersenter submitPresenter;

  /**
   * bindViews must run before initData, because initData and refreshCaptchaView use the views it
   * assigns.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_verify);
    d(R.layout.layout_title);
    ViewUtils.setupTitleBar(g(), "验证码", new ViewUtils.OnTitleListener() {
      @Override public void onBackClick() {
        finish();
      }
    });
    bindViews();
    bindListeners();
    initData();
  }

  /**
   * Reads the extras, where orgType and category default to "00", then draws the first captcha;
   * getExtras() is dereferenced without a check.
   */
  private void initData() {
    verifyPresenter = new VerifyPresenter(this);
    submitPresenter = new SubmitSecurityPersenter(this);
    a(submitPresenter);
    a(verifyPresenter);
    Bundle bundle = getIntent().getExtras();
    securityFund = (SecurityFund) bundle.getSerializable("data");
    phaseStatus = bundle.getString("phaseStatus");
    orgType = bundle.getString("orgType", "00");
    category = bundle.getString("category", "00");
    verifyType = bundle.getString("type", "img");
    captchaValue = bundle.getString("value", "");
    taskId = bundle.getString("taskId", "");
    // Restores countdown state under the class name, the same key onPause and onDestroy save it
    // under, so a running countdown carries across recreation.
    countdownButton.restoreTime(this.getClass().getName());
    countdownButton.setTextSuffix("秒").setFinishText("重新获取");
    // Runs after bindListeners because Android's setOnClickListener makes a view clickable again;
    // in the other order the image would stay tappable for category "00".
    if (category.equals("00")) captchaImage.setClickable(false);
    if (verifyType.equals(smsType)) {
      // In sms mode the "waitSeconds" extra has to be a numeric string for this parse.
      waitSeconds = Integer.parseInt(bundle.getString("waitSeconds"));
    }
    refreshCaptchaView();
  }

  /**
   * Empties both inputs first so a stale code is never resubmitted, then shows one input set:
   * image plus text field for img, or code field plus countdown for sms.
   */
  private void refreshCaptchaView() {
    smsCaptchaEdit.setText("");
    identifyCodeEdit.setText("");
    if (verifyType.equals(imgType)) {
      smsCaptchaEdit.setVisibility(View.VISIBLE);
      captchaImage.setVisibility(View.VISIBLE);
      captchaImage.setImageBitmap(Base64Utils.base64ToBitmap(captchaValue));
      countdownButton.setText("获取验证码");
      identifyCodeEdit.setVisibility(View.GONE);
      countdownButton.setVisibility(View.GONE);
    }
    if (verifyType.equals(smsType)) {
      // Each sms redraw restarts the countdown with the latest waitSeconds, for example 90 seconds
      // gives 90000.
      countdownButton.setInterval(waitSeconds * 1000);
      countdownButton.startCountDown();
      identifyCodeEdit.setVisibility(View.VISIBLE);
      countdownButton.setVisibility(View.VISIBLE);
      smsCaptchaEdit.setVisibility(View.GONE);
      captchaImage.setVisibility(View.GONE);
    }
  }

  private void bindListeners() {
    captchaImage.setOnClickListener(this);
    countdownButton.setOnClickListener(this);
    commitButton.setOnClickListener(this);
  }

  private void bindViews() {
    smsCaptchaEdit = (NyCompatEditText) c(R.id.edt_msg_captcha);
    captchaImage = (ImageView) c(R.id.img_photo_captcha);
    identifyCodeEdit = (NyCompatEditText) c(R.id.identifiCode_et);
    countdownButton = (TimeButton) c(R.id.timer);
    commitButton = (Button) c(R.id.btn_commit);
  }

  /**
   * The image acts differently per category, and the countdown button does not request an SMS
   * directly: it resends securityFund, and showSecurityFund redraws and restarts the countdown
   * when the phase is "01".
   */
  @Override public void onClick(View v) {
    ClickLimitUtils.setViewClickLimit(v, 1000L);
    switch (v.getId()) {
      case R.id.img_photo_captcha:
        // Category "01" asks for a fresh image, while category "00" treats the tap as a submit.
        if ("00".equals(category)) {
          submitCode();
        } else if ("01".equals(category)) {
          verifyPresenter.refreshVeriCode(taskId, category, orgType);
        }
        break;
      case R.id.timer:
        submitPresenter.submitFund(securityFund);
        break;
      case R.id.btn_commit:
        // 锁定就是重新授权
        if (locked) {
          finish();
          return;
        }
        submitCode();
        break;
    }
  }

  /**
   * Takes the code from the visible field, with identifyCodeEdit winning if both are visible, and
   * strips spaces so "12 34" is sent as "1234". If neither field is visible the code stays null
   * and the empty-code message is shown.
   */
  private void submitCode() {
    String captcha = null;
    if (smsCaptchaEdit.getVisibility() == View.VISIBLE) {
      captcha = smsCaptchaEdit.getText().toString().replace(" ", "");
    }
    if (identifyCodeEdit.getVisibility() == View.VISIBLE) {
      captcha = identifyCodeEdit.getText().toString().replace(" ", "");
    }
    if (TextUtils.isEmpty(captcha)) {
      Toaster.a("验证码不能为空");
      return;
    }
    verifyPresenter.submitVeriCode(taskId, captcha, category, orgType);
  }

  /**
   * Saves the countdown under the same key that initData restores from, so returning to the screen
   * resumes the remaining time.
   */
  @Override protected void onPause() {
    super.onPause();
    if (countdownButton != null) {
      countdownButton.saveTimeAndLog(this.getClass().getName());
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (countdownButton != null) {
      countdownButton.saveTime(this.getClass().getName());
    }
  }

  /**
   * Takes the new taskId whatever the flag. Success ("0") swaps only the image and type, without
   * calling refreshCaptchaView, so identifyCodeEdit keeps its text. Any other flag resends
   * securityFund to restart the flow.
   */
  @Override public void showRefreshVeriCode(RefreshVeriCodeEntity entity) {
    smsCaptchaEdit.setText("");
    RefreshVeriCodeEntity.DataBean data = entity.getData();
    taskId = data.getTaskId();
    if ("0".equals(data.getSuccFlag())) {
      RefreshVeriCodeEntity.DataBean.Input inputBean = data.getInput();
      verifyType = inputBean.getType();
      captchaValue = inputBean.getValue();
      captchaImage.setImageBitmap(Base64Utils.base64ToBitmap(captchaValue));
    } else {
      submitPresenter.submitFund(securityFund);
    }
  }

  /**
   * On success, a phaseStatus already at "02" goes straight to the success screen. Otherwise
   * taskId and phaseStatus are replaced only by non-empty values, so blank fields keep the
   * previous ones, and only phase "01" redraws. Flag "1" goes to handleAuthError, and any other
   * flag is ignored.
   */
  @Override public void showSecurityFund(SecurityFundResponse securityFundResponse) {
    String chargeFlag = securityFundResponse.getData().getSuccFlag();
    if ("0".equals(chargeFlag)) {
      if ("02".equals(phaseStatus)) {
        openGrantSucceed();
      } else {
        identifyCodeEdit.setText("");
        smsCaptchaEdit.setText("");
        SecurityFundResponse.DataBean data = securityFundResponse.getData();
        String taskId = data.getTaskId();
        if (!TextUtils.isEmpty(taskId)) {
          this.taskId = taskId;
        }
        String phaseStatus = data.getPhaseStatus();
        if (!TextUtils.isEmpty(phaseStatus)) {
          this.phaseStatus = phaseStatus;
        }
        if ("01".equals(this.phaseStatus)) {
          // In phase "01" the response must carry input, since its value and type are read without
          // a null check.
          SecurityFundResponse.DataBean.Input input = data.getInput();
          captchaValue = input.getValue();
          verifyType = input.getType();
          if (verifyType.equals(smsType)) {
            waitSeconds = Integer.parseInt(input.getWaitSeconds());
          }
          refreshCaptchaView();
        }
      }
    } else if ("1".equals(chargeFlag)) {
      handleAuthError(category, securityFundResponse.getData().getErrorCode(),
          securityFundResponse.getData().getErrorMsg());
    }
  }

  /**
   * Input is read before the flag check, so captchaValue and waitSeconds are updated even on
   * failure; waitSeconds is parsed only when non-empty.
   */
  @Override public void showSubmitVeriCode(SubmitVeriCodeEntity veriCodeEntity) {
    SubmitVeriCodeEntity.DataBean data = veriCodeEntity.getData();
    String chargeFlag = data.getSuccFlag();
    SubmitVeriCodeEntity.DataBean.Input input = data.getInput();
    if (input != null) {
      captchaValue = input.getValue();
      if (!TextUtils.isEmpty(input.getWaitSeconds())) {
        waitSeconds = Integer.parseInt(input.getWaitSeconds());
      }
    }
    // A phase other than "01" or "02" leaves the screen unchanged.
    if ("0".equals(chargeFlag)) {
      String phaseStatus = data.getPhaseStatus();
      if (phaseStatus != null) {
        this.phaseStatus = phaseStatus;
      }
      if ("01".equals(this.phaseStatus)) {
        if (input != null) {
          if (input.getType() != null) {
            verifyType = input.getType();
          }
        }
        refreshCaptchaView();
      } else if ("02".equals(this.phaseStatus)) {
        openGrantSucceed();
      }
    } else if ("1".equals(chargeFlag)) {
      // phaseStatus is updated before handleSubmitError because its FULO-22201-10 branch checks
      // whether the phase is "01".
      String errorCode = data.getErrorCode();
      String errorMsg = data.getErrorMsg();
      String phaseStatus = data.getPhaseStatus();
      if (!TextUtils.isEmpty(phaseStatus)) {
        this.phaseStatus = phaseStatus;
      }
      handleSubmitError(errorCode, errorMsg, data, this);
    }
  }

  /**
   * Passes the category on and finishes, so going back skips this screen.
   */
  private void openGrantSucceed() {
    Bundle bundle = new Bundle();
    bundle.putString("category", category);
    a(GrantSucceedActivity.class, bundle);
    finish();
  }

  /**
   * Only orgType "01" is handled: category "00" uses the FULO codes and "01" the SELO codes. Most
   * codes call showLockedMessage and turn commit into re-authorize, while the others leave retry
   * open or reuse the success path.
   */
  private void handleSubmitError(String errorCode, String errorMsg, SubmitVeriCodeEntity.DataBean data, Context context) {
    if ("01".equals(orgType)) {
      if ("00".equals(category)) {
        switch (errorCode) {
          case "FULO_00402_20":
            showLockedMessage("暂不支持该城市公积金授权操作");
            break;
          case "FULO-20313-30":
          case "FULO-20322-30":
          case "FULO-22102-10":
          case "FULO-22102-15":
          case "FULO-22102-16":
          case "FULO-01400-30":
          case "FULO-01401-30":
          case "FULO-21302-30":
          case "FULO-20901-30":
          case "FUEX-20311-30":
            showLockedMessage("系统繁忙,请稍后重试");
            break;
          case "FULO-21301-30":
            showLockedMessage("系统维护中，请稍后重试");
            break;
          case "FULO-22001-10":
            showLockedMessage("密码输入错误");
            break;
          case "FULO-22108-10":
            showLockedMessage("账号输入错误");
            break;
          case "FULO-22111-10":
            showLockedMessage("账号或密码输入错误");
            break;
          case "FULO-22112-10":
            showLockedMessage("身份证号码输入错误");
            break;
          case "FULO-22109-10":
            showLockedMessage("账号与身份证号码不匹配，请重新输入");
            break;
          case "FULO-22202-10":
            showLockedMessage("验证码输入错误次数达到上限，请次日重新操作");
            break;
          case "FULO-22109-11":
            showLockedMessage("系统繁忙,请稍后重试");
            break;
          // A wrong code in phase "01" with no new input: for img, a non-cancelable dialog whose
          // confirm resends securityFund to get a new image; for sms, a toast and then
          // performClick on the countdown, which goes through onClick to submitFund.
          case "FULO-22201-10":
            if ("01".equals(phaseStatus)) {
              SubmitVeriCodeEntity.DataBean.Input input = data.getInput();
              if (input == null) {
                if (imgType.equals(verifyType)) {
                  Dialog.Builder builder = new Dialog.Builder(context);
                  builder.b(errorMsg);
                  builder.a("确定", new Dialog.OnClickListener() {
                    @Override public void onClick(Dialog dialog, View view) {
                      dialog.dismiss();
                      submitPresenter.submitFund(securityFund);
                    }
                  }).a(false);
                  builder.a().show();
                } else if (smsType.equals(verifyType)) {
                  Toaster.a(errorMsg);
                  countdownButton.performClick();
                }
              } else {
                // When the response carries input, the new image value is stored and the dialog's
                // confirm redraws with it; in sms mode only a message is shown.
                if (input != null) {
                  if (imgType.equals(verifyType)) {
                    captchaValue = data.getInput().getValue();
                    Dialog.Builder builder = new Dialog.Builder(context);
                    builder.b("验证码错误，请重新输入");
                    builder.a("确定", new Dialog.OnClickListener() {
                      @Override public void onClick(Dialog dialog, View view) {
                        refreshCaptchaView();
                        dialog.dismiss();
                      }
                    }).a(false);
                    builder.a().show();
                  } else if (smsType.equals(verifyType)) {
                    Toaster.a("验证码错误，请重新输入");
                  }
                }
              }
            } else {
              // 非验证码阶段按密码错误处理
              showLockedMessage("密码输入错误");
            }
            break;
          default:
            Toaster.a(errorMsg);
            break;
        }
      } else if ("01".equals(category)) {
        switch (errorCode) {
          case "SELO-10105-10":
            showLockedMessage("账号输入错误");
            break;
          case "SELO-10106-10":
            showLockedMessage("账号或密码输入错误 ");
            break;
          case "SELO-10104-10":
            showLockedMessage("密码输入错误 ");
            break;
          // These two SELO codes go the same way as a successful grant.
          case "SECR-30311-30":
            openGrantSucceed();
            break;
          case "SELO-10108-10":
            Toaster.a(errorMsg);
            break;
          case "SELO-10110-10":
            showLockedMessage("附加码输入错误");
            break;
          case "SELO-10109-10":
            openGrantSucceed();
            break;
          case "SELO-30109-30":
            showLockedMessage("验证码获取失败,请重新操作");
            break;
          case "SELO-20101-20":
          case "SELO-30999-30":
            showLockedMessage("系统繁忙,请稍后重试");
            break;
          case "SELO-20102-20":
          case "SELO-20103-20":
            showLockedMessage("系统维护中，请稍后重试");
            break;
          // Sets locked without relabeling the button, so the next commit tap closes the screen
          // while the label stays the same.
          case "SELO-10103-10":
            Toaster.a("验证码输入错误次数达到上限，请次日重新操作");
            locked = true;
            break;
          // Clears the SMS field and leaves locked unset so the user can type a new code.
          case "SELO-10102-10":
            identifyCodeEdit.setText("");
            Toaster.a(errorMsg);
            break;
          case "SELO-10101-10":
            // Like the FULO image case, confirming resends securityFund to start a new round.
            Dialog.Builder builder = new Dialog.Builder(getContext());
            builder.b(errorMsg);
            builder.a("确定", new Dialog.OnClickListener() {
              @Override public void onClick(Dialog dialog, View view) {
                submitPresenter.submitFund(securityFund);
                dialog.dismiss();
              }
            }).a(false);
            builder.a().show();
            break;
          default:
            Toaster.a(errorMsg);
            break;
        }
      }
    } else if ("00".equals(orgType)) {
    }
  }

  /**
   * Relabels the commit button and sets locked, so onClick's btn_commit branch finishes the screen
   * instead of submitting.
   */
  private void showLockedMessage(String errorMessage) {
    commitButton.setText("重新授权");
    locked = true;
    Toaster.a(errorMessage);
  }

  /**
   * Called for flag "1" from showSecurityFund. Both branches always lock the screen first, then
   * map known codes to a message, using the server's message for unknown codes. Category "01" uses
   * the SELO table, and any other category the FULO table.
   */
  public void handleAuthError(String category, String errorCode, String errorMessage) {
    if ("01".equals(category)) {
      commitButton.setText("重新授权");
      locked = true;
      String errMsg;
      switch (errorCode) {
        case "SELO-10104-10":
          errMsg = "密码错误，请重新输入";
          break;
        case "SELO-10108-10":
          errMsg = "无参保信息，请尝试其他方式登录";
          break;
        case "SELO-10110-10":
          errMsg = "附加码输入错误";
          break;
        case "SELO-10106-10":
          errMsg = "账号密码错误，请重新输入";
          break;
        case "SELO-10105-10":
          errMsg = "账号错误，请重新输入";
          break;
        case "SELO-20103-20":
          // Falls through on purpose, so this code shows two toasts: the request-failure message,
          // then the busy message from the next case.
          Toaster.a("请求失败，请重试");
          // fall through
        case "SELO-20101-20":
          errMsg = "官网系统繁忙,请稍后重试";
          break;
        case "SECR-30311-30":
        case "SELO-30999-30":
          errMsg = "授权失败，请重试";
          break;
        default:
          errMsg = errorMessage;
          break;
      }
      Toaster.a(errMsg);
    } else {
      commitButton.setText("重新授权");
      locked = true;
      String errMsg;
      switch (errorCode) {
        case "FULO_00402_20":
          errMsg = "暂不支持该城市公积金授权操作";
          break;
        case "FULO-20313-30":
        case "FULO-20322-30":
        case "FULO-22102-10":
        case "FULO-22102-15":
        case "FULO-22102-16":
        case "FULO-01400-30":
        case "FULO-01401-30":
        case "FULO-21302-30":
        case "FULO-20901-30":
        case "FUEX-20311-30":
          errMsg = "系统繁忙,请稍后重试";
          break;
        case "FULO-21301-30":
          errMsg = "系统维护中，请稍后重试";
          break;
        case "FULO-22001-10":
          errMsg = "密码错误，请重新输入";
          break;
        case "FULO-22108-10":
          errMsg = "账号输入错误";
          break;
        case "FULO-22111-10":
          errMsg = "账号或密码输入错误";
          break;
        case "FULO-22112-10":
          errMsg = "身份证号码输入错误";
          break;
        case "FULO-22109-10":
          errMsg = "账号与身份证号码不匹配，请重新输入";
          break;
        case "FULO-22109-11":
          errMsg = "系统繁忙,请稍后重试";
          break;
        default:
          errMsg = errorMessage;
          break;
      }
      Toaster.a(errMsg);
    }
  }
}
