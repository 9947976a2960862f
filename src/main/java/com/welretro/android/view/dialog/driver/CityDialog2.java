/*
 * A three-column region picker shown in a confirm popup. changeData fills the first column from a
 * JSON object's "data" array, and tapping a row fills the next column from that row's "districts"
 * array. Each tap goes through setCityData, which records the pick at level 1, 2 or 3 in
 * citySelect and works out pick_up_area from the per-level entries in pickUpAreas. The three
 * adapters wrap the sheng, shi and qu lists directly, so handlers edit those lists and then call
 * notifyDataSetChanged. onSubmit checks the selection, hands a copy of citySelect to the listener
 * and dismisses, while onCancel forwards to the listener.
 */
package com.welretro.android.view.dialog.driver;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welretro.android.R;
import com.welretro.android.controler.ICityControler;
import com.welretro.android.model.ModelManager;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.view.adapter.dialog.CityRecyAdapter2;
import com.welretro.android.weight.date.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityDialog2 extends ConfirmPopup<View> implements ICityControler.ICityRecyView {
    /**
     * The three columns are backed by sheng, shi and qu, and taps in them are recorded as levels
     * 1, 2 and 3.
     */
    private RecyclerView city_sheng;
    private RecyclerView city_shi;
    private RecyclerView city_qu;


    private CityRecyAdapter2 shengAdapter;
    private CityRecyAdapter2 shiAdapter;
    private CityRecyAdapter2 quAdapter;

    private List<JSONObject> sheng = new ArrayList<>();
    private List<JSONObject> shi = new ArrayList<>();
    private List<JSONObject> qu = new ArrayList<>();

    /**
     * Each of these is the marker view inside the row last tapped in its column. cleanView hides
     * it, and does nothing for a column whose marker is still null.
     */
    private View myShengView;
    private View myShiView;
    private View myQuView;

    /**
     * isSelect becomes true on the first tap in any column and gates onSubmit. isChufa makes
     * onSubmit demand a level-3 pick.
     */
    private boolean isSelect;
    private boolean isChufa;

    //各级选中项自身的pick_up_area,下标为级别
    private final String[] pickUpAreas = new String[4];

    private final ModelManager mModelManager;
    //当前选择的省市区信息
    private RealmCityBean citySelect;


    Activity activity;
    /**
     * The listener may be null. onSubmit then returns early, and onCancel runs only the base
     * cancel.
     */
    public CityDialog2(Activity activity, boolean isChufa, OnCityPickListener onCityLstener ) {
        super(activity);
        this.isChufa = isChufa;
        this.activity = activity;
        this.onCityLstener = onCityLstener;
        citySelect = new RealmCityBean();
        mModelManager = ModelManager.newInstance();
    }

    @NonNull
    @Override
    protected View makeCenterView() {
        // The adapters hold the field lists themselves, so the click handlers and changeData
        // change rows by editing those lists and then notifying.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_driver_city, null);
        shengAdapter = new CityRecyAdapter2(sheng);
        shiAdapter = new CityRecyAdapter2(shi);
        quAdapter = new CityRecyAdapter2(qu);

        city_sheng = view.findViewById(R.id.dialog_driver_city_sheng);
        city_shi = view.findViewById(R.id.dialog_driver_city_shi);
        city_qu = view.findViewById(R.id.dialog_driver_city_qu);

        city_sheng.setLayoutManager(new LinearLayoutManager(activity));
        city_shi.setLayoutManager(new LinearLayoutManager(activity));
        city_qu.setLayoutManager(new LinearLayoutManager(activity));
        city_sheng.setAdapter(shengAdapter);
        city_shi.setAdapter(shiAdapter);
        city_qu.setAdapter(quAdapter);

        shengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // cleanView(0) falls through all three cases and hides every column's marker,
                // since a new first-column pick makes the lower picks stale.
                cleanView(0);
                myShengView = view.findViewById(R.id.item_recy_dialog_city_hengxian);
                myShengView.setVisibility(View.VISIBLE);

                setCityData(1, sheng.get(position));

                // getCity only appends, so shi is cleared first. qu is emptied because its rows
                // came from the previous second-column pick.
                shi.clear();
                getCity(sheng.get(position));
                shiAdapter.notifyDataSetChanged();
                qu.clear();
                quAdapter.notifyDataSetChanged();
            }
        });
        shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The second and third markers are cleared before the tapped row's marker is
                // shown, so the new marker is not hidden again. The first column's marker stays.
                cleanView(1);
                setCityData(2, shi.get(position));

                myShiView = view.findViewById(R.id.item_recy_dialog_city_hengxian);
                myShiView.setVisibility(View.VISIBLE);

                qu.clear();
                getQu(shi.get(position));
                quAdapter.notifyDataSetChanged();
            }
        });
        quAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the third column's marker is cleared, so a district tap leaves the upper
                // picks shown.
                cleanView(2);

                myQuView = view.findViewById(R.id.item_recy_dialog_city_hengxian);
                myQuView.setVisibility(View.VISIBLE);

                setCityData(3, qu.get(position));
            }
        });

        return view;
    }


    /**
     * @param level 1省 2市 3区
     */
    private void setCityData(int level, JSONObject object) {

        // adcode always ends up holding the deepest code picked. optInt gives 0 when "adcode" is
        // missing. Any other level changes no name field and no pick_up_area, but still sets
        // isSelect.
        switch (level) {
            case 1:
                citySelect.setProvince_adcode(object.optInt("adcode"));
                citySelect.setAdcode(object.optInt("adcode"));
                citySelect.setLevel(1);
                citySelect.setProvince_name(object.optString("name"));
                break;
            case 2:
                citySelect.setCity_adcode(object.optInt("adcode"));
                citySelect.setAdcode(object.optInt("adcode"));
                citySelect.setLevel(2);
                citySelect.setCity_name(object.optString("name"));
                break;
            case 3:
                citySelect.setAdcode(object.optInt("adcode"));
                citySelect.setLevel(3);
                citySelect.setRegion_name(object.optString("name"));
                break;
            default:
                break;
        }
        // The deepest non-empty pick_up_area along the current selection wins, so one from a higher
        // level carries over when the lower one has none.
        if (level >= 1 && level <= 3) {
            // Entries from level upward are blanked first, so values left from an earlier, deeper
            // pick cannot leak in; index 0 is never used. Example: province "A", city "", district
            // "C" gives "C". Picking a new province whose value is "" then gives null, because
            // levels 2 and 3 were blanked.
            for (int i = level; i < pickUpAreas.length; i++) {
                pickUpAreas[i] = "";
            }
            pickUpAreas[level] = object.optString("pick_up_area");
            // area stays null when no level from 1 to level has a non-empty value, and that null
            // is what citySelect receives.
            String area = null;
            for (int i = 1; i <= level; i++) {
                if (!StringUtils.isEmpty(pickUpAreas[i])) {
                    area = pickUpAreas[i];
                }
            }
            citySelect.setPick_up_area(area);
        }
        isSelect = true;
    }


    @Override
    protected void onSubmit() {//完成按钮的点击方法
        // With no listener or no selection it returns silently. Without any tap, a toast asks for
        // a region and the dialog stays open.
        if (onCityLstener == null) return;
        if (citySelect == null) return;
        if (!isSelect) {
            ToastUtil.show("未选择地区!");
            return;
        }
        if (isChufa) {//判断是出发地还是目的地,出发地需要精确到区级
            if (citySelect.getLevel() != 3) {
                ToastUtil.show("请精确到区级");
                return;
            }
        }

        // The listener gets a copy, so later taps in the dialog leave the picked one alone.
        onCityLstener.onCityPicked(new Gson().fromJson(new Gson().toJson(citySelect), RealmCityBean.class));
        dismiss();
    }

    @Override
    protected void onCancel() {//退出按钮的点击方法
        super.onCancel();
        if (onCityLstener == null) {
            return;
        }
        onCityLstener.onCancel();
    }

    /**
     * The cases fall through: 0 clears all three columns, 1 clears the second and third, and 2
     * clears only the third. Any other index does nothing.
     */
    private void cleanView(int i) {

        switch (i) {
            case 0:
                if (myShengView != null) {
                    myShengView.setVisibility(View.GONE);
                    shengAdapter.clearView();
                }
            case 1:
                if (myShiView != null) {
                    myShiView.setVisibility(View.GONE);
                    shiAdapter.clearView();
                }
            case 2:
                if (myQuView != null) {
                    myQuView.setVisibility(View.GONE);
                    quAdapter.clearView();
                }
                break;
        }
    }



    /**
     * Replaces the first column with the objects in the "data" array and empties the other two,
     * and an empty array clears all three. A missing "data" key throws JSONException before
     * anything changes. A non-object entry throws mid-loop and leaves sheng partly refilled
     * without a notify. Both exceptions are caught and printed.
     */
    public void changeData(JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONArray("data") != null && jsonObject.getJSONArray("data").length() > 0) {
                JSONArray array = jsonObject.getJSONArray("data");
                sheng.clear();
                for (int i = 0; i < array.length(); i++) {
                    sheng.add(array.getJSONObject(i));
                }
                cleanView(0);

                shengAdapter.notifyDataSetChanged();
                shi.clear();
                shiAdapter.notifyDataSetChanged();
                qu.clear();
                quAdapter.notifyDataSetChanged();

            } else {
                sheng.clear();
                shengAdapter.notifyDataSetChanged();
                shi.clear();
                shiAdapter.notifyDataSetChanged();
                qu.clear();
                quAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Appends the row's "districts" objects to shi without clearing it. A missing key throws
     * JSONException, which is caught and printed, so shi stays as the caller left it or is partly
     * filled.
     */
    private void getCity(JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONArray("districts") != null && jsonObject.getJSONArray("districts").length() > 0) {
                JSONArray array = jsonObject.getJSONArray("districts");
                for (int i = 0; i < array.length(); i++) {
                    shi.add(array.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void test() {

    }

    /**
     * Works like getCity but appends to qu, so the caller clears qu beforehand.
     */
    private void getQu(JSONObject jsonObject) {
        try {
            if (jsonObject.getJSONArray("districts") != null && jsonObject.getJSONArray("districts").length() > 0) {
                JSONArray array = jsonObject.getJSONArray("districts");
                for (int i = 0; i < array.length(); i++) {
                    qu.add(array.getJSONObject(i));
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //选中的城市的返回值
    public interface OnCityPickListener {
        /**
         * Receives a Gson-made copy of the selection, and only after every check in onSubmit has
         * passed.
         */
        void onCityPicked(RealmCityBean city);
        /**
         * Called from onCancel after the base popup's cancel has run.
         */
        void onCancel();
    }

    //选中的城市监听
    public OnCityPickListener onCityLstener;

}
