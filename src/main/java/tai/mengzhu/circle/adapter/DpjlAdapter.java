/*
 * Binds each DpjlModel to an item_dpjl row, putting its time into the time view and its content
 * into the tv_content view.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.entity.DpjlModel;

public class DpjlAdapter extends BaseQuickAdapter<DpjlModel, BaseViewHolder> {

    public DpjlAdapter() {
        super(R.layout.item_dpjl);
    }

    @Override
    protected void convert(BaseViewHolder helper, DpjlModel item) {
        helper.setText(R.id.time,item.getTime());

        helper.setText(R.id.tv_content,item.getContent());
    }
}
