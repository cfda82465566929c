/*
 * Holds the views of one goods row, looked up once by ID from the inflated item view so
 * TyroAdapter.onBindViewHolder can set them without searching again. The fields are
 * package-private for the adapter's use, and an ID that is not in the layout leaves its field
 * null.
 */
package com.calverio.freeback.ui.promote.tyro;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;

class TyroItemViewHolder extends RecyclerView.ViewHolder {

  AppCompatImageView goodsImage;
  AppCompatImageView platformIcon;
  AppCompatTextView statusText;
  AppCompatTextView nameText;
  AppCompatTextView startTimeText;
  AppCompatTextView actionButton;
  AppCompatTextView salesText;
  AppCompatTextView priceText;
  View clickArea;

  public TyroItemViewHolder(@NonNull View itemView) {
    super(itemView);
    goodsImage = itemView.findViewById(R.id.thumbnail);
    platformIcon = itemView.findViewById(R.id.platform_icon);
    statusText = itemView.findViewById(R.id.status);
    nameText = itemView.findViewById(R.id.name);
    startTimeText = itemView.findViewById(R.id.start_time);
    actionButton = itemView.findViewById(R.id.btn_action);
    salesText = itemView.findViewById(R.id.sales);
    priceText = itemView.findViewById(R.id.price);
    clickArea = itemView.findViewById(R.id.click_area);
  }
}
