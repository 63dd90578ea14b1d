/*
 * Screen for viewing, adding and deleting the archive pictures of one application, using applyId
 * and the archive type from the launch bundle. On start and after every successful save, the
 * presenter loads the list, and showArchiveInfoList fills a three-column grid. Adding runs from a
 * storage-permission check through multi-pick (up to six) and takeSuccess. takeSuccess compresses
 * each picture to a file and uploads them. The paths that come back in showPictureList are turned
 * into JSON records and saved. Delete mode shows a delete icon per row; a deletion stores the row
 * position, which showUploadResult removes on success. A response code of 100000 is treated as
 * success throughout.
 */
package com.daldetro.xd.view.business;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.acmenxd.frame.basis.FramePresenter;
import com.acmenxd.frame.utils.FileUtils;
import com.acmenxd.frame.widget.Dialog;
import com.acmenxd.recyclerview.adapter.MultiItemTypeAdapter;
import com.acmenxd.recyclerview.adapter.SimpleAdapter;
import com.acmenxd.recyclerview.delegate.ViewHolder;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.listener.ItemCallback;
import com.acmenxd.retrofit.HttpEntity;
import com.acmenxd.toaster.Toaster;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.daldetro.xd.R;
import com.daldetro.xd.model.request.business.saveArchiveInfo;
import com.daldetro.xd.model.response.busniess.ApplyArchiveInfoList;
import com.daldetro.xd.model.response.busniess.ArchiveList;
import com.daldetro.xd.model.response.busniess.LoaddetailRespone;
import com.daldetro.xd.presenter.business.IupLoadPicture;
import com.daldetro.xd.presenter.business.upLoadPicturePresenter;
import com.daldetro.xd.takephoto.base.TakePhotoActivity;
import com.daldetro.xd.takephoto.model.TImage;
import com.daldetro.xd.takephoto.model.TResult;
import com.daldetro.xd.utils.ClickLimitUtils;
import com.daldetro.xd.utils.TokeUtils;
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

public class uploadDataPicture extends TakePhotoActivity implements View.OnClickListener, IupLoadPicture.IView {
    TextView addImageText;
    TextView typeText;
    TextView deleteImgText;
    ImageView imageView;
    LinearLayout bigImageLayout;
    TouchImageView bigPicture;
    RecyclerView recyclerView;
    upLoadPicturePresenter presenter;
    File tempFile;
    Dialog loadingDialog;
    File picFile;
    String proId;
    String applyId;
    /**
     * Rows shown by the grid; showArchiveInfoList clears this list and then replaces the field
     * with the server's list.
     */
    List<ApplyArchiveInfoList.DataBean> dataList = new ArrayList<>();
    private MultiItemTypeAdapter adapter;
    /**
     * Toggled by the delete_img text; while true, every bound row shows its delete icon.
     */
    public boolean editMode = false;
    /**
     * Replaced in initViews by the bundle's "data" entry; its arc number selects the type that is
     * listed and saved.
     */
    ArchiveList.DataBean archive = new ArchiveList.DataBean();
    /**
     * Compressed files of the latest pick only, because takeSuccess clears the list before filling
     * it.
     */
    List<File> files = new ArrayList<>();
    List<TImage> images = new ArrayList<>();
    /**
     * Records rebuilt by showPictureList on each call and sent to the presenter as one JSON array.
     */
    List<saveArchiveInfo> archiveInfos = new ArrayList<>();
    int uploadIndex = 0;
    /**
     * Adapter position of the row whose delete icon was last tapped; showUploadResult removes that
     * row when the delete succeeds.
     */
    int deletePosition = 0;
    /**
     * Subscription of the latest full-size image load, disposed in onDestroy.
     */
    Disposable bigPictureDisposable;

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_uploadpicture);
        c(R.id.layout_title_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView ivText = (TextView) c(R.id.layout_title_tvTitle);
        ivText.setText("资料上传");
        // initViews must come first because it reads applyId and archive and finds recyclerView,
        // which initRecycler and the first load need; initDialog must run before the dialog is
        // shown.
        initViews();
        initRecycler();
        presenter = new upLoadPicturePresenter(this);
        a(presenter);
        initDialog();
        loadingDialog.show();
        // The first list load; showArchiveInfoList dismisses the dialog when the result arrives.
        presenter.loadArchiveList(applyId, archive.getArcNum());
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a download that is still running from setting a bitmap on views after
        // the activity is destroyed.
        if (bigPictureDisposable != null) {
            bigPictureDisposable.dispose();
        }
        super.onDestroy();
    }

    public void initViews() {
        // The bundle is expected to carry "data" (the archive type), "proid" and "applyId".
        this.archive = (ArchiveList.DataBean) e().getSerializable("data");
        this.proId = e().getString("proid");
        this.applyId = e().getString("applyId");
        Log.e("upload", applyId);
        typeText = findViewById(R.id.text_type);
        deleteImgText = findViewById(R.id.delete_img);
        recyclerView = findViewById(R.id.recycler_view);
        addImageText = findViewById(R.id.add_image);
        imageView = findViewById(R.id.img_image);
        bigImageLayout = findViewById(R.id.show_lookbigimg);
        bigPicture = findViewById(R.id.big_Picture);
        deleteImgText.setOnClickListener(this);
        addImageText.setOnClickListener(this);
        bigPicture.setOnClickListener(this);
    }

    public void initDialog() {
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.dialog);
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams dlp = dialogWindow.getAttributes();
        dlp.dimAmount = 0.3f;
        dialogWindow.setAttributes(dlp);
    }

    public void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(uploadDataPicture.this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        AddItemListener addItemListener = new AddItemListener(recyclerView, new ItemCallback() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int position) {

            }
        });
        // The adapter starts with the same list instance as dataList, which is still empty here.
        adapter = new AsSimpleAdapter(uploadDataPicture.this, recyclerView, R.layout.item_addpicture, dataList);
        recyclerView.setAdapter(adapter);
    }

    public class AsSimpleAdapter extends SimpleAdapter<ApplyArchiveInfoList.DataBean> {

        public AsSimpleAdapter(Context context, RecyclerView recyclerView, int itemLayoutResId, List<ApplyArchiveInfoList.DataBean> dataList) {
            super(context, recyclerView, itemLayoutResId, dataList);
        }

        @Override
        public void a(ViewHolder holder, ApplyArchiveInfoList.DataBean item, int position) {
            final ImageView image = holder.a().findViewById(R.id.img_image);
            final ImageView deletebutton = holder.a().findViewById(R.id.delete_selfimg);
            final String arcPath = item.getArcFullPath();
            TextView bigIamge = holder.a().findViewById(R.id.text_big_Picture);
            // Visibility is decided at bind time, so switching editMode only takes effect after
            // notifyDataSetChanged rebinds the rows.
            if (editMode) {
                deletebutton.setVisibility(View.VISIBLE);
            } else {
                deletebutton.setVisibility(View.GONE);
            }
            // 显示大图
            bigIamge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadBigPicture(arcPath);
                }
            });
            deletebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String uri = item.getArcFullPath().replaceAll("http.*?/g", "g");
                    // The row position is captured at bind time and read back in showUploadResult.
                    deletePosition = position;
                    loadingDialog.show();
                    presenter.deleteArchive(item.getId(),uri);
                }
            });

            // The thumbnail loads asynchronously from the full path straight into the row's image
            // view.
            Glide.with(uploadDataPicture.this.getContext())
                    .load(arcPath)
                    .into(image);
        }
    }

    public void loadBigPicture(final String imageUrl) {
        // Downloads on an io thread and applies the result on the main thread, showing the overlay
        // with the decoded bitmap.
        bigPictureDisposable = Observable.just(imageUrl).subscribeOn(Schedulers.io()).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String path) throws Exception {
                Bitmap bitmap = null;
                try {
                    URL uri = new URL(path);
                    // 打开连接
                    HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
                    conn.setDoInput(true); // 设置输入流
                    conn.connect(); // 连接
                    InputStream is = conn.getInputStream();
                    // A stream that cannot be decoded, or a caught IOException, leaves bitmap
                    // null; RxJava 2 turns a null from map into a NullPointerException, so the
                    // error consumer runs and the overlay stays hidden.
                    bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return bitmap;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                bigPicture.setImageBitmap(bitmap);
                bigImageLayout.setVisibility(View.VISIBLE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click on the add, overlay or delete-toggle views is throttled to one per 2000 ms.
        // The photo settings are reapplied on each click, even though only add_image picks
        // pictures.
        ClickLimitUtils.setViewClickLimit(v, 2000);
        //设置相机参数
        TokeUtils.configureCompressTakePhoto(getTakePhoto(), true);
        TokeUtils.configureTakePhoto(getTakePhoto());

        switch (v.getId()) {
            case R.id.add_image:
                // Request code 2 is sent, but onRequestPermissionsResult does not check the code
                // and only looks at the first result.
                if (ContextCompat.checkSelfPermission(uploadDataPicture.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(uploadDataPicture.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                } else {
                    // Allows up to six pictures per pick; the result arrives in takeSuccess.
                    getTakePhoto().pickMultiple(6);
                }

                break;
            case R.id.big_Picture:
                // Tapping the enlarged picture hides the overlay again.
                bigImageLayout.setVisibility(View.GONE);
                break;
            case R.id.delete_img:
                if (editMode) {
                    // The label names the next action: "取消" while delete icons show, "删除"
                    // otherwise.
                    deleteImgText.setText("删除");
                } else {
                    deleteImgText.setText("取消");
                }
                editMode = !editMode;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // images is replaced by the new result, and an empty or null result returns before
        // anything is uploaded.
        files.clear();
        images = result.getImages();
        if (images == null || images.size() == 0) {
            return;
        }
        // 压缩
        for (int i = 0; i < images.size(); i++) {
            // Each picture is decoded at full size and compressed; the index gives each file its
            // own name, such as livePic0 to livePic5.
            tempFile = compressBitmap(BitmapFactory.decodeFile(images.get(i).getPath()), i,70);
            files.add(tempFile);
        }
        if (files == null) {
            return;
        }
        // The dialog stays up until the presenter's result callback dismisses it.
        presenter.uploadPictures(files);
        loadingDialog.show();
    }


    /**
     * 申请权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, counts as a denial and
        // opens the settings prompt.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //允许权限
            getTakePhoto().pickMultiple(6);
        } else {
            //拒绝权限，弹出提示框。
            showPermissionDeniedDialog();
        }
    }


    /**
     * 拒绝权限提示框
     */
    private void showPermissionDeniedDialog() {
        Dialog.Builder builder = new Dialog.Builder(getContext());
        builder.b("打开应用设置界面\n开启存储权限。");
        builder.b("取消", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View which) {
                dialog.dismiss();
            }
        });
        builder.a("去设置", new Dialog.OnClickListener() {
            @Override
            public void onClick(Dialog dialog, View which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Opens the system app-details screen for this package, where the user can grant
                // storage access.
                Uri uri = Uri.fromParts("package", "com.daldetro.xd", null);
                intent.setData(uri);
                startActivity(intent, null);
                dialog.dismiss();
            }
        });
        builder.a().show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 拍照失败 回调
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    //比例压缩
    public File compressBitmap(Bitmap bitmap, int index, int options) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at quality 80 whatever options is passed. With options 70, a 1200 KB result is
        // retried at 60, then 50, and so on, stopping once it drops to 800 KB or less, or after
        // the attempt at quality 0.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        while (baos.toByteArray().length / 1024 > 800 && options > 0) {
            options -= 10;//每次都减少10
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }
        // The final bytes, which may still exceed 800 KB after the quality-0 attempt, are written
        // under the name "livePic" plus the index.
        picFile = FileUtils.a(baos.toByteArray(), "livePic" + index);
        return picFile;
    }


    @Override
    public void showPictureList(List list) {
        this.archiveInfos.clear();
        // Indices run 1 to size and read element i - 1, so each returned entry becomes one record,
        // in order; a list of two gives two records.
        for (int i = 1; i < list.size() + 1; i++) {
            saveArchiveInfo archiveInfo = new saveArchiveInfo();
            archiveInfo.setApplyInfoId(applyId);
            archiveInfo.setArcFullPath(list.get(i - 1).toString());
            archiveInfo.setArcType(archive.getArcNum());
            archiveInfo.setCreateDate(System.currentTimeMillis());
            archiveInfo.setProductOptional(proId);
            archiveInfos.add(archiveInfo);
        }
        Gson gson = new Gson();
        // All records go to the server in one JSON array call; its response arrives in
        // showUploadDetail.
        presenter.saveArchiveInfo(gson.toJson(archiveInfos));
    }

    @Override
    public void showUploadDetail(LoaddetailRespone respone) {
        loadingDialog.dismiss();
        // Any code other than 100000 just closes the dialog, so the grid keeps its old contents.
        if (respone.getCode() != 100000) {
            return;
        }
        // After a successful save, the list is reloaded from the server so new pictures appear
        // with their server ids.
        presenter.loadArchiveList(applyId, archive.getArcNum());
    }

    @Override
    public void showArchiveInfoList(ApplyArchiveInfoList applyArchiveLists) {
        loadingDialog.dismiss();
        if (applyArchiveLists.getCode() != 100000) {
            return;
        }
        // Clearing first also empties the list instance the adapter was given, before the new
        // server list replaces the field.
        dataList.clear();
        dataList = applyArchiveLists.getData();
        adapter.a(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUploadResult(HttpEntity httpEntity) {
        loadingDialog.dismiss();
        if (httpEntity.getCode() != 100000) {
            Toaster.a(httpEntity.getMsg());
            return;
        }
        // The deleted row is removed locally by its stored position, without reloading the list
        // from the server.
        adapter.a().remove(deletePosition);
        adapter.notifyDataSetChanged();
    }
}
