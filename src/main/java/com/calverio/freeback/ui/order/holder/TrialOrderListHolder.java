/*
 * Binds one OrderDetail row of a trial-order list. bindViews fills the title, the rounded product
 * image, a platform badge, the price, the cash-back text and the time tag, then calls bindStatus.
 * bindStatus maps the order state either to the tappable action label doingTv or to plain statusTv
 * text. Clicks reach onViewClicked: buttonTv always goes to payListener, while doingTv is routed
 * by the same order state, so bindStatus and onViewClicked must agree on which states are
 * actionable. data, position and context are inherited from BaseHolderRV.
 */
package com.calverio.freeback.ui.order.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.OrderDetail;
import com.calverio.freeback.model.enums.OrderStateEnum;
import com.calverio.freeback.ui.order.adapter.TrialOrderListAdapter;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.transform.GlideLoader;
import com.calverio.lib.entity.CountryEnum;

public class TrialOrderListHolder extends BaseHolderRV<OrderDetail> {

    @BindView(R.id.orderImg)
    AppCompatImageView orderImg;
    @BindView(R.id.goodSourceImg)
    AppCompatImageView goodSourceImg;
    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.priceTv)
    AppCompatTextView priceTv;
    @BindView(R.id.soldTimeTv)
    AppCompatTextView soldTimeTv;
    @BindView(R.id.cashBackTv)
    AppCompatTextView cashBackTv;
    @BindView(R.id.doingTv)
    AppCompatTextView doingTv;
    @BindView(R.id.statusTv)
    AppCompatTextView statusTv;
    /**
     * Receives taps on buttonTv with the bound order, its position and a constant 0 as the third
     * argument.
     */
    private ItemClickListener payListener;
    private TrialOrderListAdapter.OnOrderDetailListener orderListener;

    public TrialOrderListHolder(View itemView, BaseAdapterRV adapter, ItemClickListener payListener,
                                TrialOrderListAdapter.OnOrderDetailListener orderListener) {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
        this.payListener = payListener;
        this.orderListener = orderListener;
    }

    /**
     * Showing doingTv re-enables it, because a recycled holder may still carry the disabled state
     * set for an order under audit; hiding it leaves its enabled state unchanged.
     */
    private void setDoingVisible(boolean visible) {
        if (visible) {
            doingTv.setVisibility(View.VISIBLE);
            doingTv.setEnabled(true);
            statusTv.setVisibility(View.GONE);
        } else {
            doingTv.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checks run in order, and a state matching none of the named keys falls to the last
     * branch. For example, an unknown key shows the red reviewing label, and a tap on it calls
     * onOrderDetailClick.
     */
    private void bindStatus(int status) {
        if (status == OrderStateEnum.WAIT_ORDER.getKey()) {
            setDoingVisible(true);
            doingTv.setText(ResourceUtils.getString2(R.string.pay));
            doingTv.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable
                    .common_bound_blue_circular));
        } else if (status == OrderStateEnum.CANCEL.getKey()) {
            setDoingVisible(false);
            statusTv.setText(ResourceUtils.getString2(R.string.canceled));
            statusTv.setTextColor(ResourceUtils.getColor(R.color.color_blue_1977FA));
        } else if (status == OrderStateEnum.COMPLETE.getKey()) {
            setDoingVisible(false);
            statusTv.setText(ResourceUtils.getString2(R.string.orderCompleted));
            statusTv.setTextColor(ResourceUtils.getColor(R.color.color_green_2ecc71));
        } else if (status == OrderStateEnum.PAY_IN.getKey()) {
            setDoingVisible(false);
            statusTv.setText(ResourceUtils.getString2(R.string.withdrawAmount));
            statusTv.setTextColor(ResourceUtils.getColor(R.color.color_green_2ecc71));
        }else if (status == OrderStateEnum.WATE_AUDIT.getKey()) {
            setDoingVisible(true);
            doingTv.setText(ResourceUtils.getString2(R.string.reviewTips));
            doingTv.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable
                    .common_bound_blue_circular));
            doingTv.setEnabled(false);
        } else {
            setDoingVisible(true);
            doingTv.setText(ResourceUtils.getString2(R.string.reviewing));
            doingTv.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable
                    .common_bound_red_circular));
        }
    }

    @Override
    protected void bindViews() {
        // Nothing is reset when no order is bound, so the row keeps whatever the previous bind
        // left.
        if (data == null){
            return;
        }
        String name = data.getName();
        titleTv.setText(name);
        String url = data.getItemImage();
        GlideLoader.getInstance().loadRoundedUrl(context, url, 8, orderImg);
        String platform = data.getPlatformType();
        // Platform names are matched exactly and case-sensitively; an unmatched name leaves the
        // badge image unchanged.
        if (platform.equals("lazada")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.lazada));
        } else if (platform.equals("shopee")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.shopee));
        } else if (platform.equals("facebook")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.facebook));
        } else if (platform.equals("twitter")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.twitter));
        } else if (platform.equals("tiktok")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.tiktok));
        } else if (platform.equals("ins")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ins));
        } else if (platform.equals("youtube")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.drawable.youtube));
        }
        double price = data.getPrice();
        // The currency symbol comes from the account type and is joined to the formatted price
        // with one space. The same string fills both the price and the cash-back templates.
        String priceStr =
                CountryEnum.account2Symbol(data.getAccountType()) + " " + CommonUtils.formatDouble(price);
        String formattedPrice =
                ResourceUtils.getFormattedString(R.string.xPrice2, priceStr);
        priceTv.setText(formattedPrice);
        String cashBack = ResourceUtils.getFormattedString(R.string.cashBackValue, priceStr);
        cashBackTv.setText(cashBack);
        // The time tag is shown as supplied, with no formatting here.
        String orderDate = data.getTimeTag();
        soldTimeTv.setText(orderDate);
        int status = data.getOrderState();
        bindStatus(status);
    }

    @OnClick({R.id.buttonTv, R.id.doingTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonTv:
                if (payListener != null) {
                    payListener.onItemClick(data, position, 0);
                }
                break;
            case R.id.doingTv:
                if (orderListener != null) {
                    int status = data.getOrderState();
                    // Waiting orders, whose label reads pay, trigger the detail action.
                    if (status == OrderStateEnum.WAIT_ORDER.getKey()){
                        orderListener.onOrderDetailAction(data);
                    }else if ((status == OrderStateEnum.CANCEL.getKey())
                    || (status == OrderStateEnum.COMPLETE.getKey())
                    || (status == OrderStateEnum.PAY_IN.getKey())
                            || (status == OrderStateEnum.WATE_AUDIT.getKey())){
                        // No action for these states
                    }else{
                        // Only states outside the five listed reach here, which matches the red
                        // reviewing label set by bindStatus.
                        orderListener.onOrderDetailClick(data);
                    }
                }
                break;
        }
    }
}
