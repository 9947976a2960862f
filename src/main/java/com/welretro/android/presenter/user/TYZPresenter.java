/*
 * Sends price, order, destination, application and city-list requests, checking each JSON reply
 * for status 0 before updating the view. Alongside these it keeps a subscription to ReadStateBean
 * events on RxBus. That subscription opens when a view attaches, reopens after an error and is
 * re-created by initJiaGe. Each event is shown through setDizhi and stored through insertNewsId.
 * initJiaGe and getDBData send only the map, not the token.
 */
package com.welretro.android.presenter.user;

import com.google.gson.Gson;
import com.welretro.android.base.presenter.RxPresenter;
import com.welretro.android.controler.ITYZControler;
import com.welretro.android.model.bean.ReadStateBean;
import com.welretro.android.model.bean.TYZCityBean;
import com.welretro.android.model.bean.TYZPrice;
import com.welretro.android.model.http.CustomSubscriber;
import com.welretro.android.utils.Logger;
import com.welretro.android.utils.StringUtils;
import com.welretro.android.utils.ToastUtil;
import com.welretro.android.utils.UIUtils;
import com.welretro.android.utils.rxjava.RxBus;
import com.welretro.android.utils.rxjava.RxUtils;

import java.util.Map;

import org.json.JSONObject;

public class TYZPresenter extends RxPresenter<ITYZControler.ITYZView> implements ITYZControler.ITYZPresenter{


    /**
     * registerEvent runs after super.attachView, and its subscriber is built with mView, so it
     * gets whatever view the base class has stored by then.
     */
    @Override
    public void attachView(ITYZControler.ITYZView view) {
        super.attachView(view);
        registerEvent();
    }

    private void registerEvent() {
        addDisposable(RxBus.newInstance().toFlowable(ReadStateBean.class)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<ReadStateBean>(mView,"数据丢失了") {

                    // A null event is dropped before it reaches the view or the model.
                    @Override
                    public void onNext(final ReadStateBean readStateBean) {
                        Logger.e("onNext");
                        if(null==readStateBean){
                            return;
                        }
                        mView.setDizhi(readStateBean);
                        mModelManager.insertNewsId(readStateBean);
                    }

                    // An error ends an Rx stream, so the handler subscribes again to keep
                    // receiving events. Each error adds one new disposable.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        Logger.e("onError");
                        registerEvent();
                    }
                }));
    }

    @Override
    public void initJiaGe(String token,  Map<String, String> map) {
        // clearDis runs before registerEvent, so whatever clearDis does to the disposables already
        // held does not touch the event subscription added next.
        clearDis();
        registerEvent();
        // postCost takes no token, so the token argument is not sent with this request.
        addDisposable(mModelManager.postCost("consignCost",map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject o) {
                mView.showLoadingPage();
                if(o!=null){
                    if(o.optInt("status", -1)==0&&!StringUtils.isEmpty(o.optString("data"))){
                        mView.showContentPage(0);
                        try {
                            // The whole reply is parsed into TYZPrice and passed together with the
                            // raw JSONObject. A parse failure only shows a toast, after
                            // showContentPage(0) has already run.
                            mView.setDate(0, new Gson().fromJson(o.toString(), TYZPrice.class),o);
                        }catch (Exception e){
                            UIUtils.showToastSafe("服务器数据异常!");
                        }
                    }else{
                        // Unlike PriceComparisonPresenter, a failed status still shows the content
                        // page before the message is toasted.
                        mView.showContentPage(0);
                        ToastUtil.show(o.optString("message", "计算价格失败！"));
                    }
                }else{
                    UIUtils.showToastSafe("计算价格失败！");
                }
            }
        }));
    }

    @Override
    public void xiaDan(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("addConsignOrder",token, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject jsonObject) {
                mView.showLoadingPage();
                if(jsonObject!=null){
                    // An order counts as placed only if data is an object. Its order_id, or an
                    // empty string when absent, goes to the view's onNext.
                    if(jsonObject.optInt("status", -1)==0&&jsonObject.optJSONObject("data")!=null){
                        mView.onNext(jsonObject.optJSONObject("data").optString("order_id", ""));
                    }else{
                        UIUtils.showToastSafe(jsonObject.optString("message", "下单失败"));
                    }
                }else{
                    UIUtils.showToastSafe("下单失败");
                }
            }
        }));
    }

    @Override
    public void getDBData(String token, Map<String, String> map) {
        // The token is not sent here either: getPublic gets only the endpoint name and the map.
        addDisposable(mModelManager.getPublic("get_dest_data",map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject o) {
                Logger.e("onnext");
                mView.showLoadingPage();
                // A null reply or a non-zero status is ignored after showLoadingPage, with no
                // toast.
                if(o!=null&&o.optInt("status",-1)==0){
                    try {
                        mView.showContentPage(0);
                        TYZCityBean tyzCityBean=new Gson().fromJson(o.toString(), TYZCityBean.class);
                        Logger.e("TYZCityBean");
                        if(null!=tyzCityBean){
                            mView.setLiShiList(tyzCityBean.getData());
                        }
                    }catch (Exception e){
                        mView.showErrorPage(e);
                    }
                }
            }
        }));
    }

    @Override
    public void getDrverList(String token, Map<String, String> map) {

    }

    @Override
    public void applyOrder(String token, Map<String, String> map) {
        addDisposable(mModelManager.postCgiBin("apply_order",token, map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){
            @Override
            public void onNext(JSONObject o) {
                Logger.e("onnext");
                mView.showLoadingPage();
                // A null reply produces no toast at all. Only a non-zero status shows the server's
                // message.
                if(o!=null){
                    if(o.optInt("status",-1)==0){
                        ToastUtil.show("申请已提交,请等待审核！");
                    }else{
                        UIUtils.showToastSafe(o.optString("message", "提交失败"));
                    }
                }
            }
        }));
    }

    @Override
    public void getStartCity(String token, Map<String, String> map) {
        // This overload takes two names, station and enableStations, before the token. The view
        // gets the raw reply through statCity without any parsing.
        addDisposable(mModelManager.postCgiBin("station","enableStations",token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){


                    @Override
                    public void onNext(JSONObject o) {
                        Logger.e("onnext");
                        mView.showLoadingPage();
                        if(o!=null&&o.optInt("status",-1)==0){
                            mView.statCity(o);
                        }
                    }
                }));
    }

    @Override
    public void getEndCity(String token, Map<String, String> map) {
        // Follows the same pattern as getStartCity, using shippigArea and accessibleAreaGroup, and
        // passes the raw reply to endCity.
        addDisposable(mModelManager.postCgiBin("shippigArea","accessibleAreaGroup",token,map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new CustomSubscriber<JSONObject>(mView){


                    @Override
                    public void onNext(JSONObject o) {
                        Logger.e("onnext");
                        mView.showLoadingPage();
                        if(o!=null&&o.optInt("status",-1)==0){
                            mView.endCity(o);
                        }
                    }
                }));
    }

}
