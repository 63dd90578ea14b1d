/*
 * Runs real-name identity checks: the user scans the front and back of an ID card, and submitting
 * then either sends the card data straight away or first runs a liveness check. Card scans and the
 * liveness check start with startActivityForResult. onActivityResult sends request code 0 to
 * handleScanResult and code 1 to handleLivenessResult. Scan results fill shared fields (card text,
 * image paths, image sources) that both submit paths read later, so commit stays disabled until
 * both sides are scanned. Each submit uploads the stored images in parallel with an RxJava zip,
 * then passes the returned URLs to a presenter whose callbacks close the loading dialog and finish
 * the screen.
 */
package com.daldetro.xd.view.realname;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.FileUtils;
import com.acmenxd.frame.utils.PermissionsUtils;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.UpLoadImageEntity;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.presenter.IRxUpLoadImagePresenter;
import com.daldetro.xd.presenter.IUpdateOcrVerifyInfo;
import com.daldetro.xd.presenter.RxUpLoadImagePresenter;
import com.daldetro.xd.presenter.UpdateOcrVerifyPresenter;
import com.daldetro.xd.presenter.realname.IRealNameVerify;
import com.daldetro.xd.presenter.realname.RealNameVerifyPresenter;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.DialogUtils;
import com.daldetro.xd.utils.PermissionUtil;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.ToDoListener;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.utils.ViewUtils;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.liveness.motion.util.Settings;
import com.sensetime.sample.common.idcard.IdCardActivity;
import com.sensetime.sample.common.idcard.IdCardUtil;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

/**
 * @describe 扫描身份证（自动填充）
 */
@SuppressLint("CheckResult")
public class OCRScanIdCardActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, IRxUpLoadImagePresenter.IView, IUpdateOcrVerifyInfo.IView, IRealNameVerify.IView {

    /**
     * Set once in initData from DataContans.isRealNameVerified(); when true, commit uploads only
     * the card images and info and skips the liveness step, and the button reads 提交.
     */
    private boolean submitOnly; // 是否只提交


    RxUpLoadImagePresenter uploadPresenter; // 上传图片
    UpdateOcrVerifyPresenter updateVerifyPresenter; // 提交信息
    public Dialog loadingDialog;

    /**
     * Each subscription is kept so onDestroy can dispose it: verify comes from submitVerify,
     * finish from the timer in showOcrVerifyInfo, liveness from handleLivenessResult.
     */
    private Disposable verifyDisposable;
    private Disposable finishDisposable;
    private Disposable livenessDisposable;
    private RealNameVerifyPresenter realNameVerifyPresenter;


    private ImageView frontImageView, backImageView,frontForegroundView,backForegroundView;
    private TextView frontDesText,backDesText,notifyText;
    private TextView nameText, cardNumberText;
    Button commitButton;

    private Drawable foregroundDrawable;

    private View nameLine, cardNumberLine;
    /**
     * Set from scan results and later opened with new File in both submit paths;
     * updateCommitButton keeps commit disabled until both are non-empty.
     */
    private String frontImagePath, backImagePath;//身份证照片

    private String name; // 姓名
    private String sex; // 性别
    private String cardNumber; // 身份证号
    private String nation; // 民族
    private String birthday; // 生日
    private String address; // 地址
    private String authority; // 签发机关
    private String validPeriod; // 有效期


    /**
     * These URLs are written inside the zip functions from the upload responses and read
     * afterwards in the main-thread subscribers.
     */
    private String frontImageUrl; // 身份证正面图片地址
    private String backImageUrl; // 身份证反面图片地址
    private String livePicUrl;





    /**
     * Display text made by parseIdCardSource from each scan result; sent along with both
     * verification requests.
     */
    private String frontImageSource;
    private String backImageSource;

    /**
     * Both permissions are requested together; requestPermissions treats the array length as the
     * number of callbacks to wait for.
     */
    String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * findViews must run before bindListeners and initData, because both use the view fields and
     * initData may relabel commitButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocrscan_id_card);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), R.drawable.left, "身份认证", "", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        findViews();
        bindListeners();
        initData();
    }


    /**
     * Builds the presenters with this activity as their view, loads the overlay drawable used
     * after a scan, and picks the submit mode.
     */
    private void initData() {
        foregroundDrawable = getResources().getDrawable(R.drawable.foreground_idcard);
        uploadPresenter = new RxUpLoadImagePresenter(this);
        updateVerifyPresenter = new UpdateOcrVerifyPresenter(this);
        realNameVerifyPresenter=new RealNameVerifyPresenter(this);
        a(uploadPresenter, updateVerifyPresenter,realNameVerifyPresenter);
        // Read only here, so the mode stays fixed for the life of this screen.
        submitOnly = DataContans.isRealNameVerified();
        // One dialog is created and reused; the submit paths show it, and presenter callbacks and
        // error handlers dismiss it.
        loadingDialog = DialogUtils.createMessageDialog(this, "身份认证中，请耐心等待！");
        if (submitOnly) {
            commitButton.setText("提交");
        }
    }

    private void bindListeners() {
        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        frontForegroundView.setOnClickListener(this);
        backForegroundView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        nameText.setOnFocusChangeListener(this);
        cardNumberText.setOnFocusChangeListener(this);
    }

    private void findViews() {
        frontImageView = (ImageView) c(R.id.iv_front);
        backImageView = (ImageView) c(R.id.iv_back);
        frontForegroundView = (ImageView) c(R.id.iv_frontForeground);
        backForegroundView = (ImageView) c(R.id.iv_backForeground);
        nameText = (TextView) c(R.id.tv_name);
        nameLine = c(R.id.view_one);
        cardNumberLine = c(R.id.view_two);
        cardNumberText = (TextView) c(R.id.tv_cardNumber);
        commitButton = (Button) c(R.id.btn_commit);
        frontDesText=(TextView) c(R.id.tv_frontDes);
        backDesText=(TextView) c(R.id.tv_backDes);
        notifyText=(TextView) c(R.id.tv_notify);
    }

    /**
     * Records which side the next scan targets. It must be set before requesting permissions,
     * because startIdCardScan runs later through the granted-listener chain and reads it then.
     */
    private int cardSide = CardSide.FRONT;  // 0：正面扫描  1: 背面扫描

    static class CardSide {
        static final int FRONT = 0;
        static final int BACK = 1;

    }

    /**
     * Every tapped view is locked for 2000 ms through ClickLimitUtils. Commit goes ahead only when
     * the name field is non-empty and the number passes StringUtil.isIdCardNumber; otherwise it
     * shows a format toast and returns.
     */
    @Override
    public void onClick(View v) {
        ClickLimitUtils.setViewClickLimit(v, 2000);
        switch (v.getId()) {
            case R.id.btn_commit:
                if (nameText.getText().length() > 0 && StringUtil.isIdCardNumber(cardNumberText.getText().toString())) {
                    if (submitOnly) {
                        submitVerify();
                    } else {
                        // Liveness chain: a confirm dialog explains the portrait check, then both
                        // permissions are requested, then camera availability is checked. Only
                        // when all of these pass does startLiveness run; an unusable camera goes
                        // to cameraDeniedListener.
                        DialogUtils.showConfirmDialogWithInt(OCRScanIdCardActivity.this, Gravity.START, "肖像认证需要获取您的摄像头权限，请保证光线充足，勿背光！请按照提示进行操作！", true, "我知道了", new ToDoListener() {
                            @Override
                            public void execute() {
                                requestPermissions(permissions, new ToDoListener() {
                                    @Override
                                    public void execute() {
                                        PermissionUtil.isCameraAvailable(cameraDeniedListener,new ToDoListener(){
                                            @Override
                                            public void execute() {
                                                startLiveness();
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    }
                } else {
                    Toaster.show("身份证格式不正确");
                    return;
                }
                break;
            // Tapping either the photo or its overlay selects the same side.
            case R.id.iv_frontForeground:
            case R.id.iv_front:
                cardSide = CardSide.FRONT;
                requestPermissions(permissions, requestPermissionListener);
                break;
            case R.id.iv_backForeground:
            case R.id.iv_back:
                cardSide = CardSide.BACK;
                requestPermissions(permissions, requestPermissionListener);
                break;

        }
    }


    /**
     * Voice prompts follow the "notice" preference, which defaults to true; difficulty and motion
     * sequences come from Settings. Request code 1 routes the result to handleLivenessResult.
     */
    private void startLiveness() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean enableSound = preferences.getBoolean("notice", true);
        Intent intent = new Intent(OCRScanIdCardActivity.this, MotionLivenessActivity.class);
        intent.putExtra("extra_difficulty", Settings.INSTANCE.getDifficulty(getApplicationContext()));
        intent.putExtra("extra_voice", enableSound);
        intent.putExtra("extra_sequences", Settings.INSTANCE.getSequencesInt(getApplicationContext()));
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.right_in, R.anim.hold);

    }



    /**
     * Goes ahead only when the on-screen name and number equal the stored real-name values. The
     * number is compared after a lowercase x is replaced by X, so a scanned "...123x" matches a
     * stored "...123X"; the name must match exactly. The stored values, not the screen text, are
     * sent.
     */
    private void submitVerify() {
        final String realName = DataContans.getRealName();
        final String idNumber = DataContans.getIdNumber();
        boolean nameMatch = realName.equals(nameText.getText().toString());
        boolean numberMatch = idNumber.equals(cardNumberText.getText().toString().replace("x", "X"));
        if (nameMatch && numberMatch) {
            loadingDialog.show();
            Observable front = uploadPresenter.uploadImage(new File(frontImagePath)).subscribeOn(Schedulers.io());
            Observable back = uploadPresenter.uploadImage(new File(backImagePath)).subscribeOn(Schedulers.io());

            // zip waits for both uploads and emits one Boolean. Both codes must be 100000 for the
            // URLs to be recorded and true to be returned. Otherwise the dialog is dismissed and
            // the front response's message is shown first, and the back one only when the front
            // succeeded.
            verifyDisposable = Observable.zip(front, back, new BiFunction<UpLoadImageEntity, UpLoadImageEntity, Boolean>() {
                @Override
                public Boolean apply(UpLoadImageEntity frontEntity, UpLoadImageEntity backEntity) throws Exception {
                    if (frontEntity.getCode() == 100000 && backEntity.getCode() == 100000) {
                        frontImageUrl = frontEntity.getData().getImgUrl();
                        backImageUrl = backEntity.getData().getImgUrl();
                        return true;
                    } else if (frontEntity.getCode() != 100000) {
                        loadingDialog.dismiss();
                        Toaster.show(frontEntity.getMsg());
                        return false;
                    } else if (backEntity.getCode() != 100000) {
                        loadingDialog.dismiss();
                        Toaster.show(backEntity.getMsg());
                        return false;
                    }
                    return null;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // On true the presenter's answer arrives in showOcrVerifyInfo, which dismisses
                    // the dialog; on false the dialog was already dismissed inside the zip
                    // function.
                    if (aBoolean) {
                        updateVerifyPresenter.updateOcrVerifyInfo(realName, idNumber, sex, nation, birthday, address, authority, validPeriod, frontImageUrl, backImageUrl, frontImageSource, backImageSource);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // An upload that gets no answer closes the dialog, so submit can be tapped again.
                    loadingDialog.dismiss();
                    throwable.printStackTrace();
                }
            });
        } else {
            Toaster.show("身份证信息与实名认证信息不一致，请重试!");
        }
    }


    /**
     * Both sides use scan mode 1, with side 1 for front and 2 for back. The front mask is 0xFF
     * with bits 6 and 7 cleared, which is 0x3F (63); the back mask is bits 6 and 7 only, 0xC0
     * (192). The two masks are complementary and together cover 0xFF. Request code 0 routes the
     * result to handleScanResult.
     */
    private void startIdCardScan() {
        Intent intent = new Intent(this, IdCardActivity.class);
        switch (cardSide) {
            case CardSide.FRONT:
                intent.putExtra("extra_scan_mode", 1);
                intent.putExtra("extra_scan_side", 1);
                intent.putExtra("extra_key_require", 0xFF & ~(1 << 6) & ~(1 << 7));
                break;
            case CardSide.BACK:
                intent.putExtra("extra_scan_mode", 1);
                intent.putExtra("extra_scan_side", 2);
                intent.putExtra("extra_key_require", (1 << 6) + (1 << 7));
                break;
        }
        startActivityForResult(intent, 0);
    }

    /**
     * Other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0: // 光学识别
                handleScanResult(resultCode, data);
                break;
            case 1: //活体识别
                handleLivenessResult(resultCode, data);
                break;
        }
    }

    /**
     * RESULT_OK uploads the liveness picture with the two card images. Result code 3 opens the
     * camera settings dialog. Any other result, cancel included, goes to the fail screen and
     * finishes this activity.
     */
    private void handleLivenessResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                loadingDialog.show();
                // The "firstPic" byte array and the name "livePic" are passed to FileUtils.a, and
                // the File it returns is uploaded first.
                File file = FileUtils.a(data.getByteArrayExtra("firstPic"), "livePic");
                Observable livePic = uploadPresenter.uploadImage(file).subscribeOn(Schedulers.io());
                Observable front = uploadPresenter.uploadImage(new File(frontImagePath)).subscribeOn(Schedulers.io());
                Observable back = uploadPresenter.uploadImage(new File(backImagePath)).subscribeOn(Schedulers.io());
                // All three codes must be 100000 for the URLs to be recorded and true to be
                // returned. Otherwise checkUploadResult runs on the liveness, front and back
                // responses in that order and stops at the first one that navigated away. Every
                // non-success path returns false, so no presenter call is made.
                livenessDisposable = Observable.zip(livePic, front, back, new Function3<UpLoadImageEntity, UpLoadImageEntity, UpLoadImageEntity, Boolean>() {
                    @Override
                    public Boolean apply(UpLoadImageEntity livePicEntity, UpLoadImageEntity frontEntity, UpLoadImageEntity backEntity) throws Exception {
                        if (livePicEntity.getCode() == 100000 && frontEntity.getCode() == 100000 && backEntity.getCode() == 100000) {
                            frontImageUrl = frontEntity.getData().getImgUrl();
                            backImageUrl = backEntity.getData().getImgUrl();
                            livePicUrl=livePicEntity.getData().getImgUrl();
                            return true;
                        } else if (checkUploadResult(livePicEntity)) {
                            return false;
                        }else if (checkUploadResult(frontEntity)) {
                            return false;
                        }else if (checkUploadResult(backEntity)) {
                            return false;
                        }
                        return false;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Unlike submitVerify, this sends the on-screen name and number, with
                            // x made uppercase; the presenter answers through onRealNameSuccess or
                            // onRealNameFail.
                            realNameVerifyPresenter.realNameVerify(nameText.getText().toString(),cardNumberText.getText().toString().replace("x", "X"), livePicUrl,sex,nation,birthday,address,authority,validPeriod,frontImageUrl,backImageUrl,frontImageSource,backImageSource);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingDialog.dismiss();
                        throwable.printStackTrace();
                    }
                });
                break;
            case 3:
                showCameraSettingDialog();
                break;
            default:
                showFailAndFinish("请在规定时间内按照提示完成对应动作！");
                break;
        }
    }

    /**
     * The message goes into the bundle under "renameResultMsg" for RealNameFailActivity, and
     * finish() takes this screen off the back stack.
     */
    private void showFailAndFinish(String renameResultMsg) {
        Bundle bundle1 = e();
        bundle1.putString("renameResultMsg", renameResultMsg);
        a(RealNameFailActivity.class, bundle1);
        finish();
    }

    /**
     * Returns true only after it has sent the user to the fail screen. A code of 100000 returns
     * false without touching the dialog. Code 101103 shows the "认证频繁" message. Code 100002, or any
     * failing code with an empty message, shows the generic "身份认证失败". Any other failing code with
     * a message only dismisses the dialog and returns false.
     */
    private boolean checkUploadResult(UpLoadImageEntity livePicEntity) {
        if (livePicEntity.getCode() != 100000) {
            loadingDialog.dismiss();
            int code=livePicEntity.getCode();
            String msg=livePicEntity.getMsg();
            if(code == 101103){
                showFailAndFinish("认证频繁，请稍后再试！");
                return true;
            }
            if(code == 100002 || StringUtil.isEmpty(msg)){
                showFailAndFinish("身份认证失败");
                return true;
            }
        }
        return false;
    }

    /**
     * The "去设置" action opens this app's system settings page so the camera permission can be
     * switched on.
     */
    public void showCameraSettingDialog() {
        DialogUtils.showConfirmDialog(
                this,
                "您需要打开相机权限，才可以继续认证！",
                true,
                "去设置",
                new ToDoListener() {
                    @Override
                    public void execute() {
                        // 去设置界面打开开关
                        PermissionUtil.openAppSettings((Activity) getContext());
                    }
                });
    }

    /**
     * The side comes from the "extra_card_side" result. Front (1) stores name, sex, nation,
     * birthday, address, number and image path, and reveals the input rows and notice. Back (2)
     * stores authority, valid period and image path. The -1 default matches neither case. Error
     * result codes only show a toast. updateCommitButton runs after every result, cancel included.
     */
    private void handleScanResult(int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK: // 成功
                // This local hides the cardSide field, so the branch follows the side the scan
                // reports, not the side that was requested.
                int cardSide = data.getIntExtra("extra_card_side", -1);
                switch (cardSide) {
                    case 1: {
                        cardNumberText.setVisibility(View.VISIBLE);
                        nameText.setVisibility(View.VISIBLE);
                        nameLine.setVisibility(View.VISIBLE);
                        cardNumberLine.setVisibility(View.VISIBLE);
                        notifyText.setVisibility(View.VISIBLE);
                        name = data.getStringExtra("extra_name");
                        sex = data.getStringExtra("extra_sex");
                        nation = data.getStringExtra("extra_nation");
                        birthday = data.getStringExtra("extra_birthday");
                        address = data.getStringExtra("extra_address");
                        cardNumber = data.getStringExtra("extra_number");
                        frontImagePath = data.getStringExtra("extra_front_result_image");
                        // The preview is shown from the saved result file, and the overlay
                        // drawable marks the slot as filled.
                        Bitmap frontResultBitmap = BitmapFactory.decodeFile(frontImagePath);
                        frontImageView.setImageBitmap(frontResultBitmap);
                        frontForegroundView.setBackground(foregroundDrawable);
                        frontImageSource=parseIdCardSource(data,"extra_front_image_source");
                        cardNumberText.setText(cardNumber);
                        nameText.setText(name);

                        // After a scan, that side's description becomes a tappable re-scan link.
                        setRescanLink(CardSide.FRONT,frontDesText);
                        break;
                    }
                    case 2:
                        authority = data.getStringExtra("extra_authority");
                        validPeriod = data.getStringExtra("extra_timelimit");
                        backImagePath = data.getStringExtra("extra_back_result_image");
                        Bitmap backResultBitmap = BitmapFactory.decodeFile(backImagePath);
                        backImageView.setImageBitmap(backResultBitmap);
                        backForegroundView.setBackground(foregroundDrawable);
                        setRescanLink(CardSide.BACK,backDesText);
                        backImageSource=parseIdCardSource(data,"extra_back_image_source");
                        break;
                }
                break;
            // Each of these result codes gets the same restart message; codes not listed show
            // nothing.
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 21:
                Toaster.show("系统错误，请重新启动！");
                break;
            case 9:
                Toaster.show("扫描超时，请重试一次!");
                break;
            case 20:
                Toaster.show("网络请求超时,请稍后重试!");
                break;
        }
        updateCommitButton();
    }

    /**
     * commitEnable is true when any of name, number, front path or back path is empty, and the
     * button is enabled with its negation. For example, after only a front scan the back path is
     * still null, so commitEnable is true and the button stays disabled with the unnormal
     * background.
     */
    private void updateCommitButton() {
        boolean commitEnable = StringUtil.isEmpty(nameText.getText().toString()) || (StringUtil.isEmpty(cardNumberText.getText().toString()) | StringUtil.isEmpty(frontImagePath) | StringUtil.isEmpty(backImagePath));
        commitButton.setEnabled(!commitEnable);
        commitButton.setBackgroundResource(commitEnable ? R.drawable.unnormal_btn_bg: R.drawable.normal_btn_bg);
    }

    /**
     * Used by both the scan and liveness paths when PermissionUtil.isCameraAvailable reports the
     * camera unusable.
     */
    private ToDoListener cameraDeniedListener = new ToDoListener() {
        @Override
        public void execute() {
            DialogUtils.showGoSettingsDialog(
                    OCRScanIdCardActivity.this,
                    "开启相机权限");
        }
    };

    /**
     * Runs only after both permissions are granted; it then checks the camera and, if usable,
     * starts the card scan through cameraGrantedListener.
     */
    private ToDoListener requestPermissionListener = new ToDoListener() {
        @Override
        public void execute() {
            PermissionUtil.isCameraAvailable(cameraDeniedListener,cameraGrantedListener);

        }
    };

    private ToDoListener cameraGrantedListener = new ToDoListener() {
        @Override
        public void execute() {
            startIdCardScan();
        }
    };


      /**
       * The one-element arrays let the anonymous callback change its counters, since it can
       * capture only effectively final locals. After one callback per requested permission, the
       * listener runs only if none were denied; otherwise a settings dialog lists what to turn on.
       * Example: camera denied and storage granted gives count 2 and reject 1, and the text
       * "打开应用设置界面\n开启相机权限".
       */
      public void requestPermissions(final String[] permissionsArray, final ToDoListener listener) {
        final int[] count = {0};
        final int[] reject = {0};
        final HashSet<String> rejectSet = new HashSet<String>();
        PermissionsUtils.a(this,
                new PermissionsUtils.Callback() {
                    @Override
                    public void a(@NonNull String permission, boolean isAuthenticated, boolean isFirst) {
                        count[0]++;
                        if (!isAuthenticated) {
                            reject[0]++;
                            rejectSet.add(permission);
                        }
                        if (count[0] == permissionsArray.length) {
                            if (reject[0] == 0) {
                                listener.execute();
                                return;
                            }
                            StringBuilder sb = new StringBuilder();
                            sb.append("打开应用设置界面").append("\n");
                            if (rejectSet.contains(Manifest.permission.CAMERA)) {
                                sb.append("开启相机权限");
                                if (rejectSet.size() > 1) {
                                    sb.append("\n");
                                }
                            }
                            if (rejectSet.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                sb.append("开启存储权限");
                                if (rejectSet.size() > 2) {
                                    sb.append("\n");
                                }
                            }
                            DialogUtils.showGoSettingsDialog(
                                    OCRScanIdCardActivity.this,
                                    sb.toString());
                        }
                    }
                },
                permissionsArray
        );
    }

    /**
     * Looks up the string extra as an IdCardSource constant by name and turns it into display text
     * with IdCardUtil.getIdCardType.
     */
    private String parseIdCardSource(Intent data, String sourceKey) {
        IdCardSource source = IdCardSource.valueOf(data.getStringExtra(sourceKey));

        return source == null ? "识别失败" : IdCardUtil.getIdCardType(this, source);
    }

    /**
     * The underline under each field uses the cursor colour while the field has focus and light
     * grey otherwise; only the two bound fields reach this method.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        View lineView = null;
        switch (v.getId()) {
            case R.id.tv_name:
                lineView = nameLine;
                break;
            case R.id.tv_cardNumber:
                lineView = cardNumberLine;
                break;
        }
        lineView.setBackgroundColor(getResources().getColor(hasFocus ? R.color.color_cursor : R.color.color_eeeeee));
    }

    /**
     * The text "点击重新扫描" has six characters. Characters 0–2 ("点击") get plain dark colour and
     * characters 2–6 ("重新扫描") get the clickable TextClick span. LinkMovementMethod is needed so
     * taps on the span are delivered.
     */
    public void setRescanLink(int type,TextView textView) {
        SpannableStringBuilder textStringBuilder = new SpannableStringBuilder("点击重新扫描");
        textStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_333333)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textStringBuilder.setSpan(new TextClick(type), 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(textStringBuilder);
    }

    /**
     * Repeats the photo-tap flow for its side: it sets cardSide, then requests permissions, which
     * leads on to the scan.
     */
    class TextClick extends ClickableSpan {
        int type=0;
        public TextClick(int type){
            this.type=type;
        }
        @Override
        public void onClick(View view) {
            ClickLimitUtils.setViewClickLimit(view, 2000);
            switch (type){
                case CardSide.FRONT:
                    cardSide = CardSide.FRONT;
                    requestPermissions(permissions, requestPermissionListener);
                    break;
                case CardSide.BACK:
                    cardSide = CardSide.BACK;
                    requestPermissions(permissions, requestPermissionListener);
                    break;
            }

        }

        /**
         * Sets only the link colour; by not calling super it leaves out ClickableSpan's default
         * underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.blue_light));
        }
    }

    /**
     * Disposing stops pending upload or timer subscribers from running their callbacks after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyDisposable != null) {
            verifyDisposable.dispose();
        }
        if (finishDisposable != null) {
            finishDisposable.dispose();
        }
        if (livenessDisposable != null) {
            livenessDisposable.dispose();
        }
    }

    /**
     * Passes the key "isOcrVerify" and the value "0" to SpManager, as onRealNameSuccess also does.
     * In submit-only mode it shows a toast and finishes after a 2000 ms timer on the main thread;
     * finishDisposable lets onDestroy cancel that timer.
     */
    @Override
    public void showOcrVerifyInfo(HttpEntity httpEntity) {
        SpManager.a(AppConfig.config.spUser).a("isOcrVerify", "0");
        loadingDialog.dismiss();
        if (submitOnly) {
            Toaster.show("信息已完善！");
            finishDisposable = Observable.timer(2 * 1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    finish();
                }
            });
        }
    }

    /**
     * Builds a fresh DataEntity with the four token fields from the response, and carries over the
     * stored "exitPassword" flag (default false) so saveToken keeps it. It then saves the user
     * entity and opens the success screen with the front image path under "img".
     */
    @Override
    public void onRealNameSuccess(UserEntity userEntity) {
        loadingDialog.dismiss();

        UserEntity.DataEntity data=new UserEntity.DataEntity();
        boolean isOpenScan = SpManager.a(AppConfig.config.spUser).b("exitPassword", false);
        data.exitPassword=isOpenScan;

        data.refreshToken=userEntity.data.refreshToken;
        data.refreshTokenExp=userEntity.data.refreshTokenExp;
        data.token=userEntity.data.token;
        data.tokenExp=userEntity.data.tokenExp;

        TokenManager.getInstance().saveToken(data);
        DataContans.saveUserEntity(userEntity);
        SpManager.a(AppConfig.config.spUser).a("isOcrVerify", "0");

        Bundle bundle = new Bundle();
        bundle.putString("img", frontImagePath);
        a(RealNameSuccActivity.class, bundle);
        finish();
    }

    /**
     * The server's message is shown on the fail screen, and this screen finishes.
     */
    @Override
    public void onRealNameFail(UserEntity userEntity) {
        loadingDialog.dismiss();
        showFailAndFinish(userEntity.getMsg());
    }

    /**
     * A static nested listener that reaches the activity only through its explicit field and
     * finishes it when executed.
     */
    static class CloseListener extends ToDoListener {
        final OCRScanIdCardActivity activity;

        CloseListener(final OCRScanIdCardActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void execute() {
        	activity.finish();
        }
    }

    /**
     * Requests both permissions again and, once all are granted, simulates a commit tap with
     * performClick, so onClick's validation and the full submit flow run again.
     */
    static class PermissionRetryListener extends ToDoListener {
        final OCRScanIdCardActivity activity;

        PermissionRetryListener(final OCRScanIdCardActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void execute() {
            activity.requestPermissions(activity.permissions, new ToDoListener() {
                @Override
                public void execute() {
                	PermissionRetryListener.this.activity.commitButton.performClick();
                }
            });
        }
    }
}
