/*
 * Lets the user pick a region from the local RegionBean table, using rows whose flag is "2". The
 * user can browse a letter-indexed list, filter it with the search box, or tap the city found from
 * the device's network location. The list and the slide bar letters are both read through dbUtils,
 * and they are reloaded when the search text changes or a RegionDatabaseEventMessage reports that
 * the table is ready. Location goes from a permission check to a single network fix, then through
 * Geocoder into locationName. Tapping that name asks the server for the region, and every chosen
 * id goes to the listener's openRegionAreaFragment.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lornevik.utils.PermissionUtils;
import com.cyrevel.ui.SlideBar;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.RegionChooseRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.RegionBean;
import com.cyrevel.wisdom.entry.GetRegionInfoEntry;
import com.cyrevel.wisdom.event.RegionDatabaseEventMessage;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.zxxy.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegionChooseFragment extends BaseFragment implements RecycleCommonAdapter.OnItemClickListener, View.OnClickListener, GetRegionInfoEntry.GetRegionInfoListener {

    ImageView backArrow;
    EditText searchRegionEdit;
    RecyclerView recyclerView;
    SlideBar slideBar;
    TextView regionName;
    TextView relocation;
    AutoRelativeLayout locationView;

    private RegionChooseRecyclerAdapter regionChooseRecyclerAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows currently shown; onItemClick indexes into it, so it is replaced together with the
     * adapter's data.
     */
    private List<RegionBean> regionBeanList = new ArrayList<>();
    private List<String> letterList = new ArrayList<>();
    private boolean hasRegionDataBase = false;
    private ClassManageControlListener listener;
    private DbUtils dbUtils;
    /**
     * Locality from the last geocoded fix, or empty; taps on region_name only send a request when
     * it is not blank.
     */
    private String locationName = "";
    private GetRegionInfoEntry getRegionInfoEntry;

    public static RegionChooseFragment newInstance() {
        RegionChooseFragment fragment = new RegionChooseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClassManageControlListener(ClassManageControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Asks for the permissions behind request code 1. The location is fetched at once if they are
     * already granted, or later from the listener once all of them are granted. A refusal shows
     * nothing and leaves locationName unchanged.
     */
    private void initPermission() {
        // The listener is set before the request so that a result arriving later through
        // onRequestPermissionsResult finds it.
        PermissionUtils.setRequestPermissionListener(new PermissionUtils.OnRequestPermissionListener() {
            @Override
            public void onRequestPermission(int requestCode, boolean allPermissionGranted) {
                if (requestCode == 1) {
                    if (allPermissionGranted) {//权限申请成功
                        getLocationByNetwork();
                    }
                }
            }
        });
        if (PermissionUtils.requestPermission(getActivity(), 1)) {//已经授权，获取位置
            getLocationByNetwork();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result to PermissionUtils, which holds the listener set in
        // initPermission.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_region_choose_layout, container, false);
        ButterKnife.bind(this, rootView);
        initViews();
        bindClicks();
        // This runs after initViews and bindClicks, because a location fix writes into regionName.
        initPermission();

        return rootView;
    }

    private void initViews() {
        // Every query in this fragment runs on this application-wide database handle.
        dbUtils = WisDomApplication.getInstance().getDbUtils();
        regionChooseRecyclerAdapter = new RegionChooseRecyclerAdapter(getActivity());
        regionChooseRecyclerAdapter.setOnItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(regionChooseRecyclerAdapter);
        // Shows whatever the table holds now; if a RegionDatabaseEventMessage with what 1 arrives
        // later, the list is loaded again.
        showRegionList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void regionDatebaseEventBus(RegionDatabaseEventMessage event) {
        switch (event.getWhat()) {
            case 1://已创建数据库
                dismissProgressDialog();
                showRegionList();
                break;
            case 0://数据库创建失败
                dismissProgressDialog();
                // The RegionBean table is dropped before the toast is shown; an error during the
                // drop is only printed.
                deleteRegionTable();
                CommonUtils.showShortToast(getActivity(), "加载数据失败,请重新启动程序后再试");
                break;
        }
    }

    /**
     * Skips the drop when dbUtils is null and only prints any exception, so the caller never sees
     * a failure.
     */
    public void deleteRegionTable() {
        try {
            if (dbUtils != null) {
                dbUtils.dropTable(RegionBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showRegionList() {
        // Both queries filter on flag "2" and key on firstpinying, so each slide bar letter can be
        // matched to a section of the list.
        letterList = getRegionBeanListFirstLetterByFlag();
        slideBar.setLetterList(letterList);

        // regionBeanList is replaced before setData so that onItemClick indexes the same rows the
        // adapter shows.
        regionBeanList = getRegionBeanListByFlag();
        regionChooseRecyclerAdapter.setData(regionBeanList);//获取第一层乡镇列表

    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        relocation.setOnClickListener(this);
        regionName.setOnClickListener(this);

        searchRegionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit runs the database queries again on the main thread; an empty text
                // brings back the full list.
                String name = editable.toString();
                setListView(name);
            }
        });

        slideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String ch) {

                // Only the first character is looked up, and a position of -1 leaves the list
                // where it is.
                int position = regionChooseRecyclerAdapter.getPositionForSection(ch.charAt(0));
                if (position != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    /**
     * Returns a new list on each call, and an empty one rather than null when there are no rows.
     */
    public List<String> getRegionBeanListFirstLetterByFlag() {
        List<String> keyList = new ArrayList<>();
        List<DbModel> dbModels = new ArrayList<>();
        try {
            // Grouping by firstpinying gives one row per distinct first letter. Any exception
            // yields an empty list.
            dbModels = dbUtils.findDbModelAll(Selector.from(RegionBean.class).where("flag", "=", "2").select("firstpinying").groupBy("firstpinying"));
        } catch (Exception e) {
            return new ArrayList<>();
        }
        if (dbModels != null && dbModels.size() != 0) {
            for (DbModel dbModel : dbModels) {
                keyList.add(dbModel.getString("firstpinying"));
            }
        }
        return keyList;
    }

    /**
     * Loads every flag "2" row with desc set to false, so rows come in ascending firstpinying
     * order; a failed query gives an empty list.
     */
    public List<RegionBean> getRegionBeanListByFlag() {
        Selector selector = Selector.from(RegionBean.class);
        selector.where("flag", "=", "2");
        selector.orderBy("firstpinying", false);

        List<RegionBean> beans = new ArrayList<>();

        try {
            beans = dbUtils.findAll(selector);
        } catch (Exception e) {
            return new ArrayList<>();
        }
        return beans;
    }

    public List<String> getRegionBeanListFirstLetterByFlagAndKey(String key) {
        // The % wrapping makes a substring match after trimming, so "  bei " becomes "%bei%" and
        // matches any pinying or name that contains bei.
        key = "%" + key.trim() + "%";
        List<String> keyList = new ArrayList<>();
        List<DbModel> dbModels = new ArrayList<>();
        try {
            // The pinying-or-name test is built as one WhereBuilder inside the and, so the flag
            // "2" filter applies to both alternatives.
            dbModels = dbUtils.findDbModelAll(Selector.from(RegionBean.class)
                    .where("flag", "=", "2").and(WhereBuilder.b("pinying", "like", key).or("name", "like", key))
                    .select("firstpinying").groupBy("firstpinying"));
        } catch (Exception e) {
            return new ArrayList<>();
        }
        if (dbModels != null && dbModels.size() != 0) {
            for (DbModel dbModel : dbModels) {
                keyList.add(dbModel.getString("firstpinying"));
            }
        }

        return keyList;
    }

    /**
     * Uses the same filter and key wrapping as getRegionBeanListFirstLetterByFlagAndKey, so the
     * filtered rows and the filtered letters stay in step.
     */
    public List<RegionBean> getRegionBeanListByFlagAndKey(String key) {
        key = "%" + key.trim() + "%";
        Selector selector = Selector.from(RegionBean.class);
        selector.where("flag", "=", "2").and(WhereBuilder.b("pinying", "like", key).or("name", "like", key));
        selector.orderBy("firstpinying", false);

        List<RegionBean> beans = new ArrayList<>();

        try {
            beans = dbUtils.findAll(selector);
        } catch (Exception e) {
            return new ArrayList<>();
        }
        return beans;
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.region_name:
                // A blank or whitespace-only locationName means there is no usable fix yet, so the
                // tap sends nothing.
                if (!TextUtils.isEmpty(locationName.trim())) {
                    getRegionInfo();
                }
                break;
            case R.id.relocation:
                // Relocating repeats the permission check and, when permission is granted, asks
                // for a fresh fix.
                initPermission();
                break;
        }
    }

    /**
     * Switches both the slide bar letters and the rows between the full list, for empty text, and
     * the filtered list. The slide bar is hidden when no letters are found and shown with the new
     * letters otherwise.
     */
    public void setListView(String strName) {
        if (TextUtils.isEmpty(strName)) {//等于空，显示初始的列表
            letterList = getRegionBeanListFirstLetterByFlag();
            // In this branch the letters are set before the emptiness check, so even an empty list
            // reaches the slide bar before it is hidden.
            slideBar.setLetterList(letterList);
            if (letterList == null || letterList.size() == 0) {
                slideBar.setVisibility(View.GONE);
            } else {
                slideBar.setLetterList(letterList);
                slideBar.setVisibility(View.VISIBLE);
            }

            regionBeanList = getRegionBeanListByFlag();
            regionChooseRecyclerAdapter.setData(regionBeanList);//获取第一层乡镇列表

        } else {
            letterList = getRegionBeanListFirstLetterByFlagAndKey(strName);

            // Here an empty result only hides the bar, and the letters it held before stay set.
            if (letterList == null || letterList.size() == 0) {
                slideBar.setVisibility(View.GONE);
            } else {
                slideBar.setLetterList(letterList);
                slideBar.setVisibility(View.VISIBLE);
            }

            regionBeanList = getRegionBeanListByFlagAndKey(strName);
            regionChooseRecyclerAdapter.setData(regionBeanList);//获取第一层乡镇列表

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Using the decor view's window token closes the keyboard for the whole window when the
        // fragment pauses, whichever view had focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0); //强制隐藏键盘
    }

    @Override
    public void onItemClick(View view, int pos) {

        // pos indexes regionBeanList, which showRegionList and setListView keep equal to the
        // adapter's data.
        RegionBean bean = regionBeanList.get(pos);
        if (listener != null) {
            // The row's regionId is passed here, while onGetInfoFinish passes the server bean's
            // id.
            listener.openRegionAreaFragment(bean.getRegionId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the network provider for a single fix. With a null looper, the callback runs on the
     * calling thread's looper, which here is the main thread.
     */
    private void getLocationByNetwork() {
        LocationListener locationListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                // 如果获取到GPS空间坐标并显示
                if (location != null) {
                    showLocationCity(location);
                } else {
                    // Clearing locationName makes later taps on region_name send nothing.
                    locationName = "";
                    CommonUtils.showShortToast(getActivity(), "无法获取地理位置信息");
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
            }
        };

        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, null);
    }

    /**
     * Looks up at most one address for the fix and keeps its locality in locationName. Latitude
     * and longitude first go through CommonUtils.convertOneDecimal and are passed on as floats. An
     * IOException leaves addresses null, so locationName keeps its earlier value.
     */
    public void showLocationCity(Location location) {
        float latitude = CommonUtils.convertOneDecimal(location.getLatitude());// 纬度
        float longitude = CommonUtils.convertOneDecimal(location.getLongitude());// 经度

        Log.v("test", "latitude：" + latitude);
        Log.v("test", "longitude：" + longitude);

        Geocoder geoCoder = new Geocoder(WisDomApplication.getInstance());
        List<Address> addresses = null;
        try {
            addresses = geoCoder.getFromLocation(latitude, longitude, 1);

        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() > 0) {
            // Only one result is asked for; if more arrive, the last address read sets
            // locationName.
            for (int i = 0; i < addresses.size(); i++) {
                Address address = addresses.get(i);
                // A missing locality becomes the empty string, which the check below treats as no
                // result.
                locationName = address.getLocality() == null ? "" : address.getLocality();
            }
        }

        // A null or empty locality leaves the old text in regionName, while locationName itself
        // may now be empty.
        if (!TextUtils.isEmpty(locationName)) {
            regionName.setText(locationName);
        }
    }

    /**
     * Sends locationName to the server through one entry created on first use; the reply comes
     * back to onGetInfoFinish, which closes the dialog.
     */
    private void getRegionInfo() {
        if (getRegionInfoEntry == null) {
            getRegionInfoEntry = new GetRegionInfoEntry(getActivity(), this);
        }
        showProgressDialog("正在加载数据，请稍后...");
        getRegionInfoEntry.getRegionInfo(locationName);
    }

    @Override
    public void onGetInfoFinish(String code, String message, RegionBean regionBean) {
        dismissProgressDialog();
        // Only code "0" opens the area list, using the returned bean's id turned into a string;
        // any other code shows the server message.
        if (code.equals("0")) {

            if (listener != null) {
                listener.openRegionAreaFragment("" + regionBean.getId());
            }
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    /**
     * Shows a two-button dialog: confirming opens the system location settings screen, and both
     * buttons dismiss the dialog.
     */
    public void showGPSPermissionDialog(Context context, String content) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(context);

        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(content);

        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转GPS设置界面

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    private void getLocationByBaidu() {
    }

}
