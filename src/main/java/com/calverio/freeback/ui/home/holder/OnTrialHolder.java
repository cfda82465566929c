/*
 * Renders one trial item in a RecyclerView list. bindViews fills the title, a struck-through
 * price, the remaining count, the image and the source-platform badge from the bound GoodDetail,
 * then sets the action button from the item type and times. Items of type "current" are judged
 * against the end, start and system times carried in the data; other items show their start time
 * and a claim action. Clicks on the action go to the trial listener, and clicks on the whole row
 * go to the item click listener with the position.
 */
package com.calverio.freeback.ui.home.holder;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.GoodDetail;
import com.calverio.freeback.ui.home.adapter.OnTrialAdapter;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.listener.ItemClickListener;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DecimalUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.SpanUtils;
import com.calverio.lib.common.TimeUtils;
import com.calverio.lib.common.transform.GlideLoader;
import com.calverio.lib.entity.CountryEnum;

import java.text.MessageFormat;

/**
 * 不使用databinding的viewholder
 */

public class OnTrialHolder extends BaseHolderRV<GoodDetail> {

    @BindView(R.id.soldOutTv)
    AppCompatTextView soldOutTv;
    @BindView(R.id.goodImg)
    AppCompatImageView goodImg;
    @BindView(R.id.numTv)
    AppCompatTextView numTv;
    @BindView(R.id.priceTv)
    AppCompatTextView priceTv;
    @BindView(R.id.soldTimeTv)
    AppCompatTextView soldTimeTv;
    @BindView(R.id.useTv)
    AppCompatTextView useTv;
    @BindView(R.id.titleTv)
    AppCompatTextView titleTv;
    @BindView(R.id.goodSourceImg)
    AppCompatImageView goodSourceImg;
    /**
     * Both listeners may be null, in which case the matching clicks are ignored.
     */
    private ItemClickListener listener;
    private OnTrialAdapter.ItemEventListener trialListener;
    /**
     * Read again on each bind, so reused holders follow the country chosen since.
     */
    private String countrySymbol;

    public OnTrialHolder(View convertView, BaseAdapterRV adapterRV,
                         ItemClickListener listener, OnTrialAdapter.ItemEventListener trialListener) {
        super(convertView, adapterRV);
        ButterKnife.bind(this, convertView);
        this.listener = listener;
        this.trialListener = trialListener;
    }

    @Override
    protected void bindViews() {
        // With no data bound, the views are left as they are.
        if (data == null) {
            return;
        }
        countrySymbol = AppSettings.getInstance().getCountrySymbol();

        String name = data.getName();
        titleTv.setText(name);

        double price = data.getPrice();
        // The price text is the currency symbol for the item's account type plus the formatted
        // amount, inserted into item_price and struck through over its full length.
        String priceText = CountryEnum.account2Symbol(data.getAccountType()) + " " + CommonUtils.formatDouble(price);
        String priceResource = ResourceUtils.getFormattedString(R.string.item_price, priceText);
        SpanUtils.SpanBuilder priceBuilder = SpanUtils.of(priceResource);
        priceBuilder.setStrikethrough(0, priceResource.length());
        SpannableStringBuilder priceSpanStrBuilder = priceBuilder.build();
        priceTv.setText(priceSpanStrBuilder);

        // 剩余数量：投放数减去已售数
        int remainNum = DecimalUtils.subtract(data.getLaunchNum(), data.getSaleNum());
        String remainNumStr = String.valueOf(remainNum);
        String numResource = ResourceUtils.getFormattedString(R.string.item_remain_num, remainNumStr);
        // The count is found by its first occurrence in the formatted string, so only the digits
        // get the colour and size. For example, if the text came out as "Left 12 pcs", start is 5
        // and end is 7. If the same digits appeared earlier in the template, that earlier run
        // would be styled instead.
        int remainNumIndexStart = numResource.indexOf(remainNumStr);
        int remainNumIndexEnd = remainNumIndexStart + remainNumStr.length();
        SpanUtils.SpanBuilder numBuilder = SpanUtils.of(numResource);
        numBuilder.setForegroundColor(ResourceUtils.getColor(R.color.colorPrimary), remainNumIndexStart, remainNumIndexEnd);
        numBuilder.setAbsoluteSize(20, remainNumIndexStart, remainNumIndexEnd);
        SpannableStringBuilder numSpanStrBuilder = numBuilder.build();
        numTv.setText(numSpanStrBuilder);

        String imageUrl = data.getItemImage();
        GlideLoader.getInstance().loadRoundedUrl(context, imageUrl, 4, goodImg);

        String platformType = data.getPlatformType();
        // The platform string is matched exactly and case-sensitively; an unlisted value keeps
        // whatever badge image the holder showed before.
        if (platformType.equals("lazada")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.platform_lazada));
        } else if (platformType.equals("shopee")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.platform_shopee));
        } else if (platformType.equals("facebook")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.platform_facebook));
        } else if (platformType.equals("twitter")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.platform_twitter));
        } else if (platformType.equals("tiktok")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.platform_tiktok));
        } else if (platformType.equals("ins")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.platform_ins));
        } else if (platformType.equals("youtube")) {
            goodSourceImg.setImageDrawable(ResourceUtils.getDrawable(R.mipmap.platform_utube));
        }

        final String goodId = data.getId();
        if (data.getType().equals("current")) {
            String startTime = data.getLaunchStartTime();
            String endTime = data.getLaunchEndTime();
            String currentTime = data.getSystemTime();

            // Without an end time or a system time the deadline cannot be judged, so binding stops
            // here and the action views keep their prior state.
            if (CommonUtils.isBlank(endTime) || CommonUtils.isBlank(currentTime)) {
                return;
            }
            // The comparison uses the system time sent with the data, not the device clock. For
            // example, end 1000 ms and system 2000 ms means the launch has ended: the action is
            // hidden, the ended label is shown, and binding stops.
            long endTimeMillis = TimeUtils.toMillis(endTime);
            long currentTimeMillis = TimeUtils.toMillis(currentTime);
            if (endTimeMillis < currentTimeMillis) {
                useTv.setVisibility(View.GONE);
                soldOutTv.setVisibility(View.VISIBLE);
                soldOutTv.setText(ResourceUtils.getString(R.string.zero_and_send_out));
                return;
            } else {
                useTv.setVisibility(View.VISIBLE);
            }

            // A remaining count of zero or less shows the zero-left label and sets the action text
            // to sold out. Otherwise the label is hidden and the action text is the referral
            // string formatted with the country symbol.
            if (remainNum <= 0) {
                soldOutTv.setVisibility(View.VISIBLE);
                soldOutTv.setText(ResourceUtils.getString(R.string.zero_left));
            } else {
                soldOutTv.setVisibility(View.GONE);
            }
            if (remainNum <= 0) {
                useTv.setText(ResourceUtils.getString(R.string.sold_out));
            } else {
                String referrerStr = ResourceUtils.getString(R.string.eleven_referrer_report);
                String format = MessageFormat.format(referrerStr, countrySymbol);
                useTv.setText(format);
            }
            if (trialListener != null) {
                // On click, a captured count of zero or less requests a trial and any other count
                // requests the detail; both use the count and id captured at this binding.
                useTv.setOnClickListener((view) -> {
                    if (remainNum <= 0) {
                        trialListener.onTrialRequested(goodId);
                    } else {
                        trialListener.onDetailRequested(goodId);
                    }
                });
            }
            // A start time still in the future is shown with the trial_time label. Once it has
            // started the label is emptied, and a blank start time leaves the label untouched.
            if (!CommonUtils.isBlank(startTime)) {
                long startTimeMillis = TimeUtils.toMillis(startTime);
                // 此时没开始试用
                if (startTimeMillis > currentTimeMillis) {
                    String timeResource = ResourceUtils.getFormattedString(R.string.trial_time, startTime);
                    soldTimeTv.setText(timeResource);
                } else {
                    soldTimeTv.setText("");
                }
            }
        } else {
            // 显示开始时间
            String timeResource = ResourceUtils.getFormattedString(R.string.trial_time, data.getLaunchStartTime());
            soldTimeTv.setText(timeResource);
            // Non-current items always offer the claim action, which requests a trial whatever the
            // remaining count.
            useTv.setText(ResourceUtils.getString(R.string.sold_get));
            if (trialListener != null) {
                useTv.setOnClickListener((view) -> {
                    trialListener.onTrialRequested(goodId);
                });
            }
        }
    }

    @OnClick(R.id.contentLl)
    public void onViewClicked(View view) {
        // Only the row container reports a click, passing the data, its adapter position and a
        // fixed 0.
        if (view.getId() == R.id.contentLl) {
            if (listener != null) {
                listener.onItemClick(data, position, 0);
            }
        }
    }
}
