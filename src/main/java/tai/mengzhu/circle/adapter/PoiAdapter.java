package tai.mengzhu.circle.adapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {

    public PoiAdapter() {
        super(2131427424);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // the divider is hidden under the last item
        helper.setText(2131231420, item.name)
                .setText(2131231421, item.address)
                .setVisible(2131231446, getItemPosition(item) != getItemCount() - 1);
    }
}
