/*
 * Shows one loan's summary figures and its repayment schedule, both passed in as JSON strings.
 * start puts the two strings into the intent's extras; the base activity then sets the layout and
 * calls initViews, which parses them with Gson, writes five summary lines and hands the schedule
 * to a MortgageAdapter in a vertical list. The summary extra must be present, since its fields are
 * read without a check.
 */
package tai.mengzhu.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdBaseActivity;
import tai.mengzhu.circle.adapter.MortgageAdapter;
import tai.mengzhu.circle.entity.MortgageEntity;
import tai.mengzhu.circle.entity.TopMortgageEntity;

/**
 * Loan details: the summary and the whole repayment schedule, both handed over as JSON.
 */
public class HouseLoanDetailsActivity extends AdBaseActivity {
    private static final String EXTRA_SCHEDULE = "schedule";
    private static final String EXTRA_SUMMARY = "summary";

    public static void start(Context context, String scheduleJson, String summaryJson) {
        Intent intent = new Intent(context, HouseLoanDetailsActivity.class)
                .putExtra(EXTRA_SCHEDULE, scheduleJson)
                .putExtra(EXTRA_SUMMARY, summaryJson);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_loan_details;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("还款详情");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<MortgageEntity> type, so Gson
        // builds MortgageEntity elements rather than plain maps.
        List<MortgageEntity> schedule = gson.fromJson(getIntent().getStringExtra(EXTRA_SCHEDULE),
                new TypeToken<List<MortgageEntity>>() {
                }.getType());
        TopMortgageEntity summary = gson.fromJson(getIntent().getStringExtra(EXTRA_SUMMARY), TopMortgageEntity.class);

        setFigure(R.id.details_amount, "贷款总额（元）", summary.daikuanJine);
        setFigure(R.id.details_interest, "支付利息（元）", summary.zonglixi);
        setFigure(R.id.details_total, "还款总额（元）", summary.zongjine);
        // Type 0 labels yuegong as 每期还款, and any other type labels it as 首月月供.
        setFigure(R.id.details_payment, summary.type == 0 ? "每期还款（元）" : "首月月供（元）", summary.yuegong);
        ((TextView) findViewById(R.id.details_periods)).setText("还款期数：" + summary.qishu);

        RecyclerView list = findViewById(R.id.details_schedule);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MortgageAdapter(schedule));
    }

    /**
     * Writes the label, a full-width colon and the value rounded to two decimals: 1234.5 with
     * 贷款总额（元） gives 贷款总额（元）：1234.50.
     */
    private void setFigure(int id, String label, double value) {
        ((TextView) findViewById(id)).setText(label + "：" + String.format(Locale.CHINA, "%.2f", value));
    }
}
