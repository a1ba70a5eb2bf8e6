/*
 * Lists repayment periods built from MortgageEntity items supplied by the caller. Each row shows a
 * one-based period number with the item's date, then principal, interest and remaining balance
 * rounded to two decimals.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.MortgageEntity;

public class MortgageAdapter extends BaseQuickAdapter<MortgageEntity, BaseViewHolder> {

    public MortgageAdapter(List<MortgageEntity> list) {
        super(R.layout.item_mortgage, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MortgageEntity item) {

        // The period number comes from the item's position in the adapter's data, so the first
        // item reads "第1期[date]".
        helper.setText(R.id.item_period, "第" + (getItemPosition(item) + 1) + "期[" + item.date + "]");

        // Locale.CHINA formats with a dot, so 1234.567 shows as 1234.57.
        helper.setText(R.id.item_principal, String.format(Locale.CHINA, "%.2f", item.benjin));

        helper.setText(R.id.item_interest, String.format(Locale.CHINA, "%.2f", item.lixi));

        helper.setText(R.id.item_remaining, String.format(Locale.CHINA, "%.2f", item.shengyu));
    }
}
