/*
 * Binds one AmountReceived record to a list row. The constructor has ButterKnife fill the TextView
 * fields from the row view. bindViews then writes the record's name as the title, its pay amount
 * prefixed by the currency symbol of its account type, and its pay time placed into a string
 * resource.
 */
package com.calverio.freeback.ui.wallet.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.AmountReceived;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.CountryEnum;

/**
 * 已收金额的视图控制器
 */
public class AmountReceivedHolder extends BaseHolderRV<AmountReceived>
{

    @BindView(R.id.received_cash_time_tv)
    TextView mCashTimeTv;
    @BindView(R.id.received_income_tv)
    TextView mIncomeTv;
    @BindView(R.id.received_status_tv)
    TextView mStatusTv;
    @BindView(R.id.received_title_tv)
    TextView mTitleTv;

    /**
     * @param itemView 视图
     * @param adapter  适配器
     */
    public AmountReceivedHolder(View itemView, BaseAdapterRV adapter)
    {
        super(itemView, adapter);
        // The bound TextView fields stay null until this call runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * 绑定数据
     */
    @Override
    protected void bindViews()
    {
        // With no record, the method returns without writing, so each view keeps the text it
        // already had.
        if (data == null)
            return;

        String title = data.getName();
        mTitleTv.setText(title);

        double income = data.getPayAmount();
        String incomeSymbol = CountryEnum.account2Symbol(data.getAccountType());
        String incomeFormat = CommonUtils.formatDouble(income);
        // The symbol is placed directly before the formatted amount, with no separator.
        mIncomeTv.setText(incomeSymbol + incomeFormat);

        String time = ResourceUtils.getFormattedString(R.string.cash_time2, data.getPayTime());
        mCashTimeTv.setText(time);
    }
}
