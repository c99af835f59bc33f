// Stand-in for the city picker's OnCityItemClickListener (com.lljjcoder): only what the app calls.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {
    /** city and district are null where the chosen level has none (or the show type stops earlier). */
    public abstract void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    public void onCancel() {
    }
}
