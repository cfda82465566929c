/*
 * Binds each GoodDetail in items to a row inflated from item_goods_tag: name, struck-through
 * price, remaining pieces, image, platform icon, and an action button whose label and click depend
 * on type, launch times and stock. Clicks go to an OnItemActionListener set by the owner, and the
 * button gets a click handler only if that listener was set before the row was bound. The owner
 * assigns items directly and then calls notifyDataSetChanged.
 */
package com.calverio.freeback.ui.promote.tyro;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.GoodDetail;
import com.calverio.lib.base.BaseApplication;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.DecimalUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.common.SpanUtils;
import com.calverio.lib.common.TimeUtils;
import com.calverio.lib.common.transform.GlideLoader;
import com.calverio.lib.entity.CountryEnum;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TyroAdapter extends RecyclerView.Adapter<TyroItemViewHolder> {

  public static interface OnItemActionListener {

    void onDetail(String id);

    void onBuy(String id);

  }

  /**
   * Public so the owner can swap in a new list. getItemCount treats null as empty, but
   * onBindViewHolder reads it without a check.
   */
  public List<GoodDetail> items = new ArrayList<GoodDetail>();
  private OnItemActionListener listener;
  /**
   * Read once when the adapter is built and used only in the buy-button label. The price uses each
   * row's own account type instead.
   */
  private String currency = AppSettings.getInstance().getCountrySymbol();

  private void handleItemAction(int leftNum, String id, View v) {
    if (leftNum <= 0) {
      listener.onBuy(id);
    } else {
      listener.onDetail(id);
    }
  }

  /**
   * The button gets this handler only when listener is non-null, so no check is made here.
   */
  private void onBuyClick(String id, View v) {
    listener.onBuy(id);
  }

  /**
   * The row area always gets this handler, even when listener is null, so the listener is checked
   * here.
   */
  private void onDetailClick(String id, View v) {
    if (listener != null) {
      listener.onDetail(id);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull TyroItemViewHolder holder, int position) {
    GoodDetail goodDetail = items.get(position);
    String name = goodDetail.getName();
    holder.nameText.setText(name);
    double price = goodDetail.getPrice();
    // The symbol from the row's account type and the formatted price are joined by a space, and
    // the whole result is struck through.
    String priceStr = ResourceUtils.getFormattedString(R.string.price,
        CountryEnum.account2Symbol(goodDetail.getAccountType()) + " " + CommonUtils.formatDouble(price));
    SpanUtils.SpanBuilder priceSpan = SpanUtils.of(priceStr);
    priceSpan.setStrikethrough(0, priceStr.length());
    SpannableStringBuilder priceText = priceSpan.build();
    holder.priceText.setText(priceText);
    // Pieces of the launch still left, passed to handleItemAction. At zero or below, the
    // row shows sold out and the details label.
    int leftNum = DecimalUtils.subtract(goodDetail.getLaunchNum(), goodDetail.getSaleNum());
    String leftNumStr = String.valueOf(leftNum);
    String saleStr = ResourceUtils.getFormattedString(R.string.sale_num, leftNumStr);
    // indexOf takes the first place the number appears in the formatted text. For example, leftNum
    // 12 found at index 4 gives a grey, size-13 span from 4 to 6.
    int colorStart = saleStr.indexOf(leftNumStr);
    int colorEnd = colorStart + leftNumStr.length();
    SpanUtils.SpanBuilder saleStrSpan = SpanUtils.of(saleStr);
    saleStrSpan.setForegroundColor(ResourceUtils.getColor(R.color.text_grey), colorStart, colorEnd);
    saleStrSpan.setAbsoluteSize(13, colorStart, colorEnd);
    SpannableStringBuilder spanStr = saleStrSpan.build();
    holder.salesText.setText(spanStr);
    String image = goodDetail.getItemImage();

    GlideLoader.getInstance().loadRoundedUrl(BaseApplication.getAppContext(), image, 4, holder.goodsImage);

    // platformType must be non-null. A value not listed below sets no icon, so the holder keeps
    // the image from the row it showed before.
    String platformType = goodDetail.getPlatformType();
    if (platformType.equals("lazada")) {
      holder.platformIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.lazada));
    } else if (platformType.equals("shopee")) {
      holder.platformIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.shopee));
    } else if (platformType.equals("facebook")) {
      holder.platformIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.facebook));
    } else if (platformType.equals("twitter")) {
      holder.platformIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.twitter));
    } else if (platformType.equals("tiktok")) {
      holder.platformIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.tiktok));
    } else if (platformType.equals("ins")) {
      holder.platformIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.instagram));
    } else if (platformType.equals("youtube")) {
      holder.platformIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.youtube));
    }

    String id = goodDetail.getId();
    String type = goodDetail.getType();
    // type must be non-null. For "current" rows the button depends on the end time compared with
    // the server-supplied systemTime. If either time is blank, nothing in this branch is set and
    // the views keep their earlier state.
    if (type.equals("current")) {
      String launchStartTime = goodDetail.getLaunchStartTime();
      String launchEndTime = goodDetail.getLaunchEndTime();
      String systemTime = goodDetail.getSystemTime();
      if (!CommonUtils.isBlank(launchEndTime) && !CommonUtils.isBlank(systemTime)) {

        long endTime = TimeUtils.toMillis(launchEndTime);
        long systemTimeMillis = TimeUtils.toMillis(systemTime);
        if (endTime < systemTimeMillis) {//已过期
          holder.actionButton.setVisibility(View.GONE);
          holder.statusText.setVisibility(View.VISIBLE);
          holder.statusText.setText(ResourceUtils.getString2(R.string.goods_passed));
        } else {
          holder.actionButton.setVisibility(View.VISIBLE);
          // At zero or below, the row shows the sold-out text and the details label. Otherwise the
          // status is hidden and the label gets the currency through MessageFormat.
          if (leftNum <= 0) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(ResourceUtils.getString2(R.string.goods_sold_out));
          } else {
            holder.statusText.setVisibility(View.GONE);
          }
          if (leftNum <= 0) {
            holder.actionButton.setText(ResourceUtils.getString2(R.string.btn_details));
          } else {
            holder.actionButton.setText(MessageFormat.format(ResourceUtils.getString2(R.string.detail_team_info_3), currency));
          }
          if (listener != null) {
            holder.actionButton.setOnClickListener(v -> handleItemAction(leftNum, id, v));
          }
          // The start time is shown only while it is still later than systemTime. A blank start
          // time leaves the text as it was.
          if (!CommonUtils.isBlank(launchStartTime)) {
            long startTime = TimeUtils.toMillis(launchStartTime);
            if (startTime > systemTimeMillis) {
              String startTimeStr = ResourceUtils.getFormattedString(R.string.xx_start, launchStartTime);
              holder.startTimeText.setText(startTimeStr);
            } else {
              holder.startTimeText.setText("");
            }
          }
        }
      }
    } else {
      // Rows of any other type always show the start time, hide the status and offer the buy
      // label, whose click goes straight to onBuy.
      String startTimeStr = ResourceUtils.getFormattedString(R.string.xx_start, goodDetail.getLaunchStartTime());
      holder.startTimeText.setText(startTimeStr);
      holder.statusText.setVisibility(View.GONE);
      holder.actionButton.setVisibility(View.VISIBLE);
      holder.actionButton.setText(ResourceUtils.getString2(R.string.btn_buy_now));
      if (listener != null) {
        holder.actionButton.setOnClickListener(v -> onBuyClick(id, v));
      }
    }

    // The whole row area opens details regardless of type, launch time or stock.
    holder.clickArea.setOnClickListener(view -> {
      onDetailClick(id, view);
    });
  }

  @Override
  public int getItemCount() {
    if (items == null) return 0;
    return items.size();
  }

  @NonNull
  @Override
  public TyroItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_tag, parent, false);

    return new TyroItemViewHolder(view);
  }

  public void setOnItemActionListener(OnItemActionListener listener) {
    this.listener = listener;
  }

}
