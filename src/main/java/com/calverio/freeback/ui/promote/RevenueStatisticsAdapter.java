/*
 * Turns each statistics entry into a row showing platform, order count, settled amount and
 * unsettled amount. Each row has a button that opens the detail screen for that platform.
 * RevenueActivity owns the items list and calls notify after changing it.
 */
package com.calverio.freeback.ui.promote;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.RevenueStatisticsEntity;
import com.calverio.freeback.ui.promote.detail.RevenueDetailActivity;
import com.calverio.lib.common.MiscUtils;

import java.util.ArrayList;
import java.util.List;

class RevenueStatisticsAdapter extends RecyclerView.Adapter<RevenueStatisticsViewHolder> {
  /**
   * Public and replaced as a whole by RevenueActivity; getItemCount treats null as empty.
   */
  public List<RevenueStatisticsEntity> items = new ArrayList<>();

  @Override
  public void onBindViewHolder(@NonNull RevenueStatisticsViewHolder revenueStatisticsViewHolder, int i) {
    final RevenueStatisticsEntity item = items.get(i);
    MiscUtils.setTextOrEmpty(revenueStatisticsViewHolder.platformNameText, item.getPlatformType());
    // Concatenating with "" hands setText a String, so a number is shown as text and an int is
    // never taken as a resource id.
    revenueStatisticsViewHolder.orderCountText.setText("" + item.getOrderCount());
    revenueStatisticsViewHolder.settledAmountText.setText("" + item.getSettledAmount());
    revenueStatisticsViewHolder.unsettledAmountText.setText("" + item.getUnsettledAmount());
    // Set on every bind, so a recycled row opens the platform of the item it now shows.
    revenueStatisticsViewHolder.detailButton.setOnClickListener(v -> {
      RevenueDetailActivity.start(v.getContext(), item.getPlatformType());
    });
  }

  @NonNull
  @Override
  public RevenueStatisticsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_revenue_statistics, viewGroup, false);
    return new RevenueStatisticsViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }
}
