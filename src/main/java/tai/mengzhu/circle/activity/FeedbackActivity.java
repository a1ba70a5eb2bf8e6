/*
 * Collects a feedback description, a phone number and a QQ field, plus an advice-or-question
 * choice. The form views are injected by FeedbackActivity_ViewBinding. initViews titles the top
 * bar, wires the back button to onBackClick and adds a listener to the radio group. Pressing
 * btn_add reaches onViewClick, which checks the three text fields. On success it shows a toast and
 * calls finish.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.ad.AdBaseActivity;

public  class FeedbackActivity extends AdBaseActivity {
    /**
     * These fields are assigned by the FeedbackActivity_ViewBinding constructor, so they are null
     * until it runs. ButterKnife needs them non-private to assign them.
     */
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_qq)
    EditText editQq;
    @BindView(R.id.rb_advice)
    RadioButton rbAdviceCheck;
    @BindView(R.id.rb_question)
    RadioButton rbQuestionCheck;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rg_advice)
    RadioGroup rgAdvice;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {

        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            onBackClick(v);
        });
        //设置单选组件点击监听
        rgAdvice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Checks the button that matches the new checked id. Ids other than the two radio
            // buttons are ignored.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_advice:
                        rbAdviceCheck.setChecked(true);
                        break;
                    case R.id.rb_question:
                        rbQuestionCheck.setChecked(true);
                        break;
                    default:
                        // Nothing to do
                }
            }
        });
    }

    @OnClick(R.id.btn_add)
    public void onViewClick(View view) {
        // Only btn_add is bound to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.btn_add:

                String content = editDes.getText().toString();
                String qq = editQq.getText().toString();
                String phone = editPhone.getText().toString();
                // The form is rejected only when all three fields are blank after trimming. A
                // single non-blank field, such as only a phone number, counts as a valid
                // submission.
                if (content.trim().isEmpty() && qq.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(mContext, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    // finish runs only on the success path, so a rejected form stays open for
                    // editing.
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
