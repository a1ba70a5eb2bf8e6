/*
 * Shows one row per ExchangeRateModel from the list that ExchangeRateModel.getui returns, with a
 * flag image, a title and a description. Each row's amount in yuan is parsed from getJine and
 * multiplied by a fixed rate chosen from the title. The product is shown with three decimals.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.ExchangeRateModel;

public class ExchangeRateAdapter extends BaseQuickAdapter<ExchangeRateModel, BaseViewHolder> {
    public ExchangeRateAdapter() {
        super(R.layout.item_exchange_rate, ExchangeRateModel.getui());
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRateModel item) {
        helper.setImageResource(R.id.iv_flag, item.getImg());

        helper.setText(R.id.tv_item1, item.getTitle());

        helper.setText(R.id.tv_item3, item.getMiaoshu());

        // 人民币数额
        double rmb = 0;
        try {
            // Text that does not parse leaves rmb at 0, so the row shows 0.000.
            rmb = Double.parseDouble(item.getJine());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // 汇率
        double hl = 1;
        // A title not listed keeps rate 1, so the amount is shown unchanged.
        switch (item.title) {
            case "港币":
                hl = 1.2211;
                break;
            case "澳门币":
                hl = 1.257;
                break;
            case "美元":
                hl = 0.1568;
                break;
            case "欧元":
                hl = 0.1385;
                break;

            default:

                break;
        }
        // 转换后
        rmb = rmb * hl;
        helper.setText(R.id.tv_item2, String.format(Locale.CHINA, "%.3f", rmb));
    }
}
