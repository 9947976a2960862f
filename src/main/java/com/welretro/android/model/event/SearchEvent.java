package com.welretro.android.model.event;

import com.welretro.android.model.bean.ReadStateBean;

/**
 * Search / city / map-pick event of the address picker; the type is one of AppConstants.TYPE_CITY*,
 * TYPE_DIZHI or TYPE_EVENT_SELECT_CITY_MAP (which carries the address to show on the map).
 */
public class SearchEvent {

    private String query;
    private final int type;
    private String city;
    private ReadStateBean readStateBean;

    public SearchEvent(String query, int type) {
        this.query = query;
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public ReadStateBean getReadStateBean() {
        return readStateBean;
    }

    public void setReadStateBean(ReadStateBean readStateBean) {
        this.readStateBean = readStateBean;
    }
}
