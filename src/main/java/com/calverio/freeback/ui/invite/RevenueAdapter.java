/*
 * Supplies the invite screen's AdapterViewFlipper with one text row per settled revenue entry,
 * showing a masked name, a first- or second-level label, and the currency plus amount.
 * InviteFragment constructs it and then assigns revenues directly. getView reuses a recycled row
 * when one is given and shrinks the text size for longer rows.
 */
package com.calverio.freeback.ui.invite;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.calverio.freeback.R;
import com.calverio.freeback.model.bean.RevenueDetailEntity;
import com.calverio.lib.common.AppSettings;
import com.calverio.lib.common.MiscUtils;
import com.calverio.lib.common.ResourceUtils;

import java.util.List;

public class RevenueAdapter extends BaseAdapter {

    public List<RevenueDetailEntity> revenues;

    private String currency;

    public RevenueAdapter() {
        // The currency symbol is read once at construction, so rows keep that symbol even if the
        // country setting changes later.
        currency = AppSettings.getInstance().getCountrySymbol();
    }

    @Override
    public RevenueDetailEntity getItem(int position) {
        return revenues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the flipper shows nothing.
        return revenues != null ? revenues.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppCompatTextView textView;
        // A recycled row is reused as is; the item layout is assumed to be a bare
        // AppCompatTextView, as the cast requires.
        if (convertView != null) {
            textView = (AppCompatTextView) convertView;
        } else {
            textView = (AppCompatTextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_invite_revenue, parent, false);
        }

        RevenueDetailEntity revenue = revenues.get(position);

        String level;
        // Only the exact value "first" gets the first-level label; null or any other value gets
        // the second-level label.
        if (revenue.getPersonType() != null && revenue.getPersonType().equals("first")) {
            level = parent.getContext().getString(R.string.team_level_first);
        } else {
            level =  parent.getContext().getString(R.string.team_level_second);
        }

        String text = ResourceUtils.getFormattedString(R.string.invite_income_item, MiscUtils.maskString(revenue.getPersonName()), level, currency + " " + MiscUtils.formatNumber(revenue.getIncomeAmount()));
        // Rows longer than 20 characters use 11sp and shorter ones 12sp; a 21-character row, for
        // example, gets 11sp.
        if (text != null && text.length() > 20) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        textView.setText(text);

        return textView;
    }
}
