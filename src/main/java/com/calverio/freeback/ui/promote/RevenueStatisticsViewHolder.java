package com.calverio.freeback.ui.promote;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row views are looked up once when the holder is created, not on every bind. detailButton is a
 * text view used as the click target.
 */
class RevenueStatisticsViewHolder extends RecyclerView.ViewHolder {
  public AppCompatTextView platformNameText;
  public AppCompatTextView orderCountText;

  public AppCompatTextView settledAmountText;

  public AppCompatTextView unsettledAmountText;

  public AppCompatTextView detailButton;

  public RevenueStatisticsViewHolder(@NonNull View itemView) {
    super(itemView);
    platformNameText = itemView.findViewById(2131296863);
    orderCountText = itemView.findViewById(2131296842);

    settledAmountText = itemView.findViewById(2131296878);

    unsettledAmountText = itemView.findViewById(2131296869);

    detailButton = itemView.findViewById(2131296839);
  }
}
