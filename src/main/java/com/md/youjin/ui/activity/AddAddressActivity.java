/*
 * Shows a form for adding a new shipping address or editing an existing one, chosen by the id
 * extra. Zero means add; any other value means edit, which also shows the delete button and loads
 * the stored address from the server. At start a background thread parses the bundled city.json
 * into three index-aligned lists of provinces, cities and areas that feed a three-column picker,
 * and the picker selection fills the region ids and regionText. Saving validates the form and
 * posts an add or an edit request, and a save or delete finishes with RESULT_OK once the server
 * answers with code 99.
 */
package com.md.youjin.ui.activity;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jchou.commonlibrary.BaseActivity;
import com.jchou.commonlibrary.ResultObserver;
import com.jchou.commonlibrary.utils.KeyboardUtils;
import com.jchou.commonlibrary.utils.ToastUtils;
import com.jchou.commonlibrary.utils.ValidateUtils;
import com.md.youjin.ApiService;
import com.md.youjin.R;
import com.md.youjin.RequestParams;
import com.md.youjin.app.App;
import com.md.youjin.model.ProvinceBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：添加收货地址
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Zero, the default when the id extra is absent, means a new address is being added; any other
     * value is the server id of the address being edited or deleted.
     */
    private Long addressId;//地址主表ID
    /**
     * These ids are null until loaded or picked; the picker sets cityId or areaId back to null
     * when a level only repeats the one above it, and the values are sent as they are.
     */
    private Long provinceId;//省id
    private Long cityId;//市id
    private Long areaId; //县/区id
  /**
   * Read from the intent and sent back unchanged only on edit; a new address always sends 0.
   */
  private String isDefault; //是否默认
    private String  provinceName = "";
    private String cityName = "";
    private String areaName = "";
    /**
     * Text shown for the chosen region; it stays empty until an address is loaded or a region is
     * picked, and an empty value blocks saving.
     */
    private String regionText = "";

    private OptionsPickerView pickerView;
    /**
     * The three lists are index-aligned: cities.get(i) belongs to provinces.get(i), and
     * areas.get(i).get(j) to that province's city j, matching the picker's column indices.
     */
    private List<ProvinceBean> provinces;//省份列表
    private List<List<ProvinceBean.CityBean>> cities;//省下的市列表

    private List<List<List<ProvinceBean.CityBean.AreaBean>>> areas;//省下的市下的县/区列表


    @Override
    protected boolean enableBackButton() {
        return true;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void onMessage(Object result) {

    }


    @Override
    protected void initView() {
        addressId = getIntent().getLongExtra("id", 0);
        isDefault= getIntent().getStringExtra("isDefault");
        // Delete is offered only in edit mode, since a new address has nothing to remove.
        tvDelete.setVisibility(addressId != 0 ? View.VISIBLE : View.GONE);
        tvTitle.setText(addressId == 0 ? "添加收货地址" : "修改收货地址");
    }

    @Override
    protected void initData() {
        if (addressId != 0) {
            loadAddress();
        }
        // The loading indicator opened here is hidden by loadCityData once parsing ends.
        showLoading("");
        // The parsed lists are written to the fields from this worker thread, and hideLoading is
        // posted back to the main thread when done.
        new Thread(new Runnable() {
            @Override
            public void run() {//新线程，避免主线程UI卡顿
                loadCityData();
            }
        }).start();
    }


    //加载地址信息
    private void loadAddress() {
        Observable<JSONObject> observable = App.getInstance().getApiManager().create(ApiService.class)
                .getAddress(addressId);

        // The request runs on the io scheduler and its result arrives on the main thread, which
        // the handler needs because it writes to views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onNext(JSONObject response) {
                handleResult(response);
            }

            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
                addDisposable(d);
            }


            public void handleResult(JSONObject result) {
                hideLoading();
                // On any other code only the server's msg is shown and the form keeps its current
                // contents.
                if (result.getString("code").equals("99")) {//状态码99为成功
                    JSONObject addressInfo = result.getJSONObject("data");
                    etName.setText(addressInfo.getString("name"));
                    etMobile.setText(addressInfo.getString("mobile"));
                    tvAddress.setText(addressInfo.getString("area"));
                    etAddress.setText(addressInfo.getString("address"));
                    provinceId = addressInfo.getLong("provinceId");
                    // regionText takes the stored area text, so saving passes the region check
                    // without reopening the picker.
                    regionText = addressInfo.getString("area");
                    cityId = addressInfo.getLong("cityId");
                    areaId = addressInfo.getLong("areaId");

                } else {
                    ToastUtils.show(result.getString("msg"));
                }
            }


            @Override
            public void onError(Throwable e) {
                // On failure the base activity's error view is shown, and its retry click repeats
                // the whole request.
                showError(e, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadAddress();
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void onNetworkError() {


    }

    @OnClick({R.id.ll_address, R.id.tv_save, R.id.tv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                deleteAddress();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_address:
                showRegionPicker();
                break;
            case R.id.tv_save://新增或编辑地址
                String name = etName.getText().toString();
                String mobile = etMobile.getText().toString();
                String address = etAddress.getText().toString();
                // Checks run in order: every field, including the picked region, must be non-empty
                // before the mobile number format is tested, and either failure shows a toast and
                // sends nothing.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mobile)
                        || TextUtils.isEmpty(regionText)
                        || TextUtils.isEmpty(address)) {
                    ToastUtils.show("请先完善信息");
                    return;
                } else if (!ValidateUtils.isMobile(mobile)) {
                    ToastUtils.show("请检查手机号码是否正确输入");
                    return;
                } else {
                    saveAddress(name, mobile, address);
                }
                break;
        }
    }

    //保存地址信息(新增或编辑)
    private void saveAddress(String name, String mobile, String address) {

        // The edit request adds mainId and the stored isDefault to the add request's fields; each
        // key array is listed in the same order as its value array.
        String[] editKeys = {"mainId", "name", "mobile", "address", "provinceId", "cityId", "areaId", "isDefault"};
        Object[] editValues = {addressId, name, mobile, address, provinceId, cityId, areaId, isDefault};

        String[] addKeys = {"name", "mobile", "address", "provinceId", "cityId", "areaId", "isDefault"};
        Object[] addValues = {name, mobile, address, provinceId, cityId, areaId, "0"};
        Observable<JSONObject> observable;
        if (addressId != 0) {
            //编辑地址
            observable = App.getInstance().getApiManager().create(ApiService.class)
                    .editAddress(new RequestParams(editKeys, editValues).build());
        } else {
            //新增地址
            observable = App.getInstance().getApiManager().create(ApiService.class)
                    .addAddress(new RequestParams(addKeys, addValues).build());
        }

        observable.subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new ResultObserver<JSONObject>() {
            @Override
            public void onSubscribed(Disposable d) {
                showLoading("");
                addDisposable(d);
            }

            @Override
            public boolean onFailure(Throwable throwable) {
                // The retry click calls saveAddress again with the captured name, mobile and
                // address, not with whatever the fields hold by then.
                showError(throwable, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saveAddress(name, mobile, address);
                    }
                });
                return true;
            }

            @Override
            public void onSuccess(JSONObject result) {
                hideLoading();
                if (result.getString("code").equals("99")) {//状态码99为成功
                    ToastUtils.show("保存成功");
                    // Both save and delete report RESULT_OK to the calling screen before closing;
                    // a failure code keeps the screen open with the server's message.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(result.getString("msg"));
                }
            }
        });
    }

    //删除地址
    private void deleteAddress() {
        // Only the address id is sent; this runs only in edit mode, where the delete button is
        // visible.
        String[] key = {"mainId"};
        Object[] values = {addressId};
        Observable<JSONObject> observable = App.getInstance().getApiManager().create(ApiService.class).deleteAddress(
                new RequestParams(key, values).build());
        observable.subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new ResultObserver<JSONObject>() {
            @Override
            public void onSubscribed(Disposable d) {
                showLoading("");
                addDisposable(d);
            }

            @Override
            public boolean onFailure(Throwable throwable) {
                showError(throwable, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAddress();
                    }
                });
                return true;
            }

            @Override
            public void onSuccess(JSONObject result) {
                hideLoading();
                if (result.getString("code").equals("99")) {//状态码99为成功
                    ToastUtils.show("删除成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(result.getString("msg"));
                }
            }
        });
    }


    private void loadCityData() {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        areas = new ArrayList<>();

        //解析数据
        StringBuilder tempBuilder = new StringBuilder();
        AssetManager assetManager = getAssets();
        // Lines are joined without separators, which does no harm to JSON since newlines there are
        // only whitespace.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("city.json")))) {
            String line;
            while ((line = bf.readLine()) != null) {
                tempBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read error the partial text is discarded, leaving an empty string for the
            // parser.
            tempBuilder.delete(0, tempBuilder.length());//清空
        }
        String tempData = tempBuilder.toString().trim();

        provinces = new Gson().fromJson(tempData, new TypeToken<List<ProvinceBean>>() {
        }.getType());
        // Every province is normalised so each picker column has at least one entry: a missing
        // city or area level is filled by a copy of the level above, with the same name and id.
        for (int i = 0; i < provinces.size(); i++) {
            List<ProvinceBean.CityBean> city = provinces.get(i).getCity();
            List<List<ProvinceBean.CityBean.AreaBean>> areasBeans = new ArrayList<>();
            if (city != null && city.size() > 0) {//一级行政区有二级行政区
                //二级行政区列表
                for (int j = 0; j < city.size(); j++) {
                    List<ProvinceBean.CityBean.AreaBean> area = city.get(j).getArea();

                    //三级行政区为空时，由二级行政区充当
                    if (area == null || area.size() <= 0) {
                        // For example, a city named C with no areas gets one area also named C
                        // with C's id, which the picker later recognises by the equal names.
                        ProvinceBean.CityBean.AreaBean areaData = new ProvinceBean.CityBean.AreaBean();
                        areaData.setName(city.get(j).getName());
                        areaData.setId(city.get(j).getId());

                        area = new ArrayList<>();
                        area.add(areaData);
                    }
                    areasBeans.add(area);
                }
            } else {//没有二级行政区
                //二级行政区无，则自己充当二级行政区
                //并充当三级行政区
                city = new ArrayList<>();
                // A province P with no cities becomes one city P with one area P, giving cities
                // [P] and areas [[P]] at its index.
                ProvinceBean.CityBean cityData = new ProvinceBean.CityBean();
                cityData.setName(provinces.get(i).getName());
                cityData.setId(provinces.get(i).getId());
                city.add(cityData);

                ProvinceBean.CityBean.AreaBean areaData = new ProvinceBean.CityBean.AreaBean();
                List<ProvinceBean.CityBean.AreaBean> areaDataList = new ArrayList<>();
                areaData.setName(provinces.get(i).getName());
                areaData.setId(provinces.get(i).getId());
                areaDataList.add(areaData);
                areasBeans.add(areaDataList);

            }

            // Adding to cities and areas once per province keeps their indices aligned with
            // provinces.
            cities.add(city);
            areas.add(areasBeans);
        }

        //全部解析完后，添加到主线程更新
        runOnUiThread(new Runnable() {
            // hideLoading touches the UI, so it is posted to the main thread rather than called
            // from the worker.
            @Override
            public void run() {
                //隐藏进度对话框
                hideLoading();
            }
        });
    }

    /**
     * 显示地址选项
     */
    private void showRegionPicker() {
        // The keyboard is hidden first so it does not sit over the picker.
        KeyboardUtils.hideKeyboard(this);
        //条件选择器
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                try {
                    //返回的分别是三个级别的选中位置
                    provinceName = provinces.get(options1).getPickerViewText();
                    provinceId = provinces.get(options1).getId();
                    cityName = cities.get(options1).get(option2).getPickerViewText();
                    cityId = cities.get(options1).get(option2).getId();


                    areaName = areas.get(options1).get(option2).get(options3).getPickerViewText();
                    areaId = areas.get(options1).get(option2).get(options3).getId();

                    // Equal names reveal the padded levels built in loadCityData: a province
                    // without cities keeps only its own name and drops the city and area ids, and
                    // a city without areas drops only the area id; for province P, city C and area
                    // A the text is PCA.
                    if (provinceName.equals(cityName)) {//  一级行政区等于二级行政区
                        regionText = provinceName;
                        cityId = null;
                        areaId = null;
                    } else if (cityName.equals(areaName)) {//  二级行政区等于三级行政区
                        regionText = provinceName + cityName;
                        areaId = null;
                    } else {
                        regionText = provinceName + cityName + areaName;
                    }
                    tvAddress.setText(regionText);
                } catch (Exception e) {
                    // Any exception here, such as an index outside the lists, is printed and skips
                    // updating regionText and the label.
                    e.printStackTrace();
                }
            }
        }).build();
        // The picker reads its three columns from the lists built by loadCityData.
        pickerView.setPicker(provinces, cities, areas);
        //显示条件选择器
        pickerView.show();
    }


}
