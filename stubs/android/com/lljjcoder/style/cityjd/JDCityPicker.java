// Stand-in for the city picker's JDCityPicker (com.lljjcoder): a small data set picked level by level in
// AlertDialog lists (province, city, then district for PRO_CITY_DIS). "不限" (any) comes first; it has no
// cities, so it is offered only in PRO_CITY mode (the filters) and picking it returns null city and district.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {
    /** Province|City:district,district|City:... */
    private static final String[] DATA = {
            "不限",
            "北京市|北京市:东城区,西城区,朝阳区,海淀区,丰台区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "天津市|天津市:和平区,河西区,南开区",
            "广东省|广州市:越秀区,天河区,海珠区,白云区|深圳市:福田区,罗湖区,南山区,宝安区|珠海市:香洲区,斗门区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区|苏州市:姑苏区,吴中区,虎丘区",
            "浙江省|杭州市:上城区,拱墅区,西湖区|宁波市:海曙区,江北区,鄞州区",
            "山东省|济南市:历下区,市中区|青岛市:市南区,市北区,黄岛区",
            "四川省|成都市:锦江区,青羊区,武侯区|绵阳市:涪城区,游仙区",
            "湖北省|武汉市:江岸区,江汉区,武昌区|宜昌市:西陵区,伍家岗区",
            "河南省|郑州市:中原区,二七区,金水区|洛阳市:西工区,洛龙区"
    };
    private Context context;
    private JDCityConfig config = new JDCityConfig();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        boolean withDistrict = config.showType == JDCityConfig.ShowType.PRO_CITY_DIS;
        List<String[]> provinces = new ArrayList<>();
        for (String p : DATA) {
            String[] levels = p.split("\\|");
            if (levels.length > 1 || !withDistrict) {
                provinces.add(levels);
            }
        }
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i)[0];
        }
        ask("选择省份", names, (d, i) -> {
            String[] levels = provinces.get(i);
            // The beans hold only names here; the library's beans also carry ids and child lists.
            ProvinceBean province = new ProvinceBean(levels[0]);
            if (levels.length == 1) {
                selected(province, null, null);
                return;
            }
            String[] cities = new String[levels.length - 1];
            for (int c = 0; c < cities.length; c++) {
                cities[c] = levels[c + 1].split(":")[0];
            }
            ask("选择城市", cities, (d2, c) -> {
                CityBean city = new CityBean(cities[c]);
                if (!withDistrict) {
                    selected(province, city, null);
                    return;
                }
                String[] districts = levels[c + 1].split(":")[1].split(",");
                ask("选择区县", districts, (d3, k) -> selected(province, city, new DistrictBean(districts[k])));
            });
        });
    }

    private void ask(String title, String[] items, DialogInterface.OnClickListener pick) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, pick)
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }).show();
    }

    private void selected(ProvinceBean province, CityBean city, DistrictBean district) {
        if (listener != null) {
            listener.onSelected(province, city, district);
        }
    }
}
