/*
 * Recharge screen where the user enters a whole-number amount, attaches payment screenshots and
 * submits a request. initView sets up a three-column grid backed by imagePaths, whose last entry
 * is always the "" add placeholder. initData prepares the camera target file and loads the
 * recharge status; status "1" shows the tip and blocks submission. Tapping the placeholder opens a
 * camera/gallery choice. After the permission check, the image returns through onActivityResult
 * and is compressed with Luban, falling back to the original file. It is then uploaded, and the
 * returned URL is inserted at the front of imagePaths. Confirm validates the input and posts the
 * amount with every URL except the placeholder.
 */
package com.md.youjin.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSONObject;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.adapter.BaseRecyclerAdapter;
import com.jchou.commonlibrary.util.DecimalInputFilter;
import com.jchou.commonlibrary.utils.FileUtils;
import com.jchou.commonlibrary.utils.LogUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.adapter.RechargeImgAdapter;
import com.md.youjin.app.App;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description 充值中心
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Amount input; confirm parses its text with Long.valueOf.
     */
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rv)
    RecyclerView rv;


    @Override
    protected boolean useTranslucentStatus() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * The IDs in this layout must match the ones RechargeActivity_ViewBinding looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Intentionally empty: this screen does nothing on these callbacks.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void onMessage(Object o) {

    }

    /**
     * Shares the same list instance as imagePaths, so changing imagePaths and calling
     * notifyDataSetChanged is what updates the grid.
     */
    private RechargeImgAdapter imgAdapter;
    /**
     * The last element is always the "" placeholder, and uploads insert at index 0, so the order
     * is newest first: after two uploads it is [url2, url1, ""].
     */
    private List<String> imagePaths;
    @Override
    protected void initView() {
        tvTitle.setText("充值");
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        imagePaths = new ArrayList<>();
        // 最后一项为添加图片的占位
        imagePaths.add("");
        imgAdapter = new RechargeImgAdapter();
        imgAdapter.setData(imagePaths);
        rv.setAdapter(imgAdapter);
        imgAdapter.setDeleteListener(new RechargeImgAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                // position is used directly as an index into imagePaths.
                imagePaths.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
        imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Only the last cell, the placeholder, opens the source dialog; with three entries
                // that is position 2, and taps on uploaded images do nothing.
                if (position == imagePaths.size() - 1 ){
                    showImageSourceDialog();
                }
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        et.setFilters(new InputFilter[]{new DecimalInputFilter(0)});
    }

    /**
     * Path of the file the camera writes into; filled in by initData.
     */
    private String photoPath = "";
    @Override
    protected void initData() {
        // photoPath and cameraUri name the same file. The camera writes to it through cameraUri,
        // and the request-code-1 branch of onActivityResult reads it back through photoPath.
        File photoFile = FileUtils.createImageFile(getApplicationContext());
        photoPath = photoFile.getPath();
        cameraUri = FileUtils.getUriForFile(getApplicationContext(), photoFile);


        loadRechargeStatus();
    }

    /**
     * Stays "0" until loadRechargeStatus succeeds; "1" marks a recharge still pending review,
     * which confirm refuses.
     */
    private String checkedState = "0";

    /**
     * Fetches the recharge status and stores data.isChecked in checkedState. On failure it shows
     * an error whose retry action calls this method again.
     */
    private void loadRechargeStatus() {
        App.getInstance().getApiManager()
                .create(ApiService.class).getRechargeStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        showLoading();
                        addDisposable(disposable);
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRechargeStatus();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        hideLoading();
                        // Code "99" is treated as success here and in the other requests; any
                        // other code shows the server's msg as a toast.
                        if(data.getString("code").equals("99")){
                            JSONObject jsonObject = data.getJSONObject("data");
                            checkedState = jsonObject.getString("isChecked");
                            // Shows the tip only while a recharge is pending.
                            tvTip.setVisibility(checkedState.equals("1")?View.VISIBLE:View.GONE);
                        }else{
                            ToastUtils.show(data.getString("msg"));
                        }
                    }
                });
    }

    @OnClick({R.id.tv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.btn_confirm:
                // Rejects a new request while one is pending; return and break have the same
                // effect here.
                if(checkedState.equals("1")) {
                    ToastUtils.show("有充值待审核中，请通知上级审核");
                    return;
                }
                // Rejects an empty amount and any value that parses to zero, such as "0" or "000".
                if (TextUtils.isEmpty(et.getText().toString()) || Long.valueOf(et.getText().toString()) == 0) {
                    ToastUtils.show("请先输入充值金额");
                    break;
                }
                // A size of 1 or less means only the placeholder is left, so no screenshot has
                // been uploaded.
                if(imagePaths.size()<=1){
                    ToastUtils.show("请先上传货款截图");
                    break;
                }
                submitRecharge();
                break;
        }
    }

    /**
     * Posts the amount and image URLs. subList drops the trailing placeholder, so [u2, u1, ""]
     * sends [u2, u1]. The amount is read from et at call time, so a retry sends the current text.
     * Success shows a toast and closes the screen.
     */
    private void submitRecharge(){
        RequestParams params = new RequestParams(new String[]{
                "amount",
                "imgs"
        }, new Object[]{
                et.getText().toString(),
                imagePaths.subList(0,imagePaths.size()-1)
        });
        App.getInstance().getApiManager()
                .create(ApiService.class).recharge(params.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<JSONObject>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        addDisposable(disposable);
                        showLoading("");
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitRecharge();
                            }
                        });
                        return true;
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        hideLoading();
                        if (data.getString("code").equals("99")) {
                            ToastUtils.show("申请成功，请等待审核");
                            finish();
                        } else {
                            ToastUtils.show(data.getString("msg"));
                        }
                    }
                });
    }

    private void showImageSourceDialog() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Index 0 is the camera and index 1 the gallery; these match the which values below.
        String[] items = {"拍照", "从手机相册选择"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // Asks for the camera permission first. Once granted, the capture writes
                        // to cameraUri through EXTRA_OUTPUT, and request code 1 routes the result
                        // to the camera branch of onActivityResult.
                        Acp.getInstance(getApplicationContext())
                                .request(new AcpOptions.Builder()
                                                .setPermissions(Manifest.permission.CAMERA)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                                startActivityForResult(cameraIntent,
                                                        1);
                                            }

                                            @Override
                                            public void onDenied(List<String> list) {
                                                ToastUtils.show("权限拒绝");
                                            }
                                        });
                        break;
                    case 1:
                        // Asks for storage permissions before opening the Matisse picker. The
                        // picker allows a single image and returns under request code 2.
                        Acp.getInstance(getApplicationContext())
                                .request(new AcpOptions.Builder()
                                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                Matisse.from(RechargeActivity.this)
                                                        .choose(MimeType.ofImage())//选择mime的类型
                                                        .countable(true)
                                                        .maxSelectable(1)
                                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                                        .thumbnailScale(0.85f)
                                                        .imageEngine(new GlideEngine())
                                                        .theme(R.style.Matisse_Dracula)
                                                        .forResult(2); // 结果回调onActivityResult code
                                            }

                                            @Override
                                            public void onDenied(List<String> list) {
                                                ToastUtils.show("权限拒绝");
                                            }
                                        });
                        break;
                }
            }
        });

        builder.create().show();
    }

    /**
     * Content Uri of the camera target file, set in initData.
     */
    private Uri cameraUri;
    /**
     * File to upload next, written by the compression callbacks and read by uploadImageFile.
     */
    private File imageFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: only the first URI is used, consistent with maxSelectable(1).
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);

            final File file = new File(FileUtils.getPath(this, uris.get(0)));

            // If compression fails, onError falls back to the uncompressed file, so the upload
            // still happens.
            Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File compressedFile) {
                    imageFile = compressedFile;
                    uploadImageFile();
                }

                @Override
                public void onError(Throwable e) {
                    imageFile = file;
                    uploadImageFile();
                    LogUtils.e("error", e.toString());
                }
            }).launch();
        }
        // The camera returns no data here, so the photo is read back from photoPath.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Camera result: the photo is read from the same file that was handed to the camera.
            final File  file =  new File(photoPath);
            LogUtils.e("jc", cameraUri.getPath() +"," +photoPath);
            Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File compressedFile) {
                    imageFile = compressedFile;
                    uploadImageFile();
                }

                @Override
                public void onError(Throwable e) {
                    imageFile = file;
                    uploadImageFile();
                    LogUtils.e("error", e.toString());
                }
            }).launch();

        }
    }

    private void uploadImageFile() {
        // Sends imageFile as the multipart field "file", named after the file and declared with
        // type image/png.
        RequestBody rbFile = RequestBody.create(MediaType.parse("image/png"), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", imageFile.getName(), rbFile);
        postImagePart(part);
    }

    /**
     * part is final so the retry action can resend the same body. On success, data.url is inserted
     * at index 0, which keeps the placeholder last.
     */
    private void postImagePart(final MultipartBody.Part part){
        App.getInstance().getApiManager()
                .create(ApiService.class).uploadImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<Map<String, Object>>() {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                        addDisposable(disposable);
                        showLoading("");
                    }

                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        hideLoading();
                        // Concatenating with "" turns the code into text before comparing, so it
                        // matches whether the parser returned the string "99" or an integer.
                        if (("" + data.get("code")).equals("99")) {
                            Map<String, Object> map = (Map<String, Object>) data.get("data");
                            String url = "" + map.get("url");
                            imagePaths.add(0, url);
                            imgAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show("" + data.get("msg"));
                        }
                    }

                    @Override
                    public boolean onFailure(Throwable e) {
                        showError(e, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                postImagePart(part);
                            }
                        });
                        return true;
                    }
                });
    }

}
