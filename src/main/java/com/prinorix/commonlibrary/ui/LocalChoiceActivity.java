/*
 * Screen for picking a city, which returns the chosen name and code to its caller through
 * setResult and then finishes. The city can come from a device location fix (AMap location SDK,
 * behind a runtime permission check), from a remote list of hot and indexed cities, or from a
 * search box. Typing in the box filters a local area database, and pressing the keyboard search
 * key queries the server instead. The city and cityCode fields hold what the current-city label
 * returns when tapped; they start from Account and are overwritten by each successful fix. The
 * type extra is passed to both list adapters and also decides whether a fix is written back to
 * Account.
 */
package com.prinorix.commonlibrary.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.adapter.CityChoiceAdapter;
import com.prinorix.commonlibrary.adapter.CitySearchAdapter;
import com.prinorix.commonlibrary.baseapp.AppActivity;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.databinding.ActivityLocalChoiceBinding;
import com.prinorix.commonlibrary.model.AreaModel;
import com.prinorix.commonlibrary.model.CityLocalModel;
import com.prinorix.commonlibrary.model.CitySearchModel;
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel;
import com.prinorix.commonlibrary.network.ModelCall;
import com.prinorix.commonlibrary.repository.CommonRepository;
import com.prinorix.commonlibrary.roomdb.FactoryDb;
import com.prinorix.commonlibrary.tools.AssetUtils;
import com.prinorix.commonlibrary.tools.EdittextChangedListener;
import com.prinorix.commonlibrary.tools.InputKeyTool;
import com.prinorix.commonlibrary.tools.MyFactory;
import com.prinorix.commonlibrary.tools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalChoiceActivity extends AppActivity {
    private ActivityLocalChoiceBinding binding;
    /**
     * Both coarse and fine location are checked and requested together; hasPermission reports true
     * only when every entry is granted.
     */
    private final String[] local = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code that onRequestPermissionsResult matches before deciding whether to start
     * locating.
     */
    private final int per_code = 1;

    private String city, cityCode;
    private CityChoiceAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the "type" intent extra, default 0; a value of 1 keeps location fixes out of
     * Account.
     */
    private int type;
    private int initFlag = 0;

    @Override
    public int initLayoutId() {
        return R.layout.activity_local_choice;
    }

    /**
     * Created on the first startLocal call and reused by later ones; onDestroy releases it.
     */
    public AMapLocationClient mLocationClient = null;
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Only a zero error code is handled, so a failed fix leaves the fields unchanged
                // and the button text still shows the in-progress label set by startLocal.
                if (amapLocation.getErrorCode() == 0) {
                    binding.txtCity.setText(String.valueOf(amapLocation.getCity()));
                    binding.txtReLocal.setText("重新定位");
                    // With type 1 the fix is held only in this screen. Any other type also writes it
                    // into Account, persists it and asks the shared view model to reload class
                    // data. Either way the city label returns it when tapped.
                    if (type == 1) {
                        city = amapLocation.getCity();
                        // The first four characters of the administrative code are kept as the
                        // city code, e.g. "410202" gives "4102", the same width as the default
                        // code written in initData.
                        cityCode = amapLocation.getAdCode().substring(0, 4);
                    } else {
                        Account.city = city = amapLocation.getCity();
                        Account.cityCode = cityCode = amapLocation.getAdCode().substring(0, 4);
                        Account.latitude = String.valueOf(amapLocation.getLatitude());
                        Account.longitude = String.valueOf(amapLocation.getLongitude());
                        Account.save(MyFactory.app());
                        // Fetched from the application-scoped ViewModelStore, so other screens
                        // observing this view model see the reload after the new city is saved.
                        new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class).getClassData();
                    }
                    Log.e("local", amapLocation.toString());
                    // Stopped after the first good fix so that a later fix does not rewrite the
                    // label or Account; pressing the re-locate button starts it again.
                    mLocationClient.stopLocation();
                }
            }
        }
    };
    //声明AMapLocationClientOption对象
    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();


    @Override
    public void initData() {
        super.initData();
        // The binding must exist before any listener, adapter or location callback touches it, so
        // this comes first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_local_choice);
        StatusBarUtil.StatusBarLightMode(this, true);
        // Re-locate button: locates straight away if both permissions are held, otherwise asks for
        // them and lets onRequestPermissionsResult start locating.
        binding.txtReLocal.setOnClickListener((view) -> {
            if (hasPermission()) {
                startLocal();
            } else {
                requestPermission();
            }
        });
        type = getIntent().getIntExtra("type", 0);
        // Caller sets init to 1 to locate immediately on open, regardless of what Account already
        // holds.
        int init = getIntent().getIntExtra("init", 0);
        if (init == 1) {
            if (hasPermission()) {
                startLocal();
            } else {
                requestPermission();
            }
        }
        // What Account held when the screen opened, or the default below when no city was stored.
        city = Account.city;
        cityCode = Account.cityCode;
        // With no stored city a default is saved into Account at once, so later screens have a
        // value even if locating fails or permission is denied; locating is then attempted to
        // replace it.
        if (TextUtils.isEmpty(Account.city)) {
            Account.city = city = "开封市";
            Account.cityCode = cityCode = "4102";
            Account.save(MyFactory.app());
            if (hasPermission()) {
                startLocal();
            } else {
                requestPermission();
            }
        }
        binding.txtCity.setText(TextUtils.isEmpty(Account.city) ? "定位中" : Account.city);
        adapter = new CityChoiceAdapter();
        // Both adapters receive the same type as the location callback, which keeps list behaviour
        // and callback behaviour consistent.
        adapter.setType(type);
        linearLayoutManager = new LinearLayoutManager(LocalChoiceActivity.this);
        binding.rvCityList.setLayoutManager(linearLayoutManager);
        binding.rvCityList.setAdapter(adapter);
        // Tapping a city row hands its name and code back to the caller as RESULT_OK.
        adapter.setOnItemCall(new CityChoiceAdapter.OnItemCall() {
            @Override
            public void onItem(String city, String cityCode) {
                Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.putExtra("cityCode", cityCode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        binding.reCitySearch.setLayoutManager(new LinearLayoutManager(this));
        // adapterSearch is a field initialised during construction, so it already exists here even
        // though it is declared further down.
        binding.reCitySearch.setAdapter(adapterSearch);
        getCity();
        // Makes sure the local area table is filled before the first keystroke reaches search.
        getAreaCity();
        binding.etSearch.addTextChangedListener(new EdittextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String s = editable.toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    binding.imClean.setVisibility(View.VISIBLE);
                    binding.layoutCityList.setVisibility(View.GONE);
                    binding.layoutLocal.setVisibility(View.GONE);
                    binding.reCitySearch.setVisibility(View.VISIBLE);
                    search(s);
                } else {
                    binding.imClean.setVisibility(View.INVISIBLE);
                    binding.layoutCityList.setVisibility(View.VISIBLE);
                    binding.layoutLocal.setVisibility(View.VISIBLE);
                    binding.reCitySearch.setVisibility(View.GONE);
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so the
                // default handling still runs. The untrimmed text is sent to the server.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputKeyTool.hide(binding.etSearch);
                    String keyWord = v.getText().toString();
                    if (!TextUtils.isEmpty(keyWord)) {
                        //点击搜索键 联网搜索
                        searchNet(keyWord);
                    }
                    return true;
                }
                return false;
            }
        });
        binding.imClean.setOnClickListener((view) -> {
            binding.etSearch.setText("");
        });
        // Returns whatever city and cityCode hold now: the Account value from opening, or the
        // latest fix if one arrived.
        binding.txtCity.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("cityCode", cityCode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        binding.txtCancel.setOnClickListener((view -> {
            finish();
        }));
        adapterSearch.setType(type);
    }

    /**
     * Stops at the first permission that is not granted.
     */
    private boolean hasPermission() {
        for (String per : local) {
            if (ActivityCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, local, per_code);
    }

    /**
     * Options ask for one fix, take the most recent one available, and use a 20-second network
     * timeout; the shared option and listener objects are reapplied on every call.
     */
    public void startLocal() {
        binding.txtReLocal.setText("定位中...");
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(MyFactory.app());
        }
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationClient.startLocation();
    }

    private void getCity() {
        // A null payload is ignored; on success the adapter gets both lists and the side index is
        // built from the same data.
        CommonRepository.getLocalCity(new ModelCall<CityLocalModel>() {
            @Override
            public void onOk(CityLocalModel data) {
                if (data != null) {
                    adapter.setCities(data.cityList);
                    adapter.setHotCity(data.hotCity);
                    adapter.notifyDataSetChanged();
                    initIndicator(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyFactory.myToastError(LocalChoiceActivity.this, "加载失败！");
            }
        });
    }

    private void getAreaCity() {
        // A parent code of "0" is used as a probe: if it yields no rows, the table is seeded from
        // the bundled city.json asset before any search runs.
        List<AreaModel> areaModels = FactoryDb.getAreaByCity("0");
        if (areaModels == null || areaModels.size() == 0) {
            FactoryDb.initAreaCity(AssetUtils.loadJSONArrayAsset(this, "city.json"), null);
        }

    }

    /**
     * Search results reuse the same OnItemCall shape as the main list, so picking a result also
     * returns RESULT_OK with name and code.
     */
    CitySearchAdapter adapterSearch = new CitySearchAdapter(new CityChoiceAdapter.OnItemCall() {
        @Override
        public void onItem(String city, String cityCode) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("cityCode", cityCode);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    });

    /**
     * 搜索数据库数据
     *
     * @param txt
     */
    private void search(String txt) {
        List<AreaModel> areaModels = FactoryDb.getAreaByCityName(txt);
        // An empty lookup clears the previous results; a null one (no database) leaves them.
        if (areaModels != null) {
            adapterSearch.setCities(areaModels);
        }

        MyFactory.logE("citi_search", txt + " " + (areaModels == null ? 0 : areaModels.size()));
    }

    /**
     * 搜索联网
     *
     * @param txt
     */
    private void searchNet(String txt) {
        showLoading("");
        // The loading dialog is dismissed on both paths; when cityList is null the results already
        // shown stay in place.
        CommonRepository.searchCity(txt, new ModelCall<CitySearchModel>() {
            @Override
            public void onOk(CitySearchModel data) {
                dismissDialog();
                if (data.cityList != null) {
                    adapterSearch.setCities(data.cityList);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                MyFactory.myToastError(LocalChoiceActivity.this, "搜索失败");
            }
        });
    }

    /**
     * Only ever appended to; initIndicator runs once per successful getCity response, so the
     * labels match the list only after the first load.
     */
    private final List<String> indicator = new ArrayList<>();

    /**
     * Builds one clickable label per entry: "#" first when hot cities exist, then each city's
     * firstPinyin. A label at index i scrolls the main list to adapter position i. For example,
     * with hot cities present and cityList holding entries with first letters A, B and C, the
     * labels are #, A, B and C, and tapping B scrolls to position 2.
     */
    private void initIndicator(CityLocalModel data) {
        if (data.hotCity != null && data.hotCity.size() > 0) {
            indicator.add("#");
        }
        for (int i = 0; i < data.cityList.size(); i++) {
            indicator.add(String.valueOf(data.cityList.get(i).firstPinyin));
        }
        binding.layoutIndicator.removeAllViews();
        for (int i = 0; i < indicator.size(); i++) {
            int index = i;
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_local_city_indicator_layout, binding.layoutIndicator, false);
            textView.setOnClickListener((view) -> {
                linearLayoutManager.scrollToPositionWithOffset(index, 0);
            });
            textView.setText(indicator.get(i));
            binding.layoutIndicator.addView(textView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single refusal shows a toast and stops; locating starts only if every requested
        // permission came back granted.
        if (requestCode == per_code) {
            for (int code : grantResults) {
                if (code != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拒绝了定位权限！", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            startLocal();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the location client, which exists only if startLocal ran at least once.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();

        }
        super.onDestroy();
    }
}
