/*
 * Pairs a language index with a localised name, which the constructor looks up once, plus a
 * selection flag. Index 0 maps to description_chinese, 1 to description_filipino and 2 to
 * description_english.
 */
package com.calverio.freeback.model.data;

import com.calverio.freeback.R;
import com.calverio.lib.base.BaseAdapterBean;
import com.calverio.lib.common.ResourceUtils;

public class LanguageBean extends BaseAdapterBean {
    private boolean isSelect;
    private int languageIndex;
    private String languageName;

    /**
     * Any other index, such as 3 or -1, leaves languageName null until setLanguageName is called.
     */
    public LanguageBean(int languageIndex) {
        this.languageIndex = languageIndex;
        if (languageIndex != 0) {
            if (languageIndex != 1) {
                if (languageIndex == 2) {
                    this.languageName = ResourceUtils.getString(R.string.description_english);
                }
            } else {
                this.languageName = ResourceUtils.getString(R.string.description_filipino);
            }
        } else {
            this.languageName = ResourceUtils.getString(R.string.description_chinese);
        }
    }

    public int getLanguageIndex() {
        return this.languageIndex;
    }

    public String getLanguageName() {
        return this.languageName;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    /**
     * Changes only the index. languageName keeps the name looked up at construction, so call
     * setLanguageName as well to keep the pair consistent.
     */
    public void setLanguageIndex(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
