package com.welretro.android.model.db;

import com.welretro.android.model.bean.HuoWuLeiXingBean;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.RealmCityBean;

import java.util.List;

import org.json.JSONArray;

/**
 * Storage contract for region lookups, the recent-record lists and the bulk city import.
 */
public interface IDBHelper {

    /**
     * 根据钥匙和值Object查询结果
     *
     * @param keyName   key
     * @param keyObject value
     * @return 返回查询结果
     */
    List<RealmCityBean>  getCity(String keyName, String keyObject);
    /**
     * Same lookup as above, but matches keyName against an int value such as a level.
     */
    List<RealmCityBean>  getCity(String keyName, int level);
    /**
     * 根据省份编码和级别查询城市结果
     *
     * @return 返回查询结果
     */
    List<RealmCityBean>  getCityShi(int key, int cal);
    /**
     * 根据城市编码和级别查询区县结果
     *
     * @return 返回查询结果
     */
    List<RealmCityBean>  getCityQu(int key, int cal);

    /**
     * Record lists are trimmed as they are read, not as they are written.
     */
    public List<ReadStateBean>        getSelectListRecord();

    public List<HuoWuLeiXingBean>        getLeiXingRecord();

    /**
     * 入库
     * @param selectListbean 记录
     */
    public  void insertNewsId(ReadStateBean selectListbean);

    /**
     * 入库
     * @param  baseStationBean 类型
     */
    public  void insertLeiXing(HuoWuLeiXingBean baseStationBean);

    /**
     * 入库
     * @param bean 城市数据
     */
    void insertString(JSONArray bean);

}
