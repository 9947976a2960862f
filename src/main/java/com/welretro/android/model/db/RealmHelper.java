/*
 * Implements IDBHelper on the one Realm opened by RealmDBUtil and runs each write in a
 * transaction. The two history readers also trim their tables, removing one row per call once a
 * limit is passed, so reading writes too. They return detached copies, while the city queries
 * return Realm results filtered by code and level from the rows that insertString fills.
 */
package com.welretro.android.model.db;

import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.RealmCityBean;
import com.welretro.android.utils.DateUtils;
import com.welretro.android.utils.Logger;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import org.json.JSONArray;

public class RealmHelper implements IDBHelper {
    private final static String DB_NAME = "myRealm.realm";
    private RealmResults<ReadStateBean> userList ;
    private RealmResults<HuoWuLeiXingBean> stateList ;
    private    Realm mRealm;
    public RealmHelper(){
      // Every RealmHelper shares the same static Realm held by RealmDBUtil.
      this.  mRealm = RealmDBUtil.newInstance().initRetrofit();
    }
    /**
     * 历史记录，按时间倒序
     *
     * @return List<ReadStateBean>
     */

    @Override
    public List<ReadStateBean> getSelectListRecord() {
        userList = mRealm.where(ReadStateBean.class).findAll();
         // Newest time comes first, so index size()-1 is the oldest row, the one trimmed below.
         userList = userList.sort ( "time" ,Sort.DESCENDING);
        // Only one row goes per call: with 12 rows, one is deleted and 11 are returned.
        if(userList.size ()>10){
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    userList.deleteFromRealm ( userList.size ()-1 );
                }
            });
        }
        // copyFromRealm gives unmanaged objects, so the returned list no longer tracks later
        // database changes.
        return mRealm.copyFromRealm(userList);

    }

    /**
     * 类型历史记录
     *
     * @return List<HuoWuLeiXingBean>
     */

    @Override
    public List<HuoWuLeiXingBean> getLeiXingRecord() {
        // No sort is applied, so rows come in the order they were first saved: row 0 is the oldest.
        stateList = mRealm.where(HuoWuLeiXingBean.class).findAll();
        // Above 3 rows, the oldest row is removed, one per call. For example, 5 rows become 4.
        if(stateList.size ()>3){
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    stateList.deleteFromRealm (0);
                }
            });
        }
        return mRealm.copyFromRealm(stateList);
    }
    /**
     * 查城市
     *
     * @param keyName   key
     * @param keyObject value
     */
    @Override
    public List<RealmCityBean>   getCity(String keyName, String keyObject) {
        // findAllAsync returns at once with results that fill in later, so the list can be empty
        // when it is first read.
        return mRealm.where ( RealmCityBean.class).equalTo ( keyName , keyObject ).findAllAsync ();

    }
/**
     * 查城市
     *
     * @param keyName   key
     * @param keyObject value
     */
    @Override
    public List<RealmCityBean>   getCity(String keyName, int keyObject) {
        return mRealm.where ( RealmCityBean.class).equalTo ( keyName , keyObject ).findAll ();

    }

    /**
     * 根据省份编码和级别查询城市结果
     *
     * @return 返回查询结果
     */
    @Override
    public List<RealmCityBean> getCityShi(int key, int cal) {
        // Both conditions must hold: only rows with province_adcode equal to key and level equal
        // to cal are returned, as live results.
        RealmResults<RealmCityBean> equalTo = mRealm.where(RealmCityBean.class)
                .equalTo(RealmCons.RD_PRO_PAD, key)
                .equalTo(RealmCons.RD_CITY_LEVRL, cal).findAll();
        Logger.e("key="+key+"cal="+cal);
        return equalTo;
    }
    /**
     * 根据城市编码和级别查询区县结果
     *
     * @return 返回查询结果
     */
    @Override
    public List<RealmCityBean> getCityQu(int key, int cal) {
        RealmResults<RealmCityBean> equalTo = mRealm.where(RealmCityBean.class)
                .equalTo(RealmCons.RD_CITY_PAD, key)
                .equalTo(RealmCons.RD_CITY_LEVRL, cal).findAll();
        Logger.e("key="+key+"cal="+cal);
        return equalTo;
    }
    /**
     * 保存单个数据
     *
     * @param selectListbean 记录
     */
    @Override
    public void insertNewsId(final ReadStateBean selectListbean) {
        // Stamping the current time here is what puts this record first in the descending sort of
        // getSelectListRecord.
        selectListbean.setTime ( DateUtils.getTimeMillis () );
        mRealm.beginTransaction();
        // Replaces any stored row with the same primary key instead of adding a second one.
        mRealm.copyToRealmOrUpdate(selectListbean);
        mRealm.commitTransaction();
    }

    /**
     * 保存单个数据
     *
     * @param baseStationBean 类型
     */
    @Override
    public void insertLeiXing(HuoWuLeiXingBean baseStationBean) {
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(baseStationBean);
        mRealm.commitTransaction();
    }
/**
     * 清空后保存全部城市数据
     *
     * @param bean 城市数据
     */
    @Override
    public void insertString(final JSONArray bean) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting and creating run in one transaction, so the city table is replaced
                // rather than merged, and an exception cancels both.
                realm.delete(RealmCityBean.class);

                mRealm.createAllFromJson(RealmCityBean.class, bean);

            }
        });
    }
}
