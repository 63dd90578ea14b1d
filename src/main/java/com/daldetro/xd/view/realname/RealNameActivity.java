/*
 * Collects a name and an ID card number, runs a camera liveness check, then sends both with the
 * captured photo for verification. The next button validates the fields and calls
 * startLivenessCheck. That method either tests the camera with checkCamera or asks for the camera
 * permission, and both paths end in launchLivenessActivity. When the liveness screen returns
 * RESULT_OK, onActivityResult turns the "firstPic" bytes into a file and calls
 * presenter.verifyRealName. The IRealName.IView callbacks onAuthSuccess and onAuthError then
 * either store the new tokens and user or show an error dialog.
 */
package com.daldetro.xd.view.realname;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.FileUtils;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.sptool.SpTool;
import com.acmenxd.toaster.Toaster;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.base.BaseActivity;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.response.UserEntity;
import com.daldetro.xd.presenter.realname.IRealName;
import com.daldetro.xd.presenter.realname.RealNamePersenter;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.utils.TokenManager;
import com.daldetro.xd.utils.ViewUtils;
import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.sensetime.liveness.motion.util.Settings;

import java.io.File;
import com.daldetro.xd.view.business.BankcardVerifyActivity;

public class RealNameActivity extends BaseActivity implements IRealName.IView {

    private EditText nameEdit;

    private EditText idCardEdit;

    private Button nextButton;

    /**
     * The clear icons are visible only while their field holds text; the two watchers toggle them.
     */
    private ImageView clearNameView;

    private ImageView clearIdView;

    /**
     * Created in onCreate and used later by onActivityResult to send the verification request.
     */
    private RealNamePersenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        d(R.layout.layout_title);
        ViewUtils.setupTitleBar(g(), "实名认证", new ViewUtils.OnTitleListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }
        });
        nameEdit = (EditText) c(R.id.realname_edName);
        idCardEdit = (EditText) c(R.id.realname_edIdcard);
        nextButton = (Button) c(R.id.realname_btnNext);
        clearNameView = (ImageView) c(R.id.realname_ivCalearName);
        clearIdView = (ImageView) c(R.id.realname_ivCalearId);

        // Both watchers also move the cursor to the end of the text after every change.
        nameEdit.addTextChangedListener(new NameWatcher());
        idCardEdit.addTextChangedListener(new IdCardWatcher());
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitIfValid();
            }
        });
        clearNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEdit.setText("");
            }
        });
        clearIdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idCardEdit.setText("");
            }
        });
        // Both icons start hidden to match the empty fields; the watchers show them once text is
        // typed or restored.
        clearNameView.setVisibility(View.INVISIBLE);
        clearIdView.setVisibility(View.INVISIBLE);

        presenter = new RealNamePersenter(this);
        a(presenter);

        // Restores values saved by onSaveInstanceState; setText fires the watchers, so the clear
        // icons come back for non-empty values.
        if (savedInstanceState != null) {
            idCardEdit.setText(savedInstanceState.getString("id"));
            nameEdit.setText(savedInstanceState.getString("name"));
        }
    }

    private void submitIfValid() {
        // The name must be 1 to 20 characters as typed, spaces included, even though spaces are
        // stripped before sending. The ID number must pass StringUtil.isIdCardNumber.
        if (nameEdit.getText().length() > 0 &&
                nameEdit.getText().length() <= 20 && StringUtil.isIdCardNumber(idCardEdit.getText().toString())) {
            startLivenessCheck();
        } else {
            // Shown for every failure without saying which field is wrong, for example an empty
            // name or a 21-character name.
            Toaster.a("格式错误");
        }
    }

    @Override
    public void onAuthSuccess(UserEntity userEntity) {
        // Saved as OCRScanIdCardActivity.onRealNameSuccess does: the new tokens, then the user.
        UserEntity.DataEntity data = new UserEntity.DataEntity();
        // Only the four token fields are copied from the response; exitPassword comes from the
        // AppConfig.config.spUser lookup instead.
        data.exitPassword = SpManager.a(AppConfig.config.spUser).b("exitPassword", false);
        data.refreshToken = userEntity.data.refreshToken;
        data.refreshTokenExp = userEntity.data.refreshTokenExp;
        data.token = userEntity.data.token;
        data.tokenExp = userEntity.data.tokenExp;
        TokenManager.getInstance().saveToken(data);
        DataContans.saveUserEntity(userEntity);
        // The dialog cannot be cancelled, so it closes only through NextStepListener.
        new AlertDialog.Builder(getContext())
                .setMessage("实名认证成功!")
                .setCancelable(false)
                .setPositiveButton("下一步", new NextStepListener(this))
                .create().show();
    }

    @Override
    public void onAuthError(int code, String msg) {
        showErrorDialog(code, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode; in this class only the liveness screen is
        // started for a result, with request code 1.
        switch (resultCode) {
            case RESULT_OK:
                // A RESULT_OK with no data intent does nothing and leaves the form as it is.
                if (null != data) {
                    final byte[] first = data.getByteArrayExtra("firstPic");
                    File file = FileUtils.a(first, "livePic");
                    // All spaces are stripped from the name and a lowercase x in the ID becomes X,
                    // so "A B" is sent as "AB" and an ID ending in "x" is sent ending in "X".
                    presenter.verifyRealName(nameEdit.getText().toString().replaceAll(" ", ""),
                            idCardEdit.getText().toString().replace("x", "X"),
                            file);
                }
                break;
            case 3:
                // 返回码3：提示用户开启相机权限
                showCameraPermissionDialog();
                break;
            // Any other code, including RESULT_CANCELED, shows the generic failure dialog.
            default:
                showFailDialog();
                break;
        }
    }

    /**
     * 检测相机是否可用，可用时开始活体检测
     */
    public boolean checkCamera() {
        boolean canUseCarame = true;
        Camera mCamera = null;
        try {
            // Opening the camera and writing its parameters back is the availability test; any
            // exception, such as a denied permission or a camera in use, counts as unusable.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUseCarame = false;
            showCameraPermissionDialog();
        } finally {
            // The camera is released before the liveness screen is launched, so that screen can
            // open it itself.
            if (mCamera != null) {
                mCamera.release();
            }
            // Runs in finally after the release; on failure the permission dialog has already been
            // shown from the catch block.
            if (canUseCarame) {
                launchLivenessActivity();
            }
        }
        return canUseCarame;
    }

    /**
     * 开始检测
     */
    public void startLivenessCheck() {
        SpTool p = SpManager.a("liveness");
        String[] permission = new String[]{Manifest.permission.CAMERA};

        // From API 23 (M) on, the later-call path requests the camera permission with request code
        // 200, and onRequestPermissionsResult handles the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 首次：直接检测相机
            if (p.b("isFirstLiving", true)) {
                checkCamera();
            } else {
                // 之后：请求相机权限
                requestPermissions(permission, 200);
            }
            // Runs after either branch, so the direct checkCamera path is taken only while p.b
            // still returns true for "isFirstLiving".
            p.a("isFirstLiving", false);
        } else {
            // Below M, permissions are granted at install time, so both branches call checkCamera.
            if (p.b("isFirstLiving", true)) {
                checkCamera();
            } else {
                checkCamera();
            }
            p.a("isFirstLiving", false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode is not checked; grantResults[0] belongs to the camera because that is the
        // only permission requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //做认证
            launchLivenessActivity();
        } else if (grantResults.length == 0) {
            // Android returns an empty result when the request is interrupted; this case falls
            // back to the direct camera test.
            checkCamera();
        } else {
            // 用户拒绝了权限，弹窗引导用户去设置中开启
            showCameraPermissionDialog();
        }


    }

    private void launchLivenessActivity() {
        SharedPreferences mSP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Voice prompts default to on when the "notice" key has never been set.
        boolean voiceNotice = mSP.getBoolean("notice", true);

        // 开始做身份认证
        Intent intent = new Intent(this, MotionLivenessActivity.class);
        // Difficulty and the action sequence come from the library's Settings and are read with
        // the application context.
        intent.putExtra("extra_difficulty", Settings.INSTANCE.getDifficulty(getApplicationContext()));
        intent.putExtra("extra_voice", voiceNotice);
        intent.putExtra("extra_sequences", Settings.INSTANCE.getSequencesInt(getApplicationContext()));
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.right_in, R.anim.hold);
    }

    /**
     * "重新认证" only dismisses the dialog, so the form stays filled and can be submitted again; "确定"
     * dismisses it and finishes the screen.
     */
    public void showFailDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("认证失败!")
                .setPositiveButton("重新认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    /**
     * Code 100002 gets the generic failure text and 101103 gets the daily-limit text; any other
     * code keeps the given msg.
     */
    public void showErrorDialog(final int code, String msg) {
        if (code == 100002) {
            msg = "认证失败!";
        }
        if (code == 101103) {
            msg = "当日认证申请频繁，请次日认证！";
        }
        // Checked last, so it applies to any code with no usable text; for example, code 500 with
        // an empty msg shows "认证失败!".
        if (StringUtil.isEmpty(msg)) {
            msg = "认证失败!";
        }
        // The buttons behave as in showFailDialog.
        new AlertDialog.Builder(getContext())
                .setMessage(msg)
                .setPositiveButton("重新认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).create().show();
    }

    /**
     * The dialog has a single button, which opens this app's system settings page.
     */
    public void showCameraPermissionDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("请在当前设备中，允许平台访问您的相机")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings((Activity) getContext());
                        dialog.dismiss();
                    }
                }).create().show();
    }

    private static void openAppSettings(Activity activity) {
        Intent localIntent = new Intent();
        // NEW_TASK starts the settings screen in its own task.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // GINGERBREAD is API 9 and FROYO is API 8, so these two branches cover every level. Newer
        // devices use the app-details action with a package URI, and older ones target the
        // settings app's InstalledAppDetails class directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        activity.startActivity(localIntent);
    }

    /**
     * Mirrors NameWatcher for the ID field and also runs for the restore in onCreate and for the
     * clear button's setText("").
     */
    class IdCardWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                clearIdView.setVisibility(View.VISIBLE);
                idCardEdit.setSelection(s.length());
            } else {
                clearIdView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows the name clear icon while text is present and hides it when the field becomes empty,
     * for example after the clear button is tapped.
     */
    class NameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                clearNameView.setVisibility(View.VISIBLE);
                nameEdit.setSelection(s.length());
            } else {
                clearNameView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Writes both fields under the keys "name" and "id", which onCreate reads back.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", nameEdit.getText().toString());
        outState.putString("id", idCardEdit.getText().toString());
    }

    /**
     * Static nested listener holding the activity. It dismisses the dialog, calls activity.a with
     * BankcardVerifyActivity.class and then finishes the activity, in that order.
     */
    static class NextStepListener implements DialogInterface.OnClickListener {
        RealNameActivity activity;

        NextStepListener(RealNameActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            activity.a(BankcardVerifyActivity.class);
            activity.finish();
        }
    }
}
