/*
 * Declares paired realmGet$/realmSet$ accessors for five String fields of a Realm model, so Realm
 * code can read and write each field through this interface.
 */
package io.realm;

public interface HuoWuLeiXingBeanRealmProxyInterface {

    public String realmGet$Goods_name();
    public void realmSet$Goods_name(String value);
    public String realmGet$sComment();
    public void realmSet$sComment(String value);
    public String realmGet$packKind();
    public void realmSet$packKind(String value);
    public String realmGet$leibie_id();
    public void realmSet$leibie_id(String value);
    public String realmGet$baozhuangleixing();
    public void realmSet$baozhuangleixing(String value);
}
