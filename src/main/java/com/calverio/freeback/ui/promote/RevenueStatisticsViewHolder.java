/*
 * Holds the five text views of one statistics row, looked up once when the row is inflated and
 * reused on every rebind.
 */
package com.calverio.freeback.ui.promote;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;

class RevenueStatisticsViewHolder extends RecyclerView.ViewHolder {
  public AppCompatTextView platformNameText;
  public AppCompatTextView orderCountText;

  public AppCompatTextView settledAmountText;

  public AppCompatTextView unsettledAmountText;

  public AppCompatTextView detailButton;

  public RevenueStatisticsViewHolder(@NonNull View itemView) {
    super(itemView);
    platformNameText = itemView.findViewById(R.id.item_name);
    orderCountText = itemView.findViewById(R.id.item_count);

    // item_settle feeds the settled amount and item_pending the unsettled one; item_action is the
    // view that gets the click listener.
    settledAmountText = itemView.findViewById(R.id.item_settle);

    unsettledAmountText = itemView.findViewById(R.id.item_pending);

    detailButton = itemView.findViewById(R.id.item_action);
  }
}
