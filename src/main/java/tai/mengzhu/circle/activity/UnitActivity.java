/*
 * Converts a number typed in kilometres, square kilometres or kilograms into eight other units and
 * shows the results in a panel. Choosing a unit in the picker dialog sets unitIndex, changes the
 * unit label and hides the panel. A tap on the start button reads and parses the input, then uses
 * unitIndex to pick one set of eight labels and factors. It writes each product from multiply2
 * into the eight value views. UnitActivity_ViewBinding assigns the view fields and routes the
 * start button's clicks to onViewClick.
 */
package tai.mengzhu.circle.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import java.math.BigDecimal;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdBaseActivity;

public class UnitActivity extends AdBaseActivity {

    QMUITopBarLayout topBarLayout;

    ImageView start;
    EditText input;

    /**
     * The eight result views, in display order; their names fit the length set, but they are
     * reused for area and weight, so mi shows hectares when unitIndex is 1 and grams when it is 2.
     */
    TextView tv_danwei, mi, fenmi, limi, haomi, li, zhang, chi, cun;
    FrameLayout bannerView;

    LinearLayout content;
    /**
     * Unit captions shown beside the result views in the same positions, rewritten on every
     * conversion so each caption matches the factor used for that slot.
     */
    TextView danWei1,danWei2,danWei3,danWei4,
            danWei5,danWei6,danWei7,danWei8;

    /**
     * Index into the picker's list: 0 kilometre, 1 square kilometre, 2 kilogram; starts at 0, so kilometre
     * is used until another is picked.
     */
    private int unitIndex;

    /**
     * Set on each successful click from the parsed input; not read outside onViewClick.
     */
    private Double inputValue;
    private String inputText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unit;
    }

    @Override
    protected void initViews() {
        topBarLayout.setTitle("单位换算");
        topBarLayout.addLeftBackImageButton().setOnClickListener(this::onBackClick);

        tv_danwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnitPicker(tv_danwei);
            }
        });
        showBanner(bannerView, findViewById(R.id.banner_view2));
    }

    @OnClick
    public void onViewClick() {
        // The text is read before the keyboard is hidden, and every early return below still
        // leaves the keyboard closed.
        inputText = input.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(start);
        if (inputText.isEmpty()) {
            showErrorTip(topBarLayout, "请输入数字");
            return;
        }
        // Text that is not a number, such as "-" or ".", shows the same tip as empty input.
        try {
            inputValue = Double.parseDouble(inputText);
        } catch (NumberFormatException e) {
            showErrorTip(topBarLayout, "请输入数字");
            return;
        }
        // The picker always writes unitNames[which] into the label together with the index, so
        // after any pick the label is "千米" exactly when unitIndex is 0.
        if(unitIndex == 0 || "千米".equals(tv_danwei.getText().toString())){
            content.setVisibility(View.VISIBLE);
            inputValue = Double.parseDouble(inputText);
            danWei1.setText("米(m)");
            danWei2.setText("分米(dm)");
            danWei3.setText("厘米(cm)");
            danWei4.setText("毫米(mm)");
            danWei5.setText("里");
            danWei6.setText("丈");
            danWei7.setText("尺");
            danWei8.setText("寸");
            // Each value is input times a fixed factor, shown through string concatenation of a
            // double; input 1.5 gives 1500.0 metres and 3.0 li.
            mi.setText(multiply2(inputValue,1000) + "");
            fenmi.setText(multiply2(inputValue,10000) + "");
            limi.setText(multiply2(inputValue,100000)+ "");
            haomi.setText(multiply2(inputValue,1000000)+ "");
            li.setText(multiply2(inputValue,2) + "");
            zhang.setText(multiply2(inputValue,300) + "");
            chi.setText(multiply2(inputValue,3000) + "");
            cun.setText(multiply2(inputValue,30000) + "");
        }else {
            // Square kilometres: input 2 gives 200.0 in the first slot (factor 100) and 30.0 in
            // the fifth (factor 15).
            if(1 == unitIndex){
                content.setVisibility(View.VISIBLE);
                danWei1.setText("公顷(ha)");
                danWei2.setText("公亩(are)");
                danWei3.setText("平方米(㎡)");
                danWei4.setText("平方分米(dm²)");
                danWei5.setText("顷");
                danWei6.setText("亩");
                danWei7.setText("分");
                danWei8.setText("平方尺");
                mi.setText(multiply2(inputValue,100) + "");
                fenmi.setText(multiply2(inputValue,10000) + "");
                limi.setText(multiply2(inputValue,1000000)+ "");
                haomi.setText(multiply2(inputValue,100000000)+ "");
                li.setText(multiply2(inputValue,15) + "");
                zhang.setText(multiply2(inputValue,1500) + "");
                chi.setText(multiply2(inputValue,15000) + "");
                cun.setText(multiply2(inputValue,9000000) + "");
            }else if(2 == unitIndex){
                content.setVisibility(View.VISIBLE);
                danWei1.setText("克(g)");
                danWei2.setText("毫克(mg)");
                danWei3.setText("微克(μg)");
                danWei4.setText("克拉(ct)");
                danWei5.setText("斤");
                danWei6.setText("两");
                danWei7.setText("钱");
                danWei8.setText("分");
                mi.setText(multiply2(inputValue,1000) + "");
                fenmi.setText(multiply2(inputValue,1000000) + "");
                limi.setText(multiply2(inputValue,1000000000)+ "");
                haomi.setText(multiply2(inputValue,5000)+ "");
                li.setText(multiply2(inputValue,2) + "");
                zhang.setText(multiply2(inputValue,20) + "");
                chi.setText(multiply2(inputValue,200) + "");
                cun.setText(multiply2(inputValue,2000) + "");

            }else{
                showErrorTip(topBarLayout, "请入数字");
            }
        }
    }

    // Exact decimal product of the two values; NaN if either is NaN
    public static double multiply2(double v1, double v2) {
        if (Double.isNaN(v1) || Double.isNaN(v2)) {
            return Double.NaN;
        }
        // Double.toString gives the shortest decimal for the double, so 0.1 enters as exactly 0.1;
        // 0.1 times 3 becomes 0.3 here, while plain double multiplication gives
        // 0.30000000000000004.
        BigDecimal one = new BigDecimal(Double.toString(v1));
        BigDecimal two = new BigDecimal(Double.toString(v2));
        BigDecimal result = one.multiply(two);
        // The exact product is rounded once, back to the nearest double.
        return result.doubleValue();
    }

    private void showUnitPicker(final TextView textView) {
        // The position of each name is the value stored in unitIndex, so this order must match the
        // branches in onViewClick.
        final String[] unitNames = {"千米", "平方千米", "千克"};
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.addItems(unitNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unitIndex = which;
                textView.setText(unitNames[which]);
                // Hiding the panel stops results computed for the previous unit from showing under
                // the new label until the next tap on start.
                content.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void onBackClick(View view) {
        finish();
    }
}
