package com.welretro.android.app;

/**
 * App-wide flags and the codes of bus events (BaseEnent codes, ReadStateBean.ENENT_TYPE values,
 * SearchEvent types). All codes are distinct; 108 is left to ReadStateBean's default type.
 */
public class AppConstants {

    /** Release build: no debug menus, no body logging, the release server. */
    public static final boolean IS_DEBUG = false;

    // BaseEnent codes
    public static final int TYPE_EVENT_FINSH = 101;
    public static final int TYPE_EVENT_QIEHUAN = 102;
    public static final int TYPE_EVENT_CLOSE_GPS = 103;
    public static final int TYPE_EVENT_MY = 104;

    // ReadStateBean.ENENT_TYPE values
    public static final int TYPE_EVENT_SLEECT_DIZHI_TYZ = 105;
    public static final int TYPE_EVENT_SLEECT_DIZHI_LING = 106;
    public static final int TYPE_EVENT_LOCTION_GPS = 107;
    /** Set to _TYZ or _LING before the address picker opens; the picker stamps it on its answer. */
    public static int TYPE_EVENT_SLEECT_DIZHI = TYPE_EVENT_SLEECT_DIZHI_TYZ;

    // SearchEvent types
    public static final int TYPE_EVENT_SELECT_CITY_MAP = 109;
    public static final int TYPE_CITY = 110;
    public static final int TYPE_CITY_LOCATION = 111;
    public static final int TYPE_CITY_GET_LOCATION = 112;
    public static final int TYPE_CITY_TEXT = 113;
    public static final int TYPE_DIZHI = 114;
}
