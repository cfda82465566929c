/*
 * Binds one TransactionFlow entry of the wallet list to a row and picks the row's look from the
 * entry's change type. bindViews handles four type constants. Recurrence, back fee and reward use
 * the remark as title, show a "+" amount in red on the income background, and hide the status
 * label. Withdrawal shows a fixed title, a "-" amount in orange on the gradient background, and a
 * status label whose text and color follow the entry's status. The update time is written for
 * every entry.
 */
package com.calverio.freeback.ui.wallet.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calverio.freeback.R;
import com.calverio.freeback.model.data.TransactionFlow;
import com.calverio.lib.base.BaseAdapterRV;
import com.calverio.lib.base.BaseHolderRV;
import com.calverio.lib.common.CommonUtils;
import com.calverio.lib.common.ResourceUtils;
import com.calverio.lib.entity.CountryEnum;

/**
 * 我的页面的钱包管理
 */
public class MyWalletListHolder extends BaseHolderRV<TransactionFlow>
{
    /**
     * Only the withdrawal branch shows this label; the other three branches hide it through
     * setIncomeStatusVisible.
     */
    @BindView(R.id.income_status_tv)
    TextView incomeStatusTv;
    @BindView(R.id.income_tv)
    TextView incomeTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.type_tv)
    TextView typeTv;

    /**
     * 构造器
     *
     * @param itemView 选项控件
     * @param adapter  适配器
     */
    public MyWalletListHolder(View itemView, BaseAdapterRV adapter)
    {
        super(itemView, adapter);
        ButterKnife.bind(this, itemView);
    }

    /**
     * 控制收入状态的显示或隐藏
     *
     * @param visible true,显示;false,隐藏
     */
    private void setIncomeStatusVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so the hidden label takes no room in the row's layout.
        if (visible)
            incomeStatusTv.setVisibility(View.VISIBLE);
        else
            incomeStatusTv.setVisibility(View.GONE);
    }

    /**
     * 绑定数据
     */
    @Override
    protected void bindViews()
    {
        // With no entry, nothing is written, not even the time.
        if (data == null)
            return;

        // The entry must carry a change type, because equals is called on it directly. A type that
        // matches none of the four constants changes only the time view.
        String changeType = data.getChangeType();

        if (changeType.equals(TransactionFlow.TYPE_RECURRENCE))
        {
            String title = data.getRemark();
            titleTv.setText(title);

            // The status label is hidden for each income type, so a row that last showed a
            // withdrawal does not keep its status.
            setIncomeStatusVisible(false);

            String type = ResourceUtils.getString(R.string.recurrence);
            typeTv.setText(type);
            Drawable typeBackground = ResourceUtils.getDrawable(R.drawable.bg_income);
            typeTv.setBackgroundDrawable(typeBackground);

            double income = data.getTradeAmount();
            String incomeSymbol = CountryEnum.account2Symbol(data.getAccountType());
            String incomeFormat = CommonUtils.formatDouble(income);
            // Income entries take a leading "+", then the currency symbol of the account type,
            // then the formatted trade amount.
            incomeTv.setText("+" + incomeSymbol + incomeFormat);
            int color = ResourceUtils.getColor(R.color.base_10_red_primary);
            incomeTv.setTextColor(color);
        }
        else if (changeType.equals(TransactionFlow.TYPE_WITHDRAWAL))
        {
            String title = ResourceUtils.getString(R.string.withdrawal);
            titleTv.setText(title);

            // The withdrawal branch is the only one that shows the status label.
            setIncomeStatusVisible(true);

            String type = ResourceUtils.getString(R.string.debit);
            typeTv.setText(type);
            Drawable typeBackground = ResourceUtils.getDrawable(R.drawable.bg_gradient);
            typeTv.setBackgroundDrawable(typeBackground);

            double income = data.getTradeAmount();
            String incomeSymbol = CountryEnum.account2Symbol(data.getAccountType());
            String incomeFormat = CommonUtils.formatDouble(income);
            // The minus sign comes from the change type, not from the stored amount, which is
            // formatted the same way as in the income branches.
            incomeTv.setText("-" + incomeSymbol + incomeFormat);
            int color = ResourceUtils.getColor(R.color.base_10_orange_primary);
            incomeTv.setTextColor(color);

            // The status must be non-null. STATUS_SUCC shows the success text in light blue.
            // STATUS_FROZEN and STATUS_PAYIN both show the try-later text in orange. Any other
            // status leaves the label's previous text and color in place.
            String status = data.getStatus();
            if (status.equals(TransactionFlow.STATUS_SUCC))
            {
                String statusText = ResourceUtils.getString(R.string.status_success);
                incomeStatusTv.setText(statusText);
                int statusColor = ResourceUtils.getColor(R.color.base_10_blue_light);
                incomeStatusTv.setTextColor(statusColor);
            }
            else if (status.equals(TransactionFlow.STATUS_FROZEN) ||
                    status.equals(TransactionFlow.STATUS_PAYIN))
            {
                String statusText = ResourceUtils.getString(R.string.status_tryLater);
                incomeStatusTv.setText(statusText);
                int statusColor = ResourceUtils.getColor(R.color.base_10_orange_primary);
                incomeStatusTv.setTextColor(statusColor);
            }
        }
        else if (changeType.equals(TransactionFlow.TYPE_BACKFEE))
        {
            String title = data.getRemark();
            titleTv.setText(title);

            setIncomeStatusVisible(false);

            String type = ResourceUtils.getString(R.string.back_fee);
            typeTv.setText(type);
            Drawable typeBackground = ResourceUtils.getDrawable(R.drawable.bg_income);
            typeTv.setBackgroundDrawable(typeBackground);

            double income = data.getTradeAmount();
            String incomeSymbol = CountryEnum.account2Symbol(data.getAccountType());
            String incomeFormat = CommonUtils.formatDouble(income);
            incomeTv.setText("+" + incomeSymbol + incomeFormat);
            int color = ResourceUtils.getColor(R.color.base_10_red_primary);
            incomeTv.setTextColor(color);
        }
        else if (changeType.equals(TransactionFlow.TYPE_REWARD))
        {
            String title = data.getRemark();
            titleTv.setText(title);

            setIncomeStatusVisible(false);

            String type = ResourceUtils.getString(R.string.reward);
            typeTv.setText(type);
            Drawable typeBackground = ResourceUtils.getDrawable(R.drawable.bg_income);
            typeTv.setBackgroundDrawable(typeBackground);

            double income = data.getTradeAmount();
            String incomeSymbol = CountryEnum.account2Symbol(data.getAccountType());
            String incomeFormat = CommonUtils.formatDouble(income);
            incomeTv.setText("+" + incomeSymbol + incomeFormat);
            int color = ResourceUtils.getColor(R.color.base_10_red_primary);
            incomeTv.setTextColor(color);
        }

        // This runs after the branches for every entry, including one whose type matched none of
        // them.
        String time = data.getUpdateTime();
        timeTv.setText(time);
    }
}
