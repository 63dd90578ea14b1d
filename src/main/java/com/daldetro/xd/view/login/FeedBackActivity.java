/*
 * Runs the feedback form: the user picks a category, types a description and may attach up to two
 * images before submitting. Each picked image is compressed to JPEG in takeSuccess and uploaded
 * through FeedBackPresenter. The returned path lands in the first free slot in showFeedBackList.
 * The open_off toggle enters a delete mode that sends a slot's path to DeleteImgFilePersenter, and
 * onImgDeleted clears that slot. The state fields isShow1/isShow2, picture1/picture2, modelStatus
 * and checkBox are shared by all these callbacks and must stay in step with what the two image
 * slots show.
 */
package com.daldetro.xd.view.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.acmenxd.frame.utils.FileUtils;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.sptool.SpManager;
import com.acmenxd.toaster.Toaster;
import com.bumptech.glide.Glide;
import com.daldetro.xd.R;
import com.daldetro.xd.base.AppConfig;
import com.daldetro.xd.constants.DataContans;
import com.daldetro.xd.model.request.FeedBack;
import com.daldetro.xd.presenter.DeleteImgFilePersenter;
import com.daldetro.xd.presenter.FeedBackPresenter;
import com.daldetro.xd.presenter.IFeedBack;
import com.daldetro.xd.takephoto.base.TakePhotoActivity;
import com.daldetro.xd.takephoto.model.TImage;
import com.daldetro.xd.takephoto.model.TResult;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.StringUtil;
import com.daldetro.xd.widget.TouchImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 意见反馈
 */

public class FeedBackActivity extends TakePhotoActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        DeleteImgFilePersenter.IdeteleImgView,IFeedBack.IView {

    private RadioGroup rg_first;
    EditText edit_problem;
    ImageView delete_img1;
    ImageView delete_img2;
    TouchImageView big_Picture;
    TextView text_big_Picture1;
    TextView text_big_Picture2;
    LinearLayout show_lookbigimg;
    ImageView show_img1;
    ImageView show_img2;
    TextView add_image;
    TextView open_off;

    FeedBackPresenter feedBackPresenter;
    /**
     * Holds the compressed files of the latest pick only; takeSuccess clears it before refilling,
     * so each upload carries just the newest selection.
     */
    List<File> files = new ArrayList<File>();
    File file;

    Dialog mDialog;
    DeleteImgFilePersenter deleteImgFilePersenter;
    /**
     * True while delete mode is on; in that mode tapping an empty slot does not open the picker.
     */
    public boolean modelStatus = false;
    private String radioButtonText;
    private Disposable bigPictureDisposable;
    /**
     * Tracks whether slot 1 holds an uploaded image; showFeedBackList uses it to send the next
     * upload to slot 2.
     */
    boolean isShow1 = false;
    boolean isShow2 = false;
    /**
     * Server-relative path of the image in slot 1, or null once deleted; urlPrefix is prepended
     * wherever it is loaded or shown large.
     */
    String picture1;
    String picture2;
    /**
     * Gate for submitFeedBack: set true only when a category is chosen and the description is
     * non-empty.
     */
    boolean checkBox = false;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        c(R.id.layout_title_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
        initViews();
        initDialog();

        //监听输入框文字变化
        edit_problem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the commit button only when both a category and some text exist;
                // clearing the text turns it back to the translucent look and blocks submission.
                if (StringUtil.isNotEmpty(radioButtonText) && s.length() > 0) {
                    checkBox = true;
                    c(R.id.btn_commit).setBackground(getResources().getDrawable(R.drawable.btn_loandetail));
                } else {
                    checkBox = false;
                    c(R.id.btn_commit).setBackgroundColor(getResources().getColor(R.color.transparent_blue_50));
                }
            }
        });
    }


    public void initViews() {
        // The stored prefix defaults to "" when missing, so image URLs then fall back to the bare
        // server paths.
        urlPrefix = SpManager.a(AppConfig.config.spUrl).b("fileUrlPrefix", "");

        rg_first = (RadioGroup) findViewById(R.id.rg_first);
        edit_problem = (EditText) findViewById(R.id.edit_problem);
        delete_img1 = (ImageView) findViewById(R.id.delete_img1);
        delete_img2 = (ImageView) findViewById(R.id.delete_img2);
        big_Picture = (TouchImageView) findViewById(R.id.big_Picture);
        text_big_Picture1 = (TextView) findViewById(R.id.text_big_Picture1);
        text_big_Picture2 = (TextView) findViewById(R.id.text_big_Picture2);
        show_lookbigimg = (LinearLayout) findViewById(R.id.show_lookbigimg);
        show_img1 = (ImageView) findViewById(R.id.show_img1);
        show_img2 = (ImageView) findViewById(R.id.show_img2);
        add_image = (TextView) findViewById(R.id.add_image);
        open_off = (TextView) findViewById(R.id.open_off);

        rg_first.setOnCheckedChangeListener(this);
        delete_img1.setOnClickListener(this);
        delete_img2.setOnClickListener(this);
        show_img1.setOnClickListener(this);
        show_img2.setOnClickListener(this);
        add_image.setOnClickListener(this);
        text_big_Picture1.setOnClickListener(this);
        text_big_Picture2.setOnClickListener(this);
        open_off.setOnClickListener(this);
        big_Picture.setOnClickListener(this);

        feedBackPresenter = new FeedBackPresenter(this);
        deleteImgFilePersenter = new DeleteImgFilePersenter(this);
        a(feedBackPresenter,deleteImgFilePersenter);
    }

    /**
     * Builds the single loading dialog that is shown during uploads and deletions and dismissed by
     * their callbacks.
     */
    public void initDialog() {
        mDialog = new Dialog(this, R.style.dialog);
        mDialog.setContentView(R.layout.dialog);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Dims the screen behind the dialog to 30 percent.
        p.dimAmount = 0.3f;

        dialogWindow.setAttributes(p);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // A cleared group reports -1, so only a real selection updates the category.
        if (group != null && checkedId > 0) {
            group.check(checkedId);
            radioButtonText = ((RadioButton)c(checkedId)).getText().toString();
            setFunctionType(radioButtonText);
            // Only turns the gate on; the text watcher is what turns it off when the description
            // is emptied.
            if (StringUtil.isNotEmpty(edit_problem.getText().toString())) {
                checkBox = true;
                c(R.id.btn_commit).setBackground(getResources().getDrawable(R.drawable.btn_loandetail));
            }
        }
    }

    String functionType;

    /**
     * Maps the selected label to the code sent to the server: "投诉" gives "1", "建议" gives "2", "其他"
     * gives "3".
     */
    public void setFunctionType(String radioButtonText) {
        switch (radioButtonText) {
            case "投诉":
                functionType = "1";
                break;
            case "建议":
                functionType = "2";
                break;
            case "其他":
                functionType = "3";
                break;
            // An unknown label leaves functionType at its previous value.
            default:
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        //只加载图片尺寸大小不加载图片内容
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;

        files.clear();
        selectedImages = result.getImages();
        // A cancelled or empty pick returns before anything is uploaded or the dialog is shown.
        if (selectedImages == null || selectedImages.size() == 0) return;
        for (int i = 0; i < selectedImages.size(); i++) {
            // Decodes each image at full size and compresses it; the index i names the output
            // file, so with one image per pick the name is always "livePic0".
            file = compressImage(BitmapFactory.decodeFile(selectedImages.get(i).getPath()), i, 70);//压缩图片质量
            files.add(file);
        }
        if (files == null)
            return;
        // The dialog shown next stays up until showFeedBackList dismisses it.
        feedBackPresenter.uploadImages(files);
        mDialog.show();
    }

    File compressedFile;

    /**
     * 方法名: compressImage
     * 简述: 压缩图片
     */
    public File compressImage(Bitmap image, int number, int options) {
        // A first pass at quality 80 is measured; if it is over 800 KB, later passes count down
        // from the caller's value, not from 80.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 80, baos);//质量压缩方法，这里80表示压缩质量，把压缩后的数据存放到baos中
        // Integer division rounds down, so 800.9 KB passes. Example with options 70: 80 gives 1200
        // KB, then 60 gives 900 KB, then 50 gives 700 KB and the loop stops.
        while (baos.toByteArray().length / 1024 > 800) {  //循环判断如果压缩后图片是否大于800kb,大于继续压缩
            options -= 10;//每次都减少10
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        compressedFile = FileUtils.a(baos.toByteArray(), "livePic" + number);
        return compressedFile;
    }

    @Override
    public void showFeedBackList(List<String> list) {
        // The upload is finished here, so the add button is swapped for the two-slot image row.
        mDialog.dismiss();
        c(R.id.add_image).setVisibility(View.GONE);
        c(R.id.llout_img).setVisibility(View.VISIBLE);
        // Only the first path in the list is used; each call fills slot 1 if it is empty,
        // otherwise slot 2.
        if (!isShow1) {
            if (list.size() > 0) {
                picture1 = list.get(0);
                text_big_Picture1.setVisibility(View.VISIBLE);
                Glide.with(this).load(urlPrefix + picture1).into(show_img1);
                isShow1 = true;
                open_off.setVisibility(View.VISIBLE);

                // With slot 1 filled and slot 2 empty, slot 2 shows the placeholder, which invites
                // a second pick.
                if (!isShow2) {
                    //如果是第二张图片未加载
                    delete_img2.setVisibility(View.INVISIBLE);
                    text_big_Picture2.setVisibility(View.GONE);
                    show_img2.setBackground(getResources().getDrawable(R.drawable.unadd_img));
                }
            }
        } else {
            //加载第二张图片
            if (list.size() > 0) {
                // Reached when slot 1 is occupied, including after slot 2 alone was deleted.
                picture2 = list.get(0);
                Glide.with(this).load(urlPrefix + picture2).into(show_img2);
                text_big_Picture2.setVisibility(View.VISIBLE);
                isShow2 = true;
            }
        }
    }

    public void pickImage() {
        // Storage permission is checked before each pick; request code 2 must match the check in
        // onRequestPermissionsResult.
        int permissionCheck1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED) {  //如果没有读取存储权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            // Allowing one image per pick keeps uploads in step with the one-path-per-call slot
            // filling.
            Integer maxCount = 1;
            getTakePhoto().pickMultiple(maxCount);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and an empty grant array, which an interrupted request yields, are
        // ignored.
        if (requestCode != 2 || grantResults.length == 0) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Integer maxCount = 1;
            getTakePhoto().pickMultiple(maxCount);
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        Dialog.Builder builder = new Dialog.Builder(getContext());
        builder.b("打开应用设置界面\n开启存储权限。");
        builder.b("取消", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                dialog.dismiss();
            }
        });
        builder.a("去设置", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View v) {
                // 跳转到应用设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uses a fixed package name, so the settings page opened is that of this literal
                // package.
                Uri uri = Uri.fromParts("package", "com.daldetro.xd", null);
                intent.setData(uri);
                startActivity(intent, null);
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    //提交
    public void submitFeedBack(View view) {
        // Does nothing until a category is chosen and text is entered.
        if (!checkBox) return;
        FeedBack feedBack = new FeedBack();
        feedBack.setUserId(DataContans.getUserId());
        feedBack.setUserName(DataContans.getRealName());
        feedBack.setUserMobile(DataContans.getPhoneNumber());
        feedBack.setFunctionType(functionType);
        feedBack.setDescription(StringUtil.cleanText(edit_problem.getText().toString()));
        // Joins the present paths with a comma, slot 1 first; with neither slot filled, no image
        // address is set.
        if (!StringUtil.isEmpty(picture1) && !StringUtil.isEmpty(picture2)) {
            feedBack.setImageAddr(picture1 + "," + picture2);
        } else if (StringUtil.isEmpty(picture1) && !StringUtil.isEmpty(picture2)) {
            feedBack.setImageAddr(picture2);
        } else if (StringUtil.isEmpty(picture2) && !StringUtil.isEmpty(picture1)) {
            feedBack.setImageAddr(picture1);
        }
        feedBackPresenter.submitFeedBack(feedBack);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed finish so it cannot fire after the activity is destroyed.
        finishHandler.removeCallbacksAndMessages(null);
        if (bigPictureDisposable != null) {
            bigPictureDisposable.dispose();
        }
    }

    /**
     * Message 1 closes the screen; showFeedBackDone posts it with a delay so the thank-you toast
     * is seen first.
     */
    Handler finishHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    finish();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void showFeedBackDone() {
        Toaster.a("谢谢您提出的宝贵意见！");
        // Finishes 1500 ms after a successful submission.
        finishHandler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * 当前选中的图片
     */
    List<TImage> selectedImages = new ArrayList<TImage>();

    String urlPrefix;

    /**
     * Tells onImgDeleted which slot the pending deletion belongs to; it is set just before each
     * delete request.
     */
    boolean deletingSecond = false;


    //点击事件
    @Override
    public void onClick(View v) {
        // Applies a 2000 ms click limit to the tapped view before the click is handled.
        ClickLimitUtils.setViewClickLimit(v, 2000);
        switch (v.getId()) {
            //添加图片
            case R.id.add_image:
                pickImage();
                break;
            case R.id.big_Picture:
                show_lookbigimg.setVisibility(View.GONE);
                break;
            case R.id.show_img1:
                // A filled slot or active delete mode makes the tap a no-op; only an empty slot
                // opens the picker.
                if (isShow1 || modelStatus) break;
                pickImage();
                break;
            case R.id.show_img2:
                if (isShow2 || modelStatus) break;
                pickImage();
                break;
            case R.id.delete_img1:
                deletingSecond = false;
                // Drops everything from "http" up to the first "/g" that follows, keeping the "g",
                // so a full URL is sent as a relative path; a value without that pattern is
                // unchanged.
                picture1 = picture1.replaceAll("http.*?/g", "g");
                mDialog.show();
                deleteImgFilePersenter.deleteImgFile(picture1);
                break;
            case R.id.delete_img2:
                deletingSecond = true;
                picture2 = picture2.replaceAll("http.*?/g", "g");
                mDialog.show();
                deleteImgFilePersenter.deleteImgFile(picture2);
                break;
            case R.id.text_big_Picture1:
                loadBigPicture(urlPrefix + picture1);
                break;
            case R.id.text_big_Picture2:
                loadBigPicture(urlPrefix + picture2);
                break;
            case R.id.open_off:
                // Toggles delete mode: entering shows delete icons only on filled slots, leaving
                // hides both, and the label switches to match.
                if (modelStatus) {
                    open_off.setText("删除");
                    delete_img1.setVisibility(View.INVISIBLE);
                    delete_img2.setVisibility(View.INVISIBLE);
                } else {
                    open_off.setText("取消");
                    if (isShow1) {
                        delete_img1.setVisibility(View.VISIBLE);
                    }
                    if (isShow2) {
                        delete_img2.setVisibility(View.VISIBLE);
                    }

                }
                modelStatus = !modelStatus;
                break;
            default:
                break;
        }
    }

    /**
     * 加载显示大图方法
     *
     * @param path
     */
    public void loadBigPicture(final String path) {
        // Fetches the image on the IO scheduler and shows it on the main thread; the disposable is
        // kept so onDestroy can cancel a download still running.
        bigPictureDisposable = Observable.just(path)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String path) throws Exception {
                        // On an IOException the mapper returns null, which RxJava 2 does not emit,
                        // so the error consumer runs instead and the overlay stays hidden.
                        Bitmap bitmap = null;
                        try {
                            URL url = new URL(path);
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.setDoInput(true);
                            connection.connect();
                            InputStream inputStream = connection.getInputStream();
                            bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return bitmap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Shows the full-size overlay; tapping big_Picture hides it again.
                        big_Picture.setImageBitmap(bitmap);
                        show_lookbigimg.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onImgDeleted() {
        mDialog.dismiss();
        modelStatus = false;
        open_off.setText("删除");
        // Delete mode is reset above, so both delete icons are hidden whichever slot was removed.
        if (deletingSecond) {
            //删除第二张图片
            delete_img1.setVisibility(View.INVISIBLE);
            picture2 = null;
            isShow2 = false;
            show_img2.setImageBitmap(null);
            delete_img2.setVisibility(View.INVISIBLE);
            text_big_Picture2.setVisibility(View.GONE);
            show_img2.setBackground(getResources().getDrawable(R.drawable.unadd_img));
            // When both slots are empty the single add button returns and the delete toggle is
            // hidden.
            if (!isShow1 && !isShow2) {
                c(R.id.add_image).setVisibility(View.VISIBLE);
                c(R.id.llout_img).setVisibility(View.GONE);
                open_off.setVisibility(View.GONE);
            }
        } else {
            //删除第一张图片
            delete_img2.setVisibility(View.INVISIBLE);
            picture1 = null;
            isShow1 = false;
            show_img1.setImageBitmap(null);
            delete_img1.setVisibility(View.INVISIBLE);
            text_big_Picture1.setVisibility(View.GONE);
            show_img1.setBackground(getResources().getDrawable(R.drawable.unadd_img));
            if (!isShow1 && !isShow2) {
                c(R.id.add_image).setVisibility(View.VISIBLE);
                c(R.id.llout_img).setVisibility(View.GONE);
                open_off.setVisibility(View.GONE);
            }
        }

    }
}
