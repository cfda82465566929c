/*
 * Row holder for a BindCard. It shows the card's display name, an add icon for the entry whose
 * bank type is "ADD", and a filled check for other entries when selected. Taps on the row root go
 * to the listener with the card and its position.
 */
package com.calverio.freeback.ui.dialog.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.BindCard;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;
import com.calverio.lib.common.ResourceUtils;

public class SelectPaymentChannelHolder extends BaseHolderRV<BindCard> {


    @BindView(R.id.tv_value)
    AppCompatTextView titleTv;
    @BindView(R.id.mImg)
    AppCompatImageView mImg;
    private ItemClickListener listener;

    public SelectPaymentChannelHolder(View convertView, BaseAdapterRV adapterRV, ItemClickListener listener) {
        super(convertView, adapterRV);
        // Fills titleTv and mImg and hooks onViewClicked before bindViews can run.
        ButterKnife.bind(this, convertView);
        this.listener = listener;
    }

    @Override
    protected void bindViews() {
        if (data == null) {
            return;
        }

        String bankType = data.getBankType();
        String showName = data.getShowName();


        // Set without a blank check, unlike the language row, so a null or empty name clears the
        // text.
        titleTv.setText(showName);

        // The "ADD" entry ignores isSelect. For example, a card with bankType "ADD" and select
        // true still shows add_circle_outline.
        if (bankType.equals("ADD")) {
            mImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.add_circle_outline));
        } else {
            if (data.isSelect()) {
                mImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.check_circle_filled));
            } else {
                mImg.setImageDrawable(null);
            }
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
