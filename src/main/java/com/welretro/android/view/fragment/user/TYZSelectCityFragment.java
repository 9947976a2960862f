package com.welretro.android.view.fragment.user;

/**
 * 选择城市 (root of TYZSelectCityActivity): the same destination-city search as
 * SelectSearchCityFragment (get_dest_data; a pick returns result 101 with city and city_id).
 */
public class TYZSelectCityFragment extends SelectSearchCityFragment {
}
