/*
 * Realm-stored record of five String values keyed by Goods_name. Each public getter and setter
 * goes through the matching realmGet$ or realmSet$ method, so a Realm proxy subclass, which
 * overrides those, reads and writes the database, while an unmanaged instance just uses the plain
 * fields.
 */
package com.welretro.android.model.bean;

import io.realm.HuoWuLeiXingBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * <p>
 * 货物bean
 */
public class HuoWuLeiXingBean extends RealmObject implements Serializable, HuoWuLeiXingBeanRealmProxyInterface {

    private String sComment;
    /**
     * Realm keeps the primary key unique per table, so saving a second object with the same
     * Goods_name fails on a plain copy into the Realm and replaces the row on copy-or-update.
     */
    @PrimaryKey
    private String Goods_name;

    private String leibie_id;
    private String packKind;
    /**
     * Package-private, unlike the other fields, so same-package code can read it without the
     * accessors, which skips the proxy on a managed object.
     */
    String baozhuangleixing;

    public HuoWuLeiXingBean() {
        // A proxy instance is bound to its Realm context here, before any accessor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getPackKind() {
        return realmGet$packKind();
    }

    public void setPackKind(String packKind) {
        realmSet$packKind(packKind);
    }

    public String getGoods_name() {
        return realmGet$Goods_name();
    }

    public void setGoods_name(String goods_name) {
        realmSet$Goods_name(goods_name);
    }

    public String getLeibie_id() {
        return realmGet$leibie_id();
    }

    public void setLeibie_id(String leibie_id) {
        realmSet$leibie_id(leibie_id);
    }

    /**
     * Exposes sComment under the name getComment and setComment; the accessor names differ from
     * the field.
     */
    public String getComment() {
        return realmGet$sComment();
    }

    public void setComment(String sComment) {
        realmSet$sComment(sComment);
    }

    public String getBaozhuangleixing() {
        return realmGet$baozhuangleixing();
    }

    public void setBaozhuangleixing(String baozhuangleixing) { realmSet$baozhuangleixing(baozhuangleixing); }

    @Override
    public String realmGet$Goods_name() {
        return Goods_name;
    }

    @Override
    public String realmGet$baozhuangleixing() {
        return baozhuangleixing;
    }

    @Override
    public String realmGet$leibie_id() {
        return leibie_id;
    }

    @Override
    public String realmGet$packKind() {
        return packKind;
    }

    @Override
    public String realmGet$sComment() {
        return sComment;
    }

    @Override
    public void realmSet$Goods_name(String goods_name) {
        Goods_name = goods_name;
    }

    @Override
    public void realmSet$baozhuangleixing(String baozhuangleixing) {
        this.baozhuangleixing = baozhuangleixing;
    }

    @Override
    public void realmSet$leibie_id(String leibie_id) {
        this.leibie_id = leibie_id;
    }

    @Override
    public void realmSet$packKind(String packKind) {
        this.packKind = packKind;
    }

    @Override
    public void realmSet$sComment(String sComment) {
        this.sComment = sComment;
    }
}
