/*
 * Address-picking screen with an address search box, a city label that swaps places with a city
 * search box, and a fragment area. That area starts with a list fragment and can stack a city
 * picker or a map fragment on top. Keystrokes are posted on RxBus as SearchEvent objects, while
 * the activity subscribes to SearchEvent and LocationBean on the same bus to learn the chosen
 * city, answer location requests and open the map. city and loctionCity carry the city shared by
 * these handlers. isShow and isMapShow record which stacked fragment must be popped before the
 * next one is shown.
 */
package com.welretro.android.view.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.Lister.MyTextChangedListener;
import com.welretro.android.R;
import com.welretro.android.app.AppConstants;
import com.welretro.android.base.view.BaseSwipeBackActivity;
import com.welretro.android.model.bean.event.LocationBean;
import com.welretro.android.model.event.SearchEvent;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ViewUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;
import com.welretro.android.view.fragment.user.SelectCityFragment;
import com.welretro.android.view.fragment.user.SelectListViewFragment;
import com.welretro.android.view.fragment.user.UserCityMapSelectFrag;

import io.reactivex.functions.Predicate;
import io.reactivex.subscribers.ResourceSubscriber;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * <p className="detail">
 * 功能:选择地址Activity
 * </p>
 */
public class SelectDiZhiActivity extends BaseSwipeBackActivity {
    @BindView(R.id.select_search)
    EditText selectSearch;
    @BindView(R.id.select_search1)
    EditText select_search1;
    @BindView(R.id.select_select_chengshi)
    TextView select_select_chengshi;
    private SelectListViewFragment selectListViewFragment;
    /**
     * A single event object is reused for every keystroke in the address box; it is mutated and
     * posted again rather than recreated.
     */
    private SearchEvent searchEvent;
    /**
     * True while the city picker started from the city label is on top. It is cleared when focus
     * returns to the address box and the picker is popped.
     */
    private boolean isShow;
    /**
     * True while the map fragment opened by a map event is on top, so a tap on the search box or
     * the city label pops it first.
     */
    private boolean isMapShow;
    /**
     * City sent with each address query. It is set from the intent, from a city event or from the
     * first location result, and may be null or empty.
     */
    private String city;
    /**
     * City returned to location requests. It keeps the placeholder until an intent extra or a
     * location result replaces it; the location handler compares the label against that same
     * placeholder text.
     */
    private String loctionCity = "定位中";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_dizhi;
    }

    @Override
    public void initData() {
        // A type extra of 1 only changes the address box hint here; the same type is also
        // forwarded to the list fragment below.
        if (getIntent() != null && 1 == getIntent().getIntExtra("type", 0)){
            selectSearch.setHint("在这里收货");
        }
        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("city"))) {
            city = getIntent().getStringExtra("city");
            select_select_chengshi.setText(city);
            loctionCity = city;
        }
        // Checked after the city extra, so when both extras are present selectCity wins for the
        // label, city and loctionCity.
        if (getIntent() != null && !StringUtils.isEmpty(getIntent().getStringExtra("selectCity"))){
            city = getIntent().getStringExtra("selectCity");
            select_select_chengshi.setText(city);
            loctionCity = city;
        }

        // The list fragment is created only when none is attached, so a recreated activity keeps
        // its restored fragment instead of stacking a second one. Missing extras default to 0,
        // 0.0, false or null.
        SupportFragment selectListViewFragment = findFragment(SelectListViewFragment.class);
        if (selectListViewFragment == null) {
            this.selectListViewFragment = new SelectListViewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type",getIntent().getIntExtra("type",0));
            bundle.putDouble("lat", getIntent().getDoubleExtra("lat",0.0));
            bundle.putDouble("lon", getIntent().getDoubleExtra("lon",0.0));
            bundle.putDouble("lat1", getIntent().getDoubleExtra("lat1",0.0));
            bundle.putDouble("lon1", getIntent().getDoubleExtra("lon1",0.0));
            bundle.putString("polyStr",getIntent().getStringExtra("polyStr"));
            bundle.putString("selectCity",getIntent().getStringExtra("selectCity"));
            bundle.putBoolean("ischufa",getIntent().getBooleanExtra("ischufa",false));
            // The location bean is copied only when present; otherwise the key is left out of the
            // bundle.
            if (getIntent().getSerializableExtra("locationBean") != null) {
                bundle.putSerializable("locationBean",getIntent().getSerializableExtra("locationBean"));
            }
            this.selectListViewFragment.setArguments(bundle);
            loadRootFragment(R.id.select_fl_main, this.selectListViewFragment);
        }
        // Focusing the address box while the city picker is shown undoes the city-label tap: the
        // label shows again, the city box hides and the picker is popped. The isShow guard keeps
        // pop() from being called when no picker was started.
        selectSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (!isShow){
                        return;
                    }
                    isShow = false;
                    select_select_chengshi.setVisibility(View.VISIBLE);
                    select_search1.setVisibility(View.GONE);
                    pop();
                }
            }
        });
        searchEvent = new SearchEvent("", AppConstants.TYPE_DIZHI);
        // Each change writes the current text and the current city into the shared event and posts
        // it as an address query.
        selectSearch.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                searchEvent.setQuery(s.toString());
                searchEvent.setCity(city);
                RxBus.newInstance().post(searchEvent);
            }
        });

        // City box text is posted as a fresh event of the city type.
        select_search1.addTextChangedListener(new MyTextChangedListener() {
            @Override
            public void TextChanged(CharSequence s, int start, int before, int count) {
                RxBus.newInstance().post(new SearchEvent(s.toString(),AppConstants.TYPE_CITY));
            }
        });
        // Both bus subscriptions are added to the inherited disposable container after the text
        // listeners are in place.
        registerEvent();
        registerLocation();
    }

    @Override
    public void onBackPressedSupport() {
        // Finishes through the shared-element exit transition where one applies, then lets the
        // base class handle back.
        ActivityCompat.finishAfterTransition(this);
        super.onBackPressedSupport();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out exit animation replaces the default one.
        overridePendingTransition(0, R.anim.slide_out_from_bottom);
    }

    @OnClick({R.id.select_select_chengshi, R.id.select_back,R.id.select_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_back:
                goBack();
                break;
            case R.id.select_search:
                // A tap on the address box first pops the map fragment if it is on top, then opens
                // the keyboard on the box.
                if (isMapShow) {
                    isMapShow = false;
                    pop();
                }
                ViewUtils.showSoftInputFromWindow(this, selectSearch);
                break;
            case R.id.select_select_chengshi:
                if (isMapShow) {
                    isMapShow = false;
                    pop();
                }
                // Marks the picker as shown so the next focus on the address box pops it. The
                // label is swapped for the city search box before the picker starts.
                isShow = true;
                select_select_chengshi.setVisibility(View.GONE);
                select_search1.setVisibility(View.VISIBLE);
                start(new SelectCityFragment(), 1);
                ViewUtils.showSoftInputFromWindow(this, select_search1);
                break;
        }
    }


    /**
     * 监听城市选择、定位请求和打开地图事件
     */
    private void registerEvent() {
        disposable.add(RxBus.newInstance()
                .toFlowable(SearchEvent.class)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(new Predicate<SearchEvent>() {
                    @Override
                    public boolean test(@NonNull SearchEvent searchEvent) throws Exception {
                        Logger.e("test");
                        // Only city-text, location-request and open-map events reach onNext.
                        return searchEvent.getType() == AppConstants.TYPE_CITY_TEXT || searchEvent.getType() == AppConstants.TYPE_CITY_GET_LOCATION
                                || searchEvent.getType() == AppConstants.TYPE_EVENT_SELECT_CITY_MAP;
                    }
                })
                .subscribeWith(new ResourceSubscriber<SearchEvent>() {
                    @Override
                    public void onNext(SearchEvent searchEvent) {
                        // City chosen: an empty query puts the placeholder on the label but still
                        // sets city to the empty value. Focus and the keyboard then go back to the
                        // address box.
                        if (searchEvent.getType() == AppConstants.TYPE_CITY_TEXT) {
                            if (StringUtils.isEmpty(searchEvent.getQuery())){
                                select_select_chengshi.setText("定位中");
                            }else {
                                select_select_chengshi.setText(searchEvent.getQuery());
                            }
                            city = searchEvent.getQuery();
                            ViewUtils.showSoftInputFromWindow(SelectDiZhiActivity.this, selectSearch);
                        } else if (searchEvent.getType() == AppConstants.TYPE_EVENT_SELECT_CITY_MAP) {
                            isMapShow = true;
                            ViewUtils.hideSoftKeyboard(SelectDiZhiActivity.this);
                            UserCityMapSelectFrag userCityMapSelectFrag = new UserCityMapSelectFrag();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("readStateBean", searchEvent.getReadStateBean());
                            userCityMapSelectFrag.setArguments(bundle);
                            start(userCityMapSelectFrag, 1);
                        } else {
                            // Location request: replies on the same bus with loctionCity, which is
                            // still the placeholder until a city is known.
                            RxBus.newInstance()
                                    .post(new SearchEvent(loctionCity,AppConstants.TYPE_CITY_LOCATION));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends this subscription, so a fresh one is made to keep
                        // receiving events.
                        registerEvent();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    private void registerLocation() {
        disposable.add(RxBus.newInstance()
                .toFlowable(LocationBean.class)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<LocationBean>(this,"数据丢失了") {
                    @Override
                    public void onNext(LocationBean locationBean) {
                        Logger.e("onNext");
                        if (locationBean != null) {
                            // A location result fills the label and city only while the label
                            // still shows the placeholder, so a city passed in or picked by the
                            // user is not overwritten. For example, with the label at the
                            // placeholder and a result for some city, both the label and city take
                            // that city.
                            if (select_select_chengshi.getText().toString()
                                    .equals("定位中")){
                                select_select_chengshi.setText(locationBean.city);
                                city = locationBean.city;
                            }
                            // Runs for every non-null result, so loctionCity follows city even
                            // when the label was already set.
                            loctionCity = city;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber reports the failure first; the stream then
                        // resubscribes, because an errored stream delivers nothing more.
                        super.onError(t);
                        Logger.e("onError");
                        registerLocation();
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        // Hides the keyboard while the window still exists, before the base teardown.
        ViewUtils.hideSoftKeyboard(this);
        super.onDestroy();
    }
}
