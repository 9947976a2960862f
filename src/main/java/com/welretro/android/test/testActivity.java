/*
 * Test screen that shows the "date" intent extra and splits free text into province, city, county,
 * detail address and phone numbers. initData must run before changeText, since it creates the
 * DBManager2 and loads the province list the parser reads. changeText cleans the text, pulls out
 * digit runs as phones and passes the rest to DiscernAddressInfo. That method matches province,
 * then city, then county from the database, each list narrowed by the previous match, and writes
 * the result to test_con.
 */
package com.welretro.android.test;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welretro.android.R;
import com.welretro.android.base.view.BasePresenterActivity;
import com.welretro.android.model.bean.selectcity.CitySelect;
import com.welretro.android.model.db.db.DBManager2;
import com.welretro.android.utils.AppUtil;
import com.welretro.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class testActivity extends BasePresenterActivity<TestPresenter> implements TestControler.ITestView  {

    @BindView(R.id.test_button)
    Button test_button;

    @BindView(R.id.test_edit)
    EditText test_edit;
    @BindView(R.id.test_con)
    TextView test_con;

    private DBManager2 dbManager;
    /**
     * Last matched entry per level; kept between calls and only overwritten on a new match.
     */
    CitySelect shengCity;
    CitySelect shiCity;
    CitySelect quCity;

    private List<CitySelect> mShengCities = new ArrayList<>();
    private List<CitySelect> mShiCities = new ArrayList<>();
    private List<CitySelect> mQuCities = new ArrayList<>();
    private String phone;
    private String name;

    @Override
    public void initData() {

        test_con.setText(getIntent().getStringExtra("date"));
        dbManager = new DBManager2();
        mShengCities = dbManager.getShengCity();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @OnClick({R.id.test_button})
    public void onViewClicked() {

    }

    public void changeText(){

         // Symbols and spaces are removed before phone extraction, so 123-4567 becomes one 7-digit
         // run.
         phone = AppUtil.getPhone(AppUtil.quFuHao(test_edit.getText().toString()));

         name = AppUtil.quFuHao(test_edit.getText().toString());
         // Each extracted number is cut out of the text; with no phones, phone is empty, splitting
         // yields one empty string and the replace leaves name unchanged.
         for (String p : phone.split(",")) {
             name = name.replace(p, "");
         }


        DiscernAddressInfo(name);
    }

    private void DiscernAddressInfo(String address) {
        int provinceIndex = -1;
        String province = "", city = "", county = "", addrDetail = "";
        //省市作为自治区，直辖市之类的整体先匹配的
        for (CitySelect shengCity : mShengCities) {

            String name = shengCity.getName();

            String newName = name;

            // 自治区 is stripped, otherwise 省, so an entry such as 广东省 matches 广东 in the text; the
            // first entry in list order that matches wins.
            if (newName.contains("自治区")) {
                newName = newName.replace("自治区", "");
            } else {
                if (newName.contains("省")) {
                    newName = newName.replace("省", "");
                }
            }

            if (address.contains(newName)) {
                provinceIndex = address.indexOf(newName);
                this.shengCity =shengCity;
                province=name;
                break;
            }
        }
        if(!StringUtils.isEmpty(province)){
            // City candidates are loaded by the matched province's id, so only that province's
            // cities are searched.
            mShiCities = dbManager.getShiCity(this.shengCity.getid());
            //遍历查找市级内容
            for (CitySelect shiCity : mShiCities) {

                String name = shiCity.getName();

                String newName = name;

                if (newName.contains("自治州")) {
                    newName = newName.replace("自治州", "");
                } else {
                    if (newName.contains("市")) {
                        newName = newName.replace("市", "");
                    }
                }

                if (address.contains(newName)) {
                    this.shiCity = shiCity;
                    city=name;
                    break;
                }
            }
        }


        if(!StringUtils.isEmpty(city)){

            // shiCity here is the field set by the city match above; its id goes to the same
            // getShiCity query to load counties.
            mQuCities = dbManager.getShiCity(shiCity.getid());

            int  countyToindex =0;
            for (CitySelect quCity : mQuCities) {

                String name = quCity.getName();

                countyToindex =0;
                String newName = name;
                if (newName.contains("自治")) {
                    // 去掉自治字样后再匹配
                    newName = newName.replace("自治", "");
                }
                // After removing 自治, the county name's last character is dropped, so 朝阳区 becomes
                // 朝阳 and still matches text without the suffix; addrDetail is everything after
                // that shorter form.
                String film = newName.substring(0, newName.length() - 1);
                if (address.contains(film)) {
                    countyToindex = address.indexOf(film) + film.length();

                    if(countyToindex<=address.length()){
                        addrDetail = address.substring(countyToindex,address.length());
                    }
                    this.quCity = quCity;
                    county=name;
                    break;
                }
            }
        }



        String  cityCountyA="";




        cityCountyA=province+city+county;



        // If the full county name also appears, addrDetail is recut after it: for 朝阳区xx路 the short
        // form gives 区xx路, the full name gives xx路.
        int  countyToindex =0;
        if(!StringUtils.isEmpty(county)&&address.contains(county)){
            countyToindex = address.indexOf(county) + county.length();
            if(countyToindex<=address.length()){
                addrDetail = address.substring(countyToindex,address.length());
            }
        }


        int  remarksIndex =0;

        remarksIndex = address.indexOf("备注");

        // The names matched in this call are shown; a level with no match this call shows empty.
        test_con.setText("省="+province+"\n\r"+"市="+city+"\n\r"+"区="+county+"\n\r"+"详细地址"+"="+addrDetail+"\n\r"+"电话="+phone);


    }

}
