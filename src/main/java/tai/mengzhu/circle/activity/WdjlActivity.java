/*
 * Shows every DpjlModel row stored through LitePal as a vertical list with a back button.
 * initViews sets up the top bar, the layout manager and the adapter, then loads all rows. onResume
 * loads them again, each time replacing the adapter's whole list.
 */
package tai.mengzhu.circle.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

import org.litepal.LitePal;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.DpjlAdapter;
import tai.mengzhu.circle.entity.DpjlModel;

public class WdjlActivity extends AdBaseActivity {
    QMUITopBarLayout topbar;

    RecyclerView rv1;

    private DpjlAdapter adapter;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * findAll returns every row, so the list shown is always the full table; if it is empty the
     * adapter shows the layout_empty view.
     */
    private void loadRecords() {
        List<DpjlModel> records = LitePal.findAll(DpjlModel.class);
        adapter.setList(records);
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wdjl;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("使用记录");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv1.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before loadRecords runs, because loadRecords calls it directly.
        adapter = new DpjlAdapter();
        rv1.setAdapter(adapter);

        loadRecords();
    }

    /**
     * Reloads when the screen comes back, so records added elsewhere show up; on first open it
     * runs right after initViews.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadRecords();
    }
}
