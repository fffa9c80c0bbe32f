/*
 * Settings screen that shows the signed-in user's profile and lets the user change the avatar,
 * open the name and bank screens, or log out. initData first prepares a file and content URI for a
 * camera shot, then loads the profile from the server into the views and stores the mobile and ID
 * number in preferences. Changing the avatar runs a chain: pick a source in a dialog, request the
 * matching runtime permission, capture or pick one image, compress it with Luban, upload it as a
 * multipart part, then send the returned URL to the profile update call and show it. imageFile is
 * shared between the compression callbacks and uploadImage, so it must be set before the upload
 * starts.
 */
package com.md.youjin.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ImageLoader;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.FileUtils;
import com.jchou.commonlibrary.utils.LogUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.image.config.RequestOptions;
import com.jchou.commonlibrary.utils.prefs.SpUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.app.App;

import io.reactivex.schedulers.Schedulers;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.List;
import java.util.Map;

public class SetActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Image to upload. The compression callbacks set it immediately before calling uploadImage,
     * which reads it.
     */
    private File imageFile;
    private String imagePath = "";//拍照后的原图image地址
    /**
     * Content URI for the same file as imagePath. It is handed to the camera as EXTRA_OUTPUT so
     * the shot is written where imagePath points.
     */
    private Uri imageUri;

    @Override
    protected void initView() {
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {
        // The capture file is made once, when the screen is created and before any click can start
        // the camera, so imagePath and imageUri are ready whenever the camera option runs. Every
        // camera shot on this screen reuses this one file.
        File file = FileUtils.createImageFile(getApplicationContext());
        imagePath = file.getPath();
        imageUri = FileUtils.getUriForFile(getApplicationContext(), file);
        loadUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        // Requests the profile on an IO thread and handles the reply on the main thread, because
        // every callback below touches views.
        App.getInstance().getApiManager().create(ApiService.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>(){
                    // Registering the disposable lets the base class cancel the request. Loading
                    // is shown until onSuccess or the error view replaces it.
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                        addDisposable(d);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        // The error view's retry click runs this same request again from the
                        // start.
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUserInfo();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject json) {
                        hideLoading();
                        // The reply is dispatched on its code string: "99" fills the views, "1002"
                        // shows the message and opens the login screen with logout set, and any
                        // other code only shows the message.
                        String code = json.getString("code");
                        if (code.equals("99")) {
                            JSONObject jsonObject = json.getJSONObject("data");
                            ImageLoader.getInstance().getLoader().loadImage(
                                    ImageLoader.getContext(),
                                    ivHead,
                                    jsonObject.getString("headImg"),
                                    RequestOptions.builder()
                                            .centerCrop()
                                            .placeholder(R.drawable.launcher2)
                                            .dontAnimate().build());
                            tvMobile.setText(jsonObject.getString("mobile"));
                            tvIdNum.setText(jsonObject.getString("idNo"));
                            tvVip.setText(jsonObject.getString("vipInfo"));
                            tvName.setText(jsonObject.getString("nickName"));
                            // Mobile and ID number are also written to preferences under these
                            // keys, so they persist after this screen closes.
                            SpUtils.putString("user_mobile",jsonObject.getString("mobile"));
                            SpUtils.putString("user_idnumber",jsonObject.getString("idNo"));
                        } else if (code.equals("1002")) {
                            ToastUtils.show("" + json.get("msg"));
                            //退出登录
                            startActivity(new Intent(ImageLoader.getInstance().getActivityManager().currentActivity(), LoginActivity.class).putExtra("logout", true));
                        } else {
                            ToastUtils.show(json.getString("msg"));
                        }
                    }
                });
    }

    @Override
    public void onMessage(Object message) {

    }

    /**
     * One handler serves all five clickable views, dispatched on the clicked view's id.
     */
    @OnClick({ R.id.ll_bank, R.id.ll_name, R.id.ll_quit,R.id.ll_head, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_bank:
                // Request code 4. onActivityResult has no branch for it, so returning from the
                // bank screen changes nothing here.
                startActivityForResult(new Intent(this,MyBankActivity.class),4);
                break;
            case R.id.ll_head:
                showImageSourceDialog();
                break;
            case R.id.ll_name:
                // Request code 3. An OK result makes onActivityResult reload the profile, so an
                // edited nickname shows.
                startActivityForResult(new Intent(this,EditNameActivity.class),3);
                break;
            case R.id.ll_quit:
                logout();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void logout(){
        // Opens the login screen with the logout extra set to true, then finishes this screen so
        // Back does not return to it.
        startActivity(new Intent(this, LoginActivity.class).putExtra("logout", true));
        finish();
    }

    /**
     * Desc: 选择图片
     */
    private void showImageSourceDialog() {
        // Item index 0 is the camera and 1 the gallery. Each asks Acp for its permissions first
        // and starts the picker only in onGranted; a denial only shows a toast.
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从手机相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Acp.getInstance(getApplicationContext())
                                        .request(new AcpOptions.Builder()
                                                        .setPermissions(Manifest.permission.CAMERA)
                                                        .build()
                                                ,
                                                new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                        // With EXTRA_OUTPUT the camera writes the full-size
                                                        // image to imageUri instead of returning a
                                                        // thumbnail. That is why the result branch reads
                                                        // imagePath and not the intent data.
                                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                                        startActivityForResult(cameraIntent, 1);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions) {
                                                        ToastUtils.show("权限拒绝");
                                                    }
                                                });
                                break;
                            case 1:
                                Acp.getInstance(getApplicationContext())
                                        .request(new AcpOptions.Builder()
                                                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                                        .build()
                                                ,
                                                new AcpListener() {
                                                    @Override
                                                    public void onGranted() {
                                                        // Matisse picker limited to one image. Its result
                                                        // comes back under request code 2.
                                                        Matisse.from(SetActivity.this)
                                                                .choose(MimeType.ofImage())
                                                                .countable(true)
                                                                .maxSelectable(1)
                                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                                .thumbnailScale(0.85f)
                                                                .imageEngine(new GlideEngine())
                                                                .theme(R.style.Matisse_Dracula)
                                                                .forResult(2);
                                                    }

                                                    @Override
                                                    public void onDenied(List<String> permissions) {
                                                        ToastUtils.show("权限拒绝");
                                                    }
                                                });
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result. It needs OK and non-null data, because the picked URI is read from the
        // intent.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            //匹配一下路径
            File file = new File(FileUtils.getPath(this, uris.get(0)));
            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The compressed output replaces the pick, and the upload starts only
                            // after this assignment.
                            imageFile = file;
                            uploadImage();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Here file is the outer original, not a callback parameter, so a
                            // failed compression still uploads the uncompressed image.
                            imageFile = file;
                            uploadImage();
                            LogUtils.e("error", e.toString());
                        }
                    }).launch();
        }
        // Camera result. data is not checked, since the photo is read from imagePath, the file the
        // camera was told to write.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            File file = new File(imagePath);
            LogUtils.e("jc", imageUri.getPath() + "," + imagePath);
            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            //压缩开始
                        }

                        @Override
                        public void onSuccess(File file) {
                            imageFile = file;
                            uploadImage();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // As in the gallery branch, file here is the original capture, so it
                            // is uploaded uncompressed when compression fails.
                            imageFile = file;
                            uploadImage();
                            LogUtils.e("error", e.toString());
                        }
                    }).launch();
        }
        if(requestCode == 3 && resultCode == RESULT_OK){
            loadUserInfo();
        }
    }

    private void uploadImage() {
        // The file is sent as form field "file" under its own name, with a fixed image/png content
        // type whatever its real format.
        RequestBody requestFormFile = RequestBody.create(MediaType.parse("image/png"), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFormFile);
        uploadAvatarPart(part);
    }

    /**
     * Kept apart from uploadImage so the retry click can resend the same built part without
     * reading imageFile again.
     */
    private void uploadAvatarPart(final MultipartBody.Part part) {
        App.getInstance().getApiManager().create(ApiService.class).uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Map<String,Object>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(Map<String,Object> map) {
                        hideLoading();
                        if (("" + map.get("code")).equals("99")) {
                            // On code "99" the data object's url is passed on. The string
                            // concatenation turns a missing url into the text "null".
                            final String image = "" + ((Map<String,Object>)map.get("data")).get("url");
                            updateHeadImage(image);
                        } else {
                            ToastUtils.show("" + map.get("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadAvatarPart(part);
                            }
                        });
                        return true;
                    }
                });
    }

    /**
     * Second step of the avatar change: saves the uploaded URL as headImg in the profile. The
     * avatar view and the stored user_head_img change only after the server confirms with code
     * "99". A retry resends the same URL.
     */
    private void updateHeadImage(final String imageUrl){
        App.getInstance().getApiManager().create(ApiService.class)
                .updateUserInfo(new RequestParams(new String[]{"headImg"}, new String[]{imageUrl}).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Map<String,Object>>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(Map<String,Object> map) {
                        hideLoading();
                        if (("" + map.get("code")).equals("99")) {
                            ToastUtils.show("修改成功");
                            ImageLoader.getInstance().getLoader().loadImage(
                                    ImageLoader.getContext(),
                                    ivHead,
                                    imageUrl,
                                    RequestOptions.builder()
                                            .centerCrop()
                                            .placeholder(R.drawable.place)
                                            .dontAnimate().build());
                            SpUtils.putString("user_head_img",imageUrl);
                        } else {
                            ToastUtils.show("" + map.get("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateHeadImage(imageUrl);
                            }
                        });
                        return true;
                    }
                });
    }

    /**
     * These flags tell BaseActivity how to host this screen: the title bar is shown, it is not
     * full screen, login is not required, and swipe-back is on.
     */
    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isNeedLogin() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void onNetworkError() {

    }
}
