/*
 * Row holder for a LanguageBean. It shows the language name and a filled check icon when the item
 * is selected, and reports taps on the row root to the listener with the item and its position.
 * ButterKnife fills the view fields in the constructor, before any bind.
 */
package com.calverio.freeback.ui.dialog.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.LanguageBean;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;

public class SelectLanguageHolder extends BaseHolderRV<LanguageBean> {


    @BindView(R.id.tv_value)
    AppCompatTextView titleTv;
    @BindView(R.id.mImg)
    AppCompatImageView mImg;
    private ItemClickListener listener;

    public SelectLanguageHolder(View convertView, BaseAdapterRV adapterRV, ItemClickListener listener) {
        super(convertView, adapterRV);
        // Must run before bindViews, since it assigns titleTv and mImg and hooks onViewClicked
        // through the matching _ViewBinding class.
        ButterKnife.bind(this, convertView);
        this.listener = listener;
    }

    @Override
    protected void bindViews() {
        if (data == null) {
            return;
        }


        String languageName = data.getLanguageName();
        // A blank or missing name leaves whatever text the view already had.
        if (!CommonUtils.isBlank(languageName)) {
            titleTv.setText(languageName);
        }

        if (data.isSelect()) {
            mImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.check_circle_filled));
        } else {
            // Clearing the image keeps a reused row from still showing another item's check.
            mImg.setImageDrawable(null);
        }

    }

    @OnClick({R.id.ll_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_root:

                if (listener != null) {
                    listener.onItemClick(data, position, 0);
                }
                break;
        }
    }
}
