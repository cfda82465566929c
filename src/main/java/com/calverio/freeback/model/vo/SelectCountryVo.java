/*
 * Builds the country rows for a country picker, each pairing a CountryEnum with a selected flag.
 * genVos marks at most one row as selected: the one whose id equals the nation stored in
 * AppSettings. When no nation is stored, all four rows stay unselected.
 */
package com.calverio.freeback.model.vo;

import android.content.Context;

import com.calverio.lib.common.AppSettings;
import com.calverio.lib.entity.CountryEnum;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryVo {
    private CountryEnum country;
    private boolean isSelected;

    public SelectCountryVo(CountryEnum country, boolean isSelected) {
        this.country = country;
        this.isSelected = isSelected;
    }

    /**
     * Rows come out in the fixed order Malaysia, Philippines, Singapore, Thailand. Matching uses
     * getId, so the stored nation only needs the same id as a listed country to be selected.
     */
    public static List<SelectCountryVo> genVos(Context context) {
        List<SelectCountryVo> selectCountryVoList = new ArrayList<>();
        selectCountryVoList.add(new SelectCountryVo(CountryEnum.Malaysia, false));
        selectCountryVoList.add(new SelectCountryVo(CountryEnum.Philippines, false));
        selectCountryVoList.add(new SelectCountryVo(CountryEnum.Singapore, false));
        selectCountryVoList.add(new SelectCountryVo(CountryEnum.Thailand, false));
        CountryEnum selectedCountry = AppSettings.getInstance().getNation();
        if (selectedCountry != null) {
            for (SelectCountryVo selectCountryVo : selectCountryVoList) {
                if (selectCountryVo.getCountry().getId() == selectedCountry.getId()) {
                    selectCountryVo.setSelected(true);
                    // Stops at the first id match, so only one row is ever selected.
                    break;
                }
            }
        }
        return selectCountryVoList;
    }

    public CountryEnum getCountry() {
        return country;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCountry(CountryEnum country) {
        this.country = country;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
