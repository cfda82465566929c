/*
 * Row model for a settings picker that holds an icon resource id, a string resource id, a selected
 * flag and a numeric id. genCountryVos builds the four country rows from CountryEnum and selects
 * the one whose id equals the nation in AppSettings. genLangVos builds two language rows and
 * selects one from LanguageUtils. Selection matches on id alone, so ids must be unique within one
 * list.
 */
package com.calverio.freeback.model.vo;

import com.calverio.freeback.R;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.entity.CountryEnum;
import com.calverio.lib.locale.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingSelectVo {

    /**
     * Drawable resource id for the row icon; for country rows it is taken from
     * CountryEnum.getIconResId.
     */
    private int resIconId;
    /**
     * String resource id of the row label, not the label text itself.
     */
    private int resStrId;
    private boolean isSelected;

    /**
     * Key used for selection; for country rows it is CountryEnum.getId, the value compared with
     * the stored nation.
     */
    private int id;

    public SettingSelectVo(int resIconId, int resStrId, boolean isSelected, int id) {
        this.resIconId = resIconId;
        this.resStrId = resStrId;
        this.isSelected = isSelected;
        this.id = id;
    }

    /**
     * Rows come out in the fixed order Malaysia, Philippines, Singapore, Thailand, all unselected
     * until the stored nation is matched below.
     */
    public static List<SettingSelectVo> genCountryVos() {
        List<SettingSelectVo> settingSelectVoList = new ArrayList<>();
        CountryEnum countryEnum = CountryEnum.Malaysia;
        settingSelectVoList.add(new SettingSelectVo(countryEnum.getIconResId(), countryEnum.getNameResId(), false, countryEnum.getId()));
        countryEnum = CountryEnum.Philippines;
        settingSelectVoList.add(new SettingSelectVo(countryEnum.getIconResId(), countryEnum.getNameResId(), false, countryEnum.getId()));
        countryEnum = CountryEnum.Singapore;
        settingSelectVoList.add(new SettingSelectVo(countryEnum.getIconResId(), countryEnum.getNameResId(), false, countryEnum.getId()));
        countryEnum = CountryEnum.Thailand;
        settingSelectVoList.add(new SettingSelectVo(countryEnum.getIconResId(), countryEnum.getNameResId(), false, countryEnum.getId()));
        // A null nation, as before any country is chosen, leaves every row unselected. Otherwise
        // the first row with the same id is selected and the loop stops.
        CountryEnum selectedCountry = AppSettings.getInstance().getNation();
        if (selectedCountry != null) {
            for (SettingSelectVo settingSelectVo : settingSelectVoList) {
                if (settingSelectVo.getId() == selectedCountry.getId()) {
                    settingSelectVo.setSelected(true);
                    break;
                }
            }
        }
        return settingSelectVoList;
    }

    /**
     * Language rows carry icon id 0 and row ids 1 (Chinese) and 2 (English), the ids LanguageUtils
     * maps to a locale. The value from LanguageUtils.getLanguageSelect is compared with those ids.
     * Any other value leaves both rows unselected.
     */
    public static List<SettingSelectVo> genLangVos() {
        List<SettingSelectVo> settingSelectVoList = new ArrayList<>();
        SettingSelectVo chineseVo;
        chineseVo = new SettingSelectVo(0, R.string.description_chinese, false, 1);
        settingSelectVoList.add(chineseVo);
        SettingSelectVo englishVo = new SettingSelectVo(0, R.string.english, false, 2);
        settingSelectVoList.add(englishVo);
        // Two independent checks; since 1 and 2 differ, at most one row ends up selected.
        int lang = LanguageUtils.getLanguageSelect(BaseApplication.getAppContext());
        if (lang == 1) {
            chineseVo.setSelected(true);
        }
        if (lang == 2) {
            englishVo.setSelected(true);
        }
        return settingSelectVoList;
    }

    public int getId() {
        return id;
    }

    public int getResIconId() {
        return resIconId;
    }

    public int getResStrId() {
        return resStrId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResIconId(int resIconId) {
        this.resIconId = resIconId;
    }

    public void setResStrId(int resStrId) {
        this.resStrId = resStrId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
