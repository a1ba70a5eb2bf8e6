/*
 * Lists currency conversions for an amount the user types. initViews creates one
 * ExchangeRateAdapter for the RecyclerView and adds a right text button to the top bar. Pressing
 * that button reads et_amount, stamps the text onto every model returned by
 * ExchangeRateModel.getui() through setJine, and hands the list to the adapter. Views are looked
 * up through findCachedView, which keeps them in viewCache.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.util.HashMap;
import java.util.List;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ViewIds;
import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.ExchangeRateAdapter;
import tai.mengzhu.circle.entity.ExchangeRateModel;

public final class ExchangeRateActivity extends AdBaseActivity {
    /**
     * Maps view ids to views for findCachedView, and is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Calls the activity's showTip with the given view and message. The click listener uses it
     * with ExchangeRateActivity.this.
     */
    public static final void showTip(ExchangeRateActivity exchangeRateActivity, View view, String str) {
        exchangeRateActivity.showTip(view, str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_rate;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)
                findCachedView(ViewIds.topbar)).setTitle("货币计算");

        (((QMUITopBarLayout) findCachedView(ViewIds.topbar)).addLeftBackImageButton()).setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        finish();
                    }
                });
        showBanner(
                (FrameLayout) findCachedView(ViewIds.banner_view),
                (FrameLayout) findCachedView(ViewIds.banner_view2)
        );


        // The adapter is created once and captured by the click listener, so each press replaces
        // the adapter's list instead of creating a new adapter.
        ExchangeRateAdapter exchangeRateAdapter = new ExchangeRateAdapter();
        RecyclerView recycler_exchange_rate = (RecyclerView) findCachedView(ViewIds.recycler_exchange_rate);
        recycler_exchange_rate.setLayoutManager(new LinearLayoutManager(this));
        recycler_exchange_rate.setAdapter(exchangeRateAdapter);
        (((QMUITopBarLayout) findCachedView(ViewIds.topbar)).addRightTextButton("计算", R.id.topbar_right))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The keyboard is hidden before validation, so it closes even when the
                        // amount is empty.
                        QMUIKeyboardHelper.hideKeyboard((EditText) findCachedView(ViewIds.et_amount));
                        EditText et_amount = (EditText) findCachedView(ViewIds.et_amount);
                        String jine = et_amount.getText().toString();
                        // Only an empty field is rejected. Any other text, including spaces alone,
                        // goes to setJine as it is.
                        if (jine.length() == 0) {
                            showTip(ExchangeRateActivity.this, findCachedView(ViewIds.topbar), "请输入金额");
                            return;
                        }
                        // Every model returned gets the same jine string before the whole list is
                        // passed to setList.
                        List<ExchangeRateModel> models = ExchangeRateModel.getui();
                        for (ExchangeRateModel model : models) {
                            model.setJine(jine);
                        }
                        exchangeRateAdapter.setList(models);

                    }
                });
    }

    /**
     * Returns the view for vid, calling findViewById only when the cache holds no view for that
     * id.
     */
    public View findCachedView(int vid) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view;
        view = (View) viewCache.get(vid);
        if (view == null) {
            view = findViewById(vid);
            viewCache.put(vid, view);
        }
        return view;
    }
}
