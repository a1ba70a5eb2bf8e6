/*
 * Binds Baidu map PoiInfo results to item_poi rows, showing each place's name and address with a
 * divider line below it.
 */
package tai.mengzhu.circle.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiAdapter() {
        super(R.layout.item_poi);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // the divider is hidden under the last item
        helper.setText(R.id.tv_item1, item.name)
                .setText(R.id.tv_item2, item.address)
                .setVisible(R.id.view_line, getItemPosition(item) != getItemCount() - 1);
    }
}
