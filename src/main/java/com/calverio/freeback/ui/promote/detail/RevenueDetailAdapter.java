/*
 * Renders revenue detail records as rows of settled time, person name, item price and income
 * amount. The owning RevenueDetailFragment replaces items with the first page, appends later pages
 * to it, and calls notifyDataSetChanged itself.
 */
package com.calverio.freeback.ui.promote.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.RevenueDetailEntity;
import com.calverio.lib.common.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class RevenueDetailAdapter extends RecyclerView.Adapter<RevenueDetailAdapter.RevenueDetailViewHolder> {
  public List<RevenueDetailEntity> items = new ArrayList<>();

  @Override
  public void onBindViewHolder(@NonNull RevenueDetailViewHolder viewHolder, int i) {
    final RevenueDetailEntity item = items.get(i);

    MiscUtils.setTextOrEmpty(viewHolder.dateText, item.getSettledTime());
    // The name goes through MiscUtils.maskString first, so the row shows that method's result
    // rather than the raw name.
    MiscUtils.setTextOrEmpty(viewHolder.nameText, MiscUtils.maskString(item.getPersonName()));
    // "" + value hands setText a String, so a numeric value is shown as text and never taken as a
    // resource id.
    viewHolder.priceText.setText("" + item.getItemPrice());
    viewHolder.amountText.setText("" + item.getIncomeAmount());
  }

  @NonNull
  @Override
  public RevenueDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_revenue_detail, viewGroup, false);
    return new RevenueDetailViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty rather than failing.
    return items == null ? 0 : items.size();
  }

  class RevenueDetailViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView nameText;
    public AppCompatTextView dateText;
    public AppCompatTextView priceText;
    public AppCompatTextView amountText;

    public RevenueDetailViewHolder(@NonNull View itemView) {
      super(itemView);

      dateText = itemView.findViewById(R.id.item_time);
      nameText = itemView.findViewById(R.id.item_name);
      // The ids differ from the field names: the price goes to item_amount and the income amount
      // to item_fee.
      priceText = itemView.findViewById(R.id.item_amount);
      amountText = itemView.findViewById(R.id.item_fee);
    }
  }
}
