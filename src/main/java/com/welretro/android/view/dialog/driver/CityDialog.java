/*
 * Shows a three-column region picker inside a ConfirmPopup. makeCenterView loads the level-1 list
 * from ModelManager and wires click listeners. Tapping a level-1 item loads its level-2 list by
 * adcode and empties level 3, tapping a level-2 item loads its level-3 list, and tapping a level-3
 * item only selects it. The three lists are refilled in place and their adapters notified.
 * citySelect tracks the deepest item tapped so far, and onSubmit passes it to the listener and
 * dismisses; cancelling calls the listener's onCancel.
 */
package com.welretro.android.view.dialog.driver;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welretro.android.R;
import com.welretro.android.controler.ICityControler;
import com.welretro.android.model.ModelManager;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.view.adapter.dialog.CityRecyAdapter;
import com.welretro.android.weight.date.ConfirmPopup;

import java.util.ArrayList;
import java.util.List;

public class CityDialog extends ConfirmPopup<View> implements ICityControler.ICityRecyView {

    /**
     * The three lists are filled with clear and addAll, followed by notifyDataSetChanged on the
     * matching adapter.
     */
    private List<RealmCityBean> sheng = new ArrayList<>();
    private List<RealmCityBean> shi = new ArrayList<>();
    private List<RealmCityBean> qu = new ArrayList<>();
    Activity activity;
    public OnCityPickListener onCityLstener;
    private final ModelManager mModelManager;
    private CityRecyAdapter shengAdapter;
    private CityRecyAdapter shiAdapter;
    private CityRecyAdapter quAdapter;

    /**
     * The item most recently tapped at any level. For example, tapping level-1 item A and then
     * level-2 item B leaves B here; tapping level-1 item C afterwards resets it to C.
     */
    private RealmCityBean citySelect;
    /**
     * The last level-1 and level-2 picks, recorded alongside citySelect.
     */
    private RealmCityBean shengCitySelect;
    private RealmCityBean shiCitySelect;

    public CityDialog(Activity context, OnCityPickListener onCityPickListener) {
        super(context);
        this.activity = context;
        this.onCityLstener = onCityPickListener;
        mModelManager = ModelManager.newInstance();
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_driver_city, null);
        shengAdapter = new CityRecyAdapter(sheng);
        shiAdapter = new CityRecyAdapter(shi);
        quAdapter = new CityRecyAdapter(qu);
        city_sheng = (RecyclerView) view.findViewById(R.id.dialog_driver_city_sheng);
        city_shi = (RecyclerView) view.findViewById(R.id.dialog_driver_city_shi);
        city_qu = (RecyclerView) view.findViewById(R.id.dialog_driver_city_qu);
        city_sheng.setLayoutManager(new LinearLayoutManager(activity));
        city_shi.setLayoutManager(new LinearLayoutManager(activity));
        city_qu.setLayoutManager(new LinearLayoutManager(activity));
        city_sheng.setAdapter(shengAdapter);
        city_shi.setAdapter(shiAdapter);
        city_qu.setAdapter(quAdapter);
        // Runs each time makeCenterView builds the view, appending level-1 rows fetched by the
        // "level" key with value 1.
        sheng.addAll(mModelManager.getCity("level", 1));
        //点击了省
        shengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Level 0 clears the markers on all three columns, because the level-2 and level-3
                // lists are about to be replaced.
                cleanView(0);
                // The marker lives inside the tapped row's view and is kept so the next cleanView
                // can hide it.
                myShengView = view.findViewById(R.id.item_recy_dialog_city_hengxian);
                myShengView.setVisibility(View.VISIBLE);
                citySelect = sheng.get(position);
                shengCitySelect = sheng.get(position);
                shi.clear();
                // Level-2 rows are those whose parent is the tapped item's adcode; level 3 is
                // emptied because it belonged to the previous level-2 pick.
                shi.addAll(mModelManager.getCityShi(citySelect.getAdcode(), 2));
                shiAdapter.notifyDataSetChanged();
                qu.clear();
                quAdapter.notifyDataSetChanged();
            }
        });
        shiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Level 1 keeps the level-1 marker and clears levels 2 and 3.
                cleanView(1);
                myShiView = view.findViewById(R.id.item_recy_dialog_city_hengxian);
                myShiView.setVisibility(View.VISIBLE);
                citySelect = shi.get(position);
                shiCitySelect = shi.get(position);
                qu.clear();
                // Loads the tapped level-2 item's children at level 3.
                qu.addAll(mModelManager.getCityQu(citySelect.getAdcode(), 3));
                quAdapter.notifyDataSetChanged();
            }
        });
        quAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears only the level-3 marker; a level-3 tap loads nothing further.
                cleanView(2);
                myQuView = view.findViewById(R.id.item_recy_dialog_city_hengxian);
                myQuView.setVisibility(View.VISIBLE);
                citySelect = qu.get(position);
            }
        });
        return view;
    }

    @Override
    protected void onSubmit() {
        // With no listener, or with nothing tapped yet, submit does nothing and the popup stays
        // open.
        if (onCityLstener == null) {
            return;
        }
        if (citySelect == null) {
            return;
        }
        // The picked item may be from level 1 or 2 if the user stopped before level 3.
        onCityLstener.onCityPicked(citySelect);
        dismiss();
    }

    @Override
    protected void onCancel() {
        // The popup's own cancel handling runs first, then the listener is told if there is one.
        super.onCancel();
        if (onCityLstener == null) {
            return;
        }
        onCityLstener.onCancel();
    }

    @Override
    public void test() {
    }

    /**
     * onCityPicked receives citySelect, which can come from any of the three levels despite the
     * parameter name.
     */
    public interface OnCityPickListener {
        void onCityPicked(RealmCityBean province);

        void onCancel();
    }

    /**
     * Marker views of the last tapped row per column; each stays null until that column is first
     * tapped.
     */
    private View myShengView, myShiView, myQuView;
    private RecyclerView city_sheng, city_shi, city_qu;

    // Hides the selection markers of the given level and every level below it
    private void cleanView(int position) {
        // For example, cleanView(1) hides the level-2 and level-3 markers and calls clearView on
        // those two adapters; a value other than 0, 1 or 2 does nothing.
        switch (position) {
            case 0:
                if (myShengView != null) {
                    myShengView.setVisibility(View.GONE);
                    shengAdapter.clearView();
                }
                if (myShiView != null) {
                    myShiView.setVisibility(View.GONE);
                    shiAdapter.clearView();
                }
                if (myQuView != null) {
                    myQuView.setVisibility(View.GONE);
                    quAdapter.clearView();
                }
                break;
            case 1:
                if (myShiView != null) {
                    myShiView.setVisibility(View.GONE);
                    shiAdapter.clearView();
                }
                if (myQuView != null) {
                    myQuView.setVisibility(View.GONE);
                    quAdapter.clearView();
                }
                break;
            case 2:
                if (myQuView != null) {
                    myQuView.setVisibility(View.GONE);
                    quAdapter.clearView();
                }
                break;
        }
    }
}
