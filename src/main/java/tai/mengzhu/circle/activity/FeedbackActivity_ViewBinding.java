/*
 * Wires FeedbackActivity to its layout in ButterKnife's way. The constructor assigns each
 * @BindView field of the target from the source view, then routes clicks on btn_add to
 * onViewClick. Utils.findRequiredViewAsType throws if an id is missing or its view has a different
 * type, and the error message names the field.
 */
package tai.mengzhu.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import tai.mengzhu.circle.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Holds the btn_add view whose click listener this binding sets.
   */
  private View clickView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.editDes = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'editDes'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editQq = Utils.findRequiredViewAsType(source, R.id.edit_qq, "field 'editQq'", EditText.class);
    target.rgAdvice = Utils.findRequiredViewAsType(source, R.id.rg_advice, "field 'rgAdvice'", RadioGroup.class);
    target.rbAdviceCheck = Utils.findRequiredViewAsType(source, R.id.rb_advice, "field 'rbAdviceCheck'", RadioButton.class);
    target.rbQuestionCheck = Utils.findRequiredViewAsType(source, R.id.rb_question, "field 'rbQuestionCheck'", RadioButton.class);
    clickView = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClick'");
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a double
    // tap on submit reaches onViewClick only once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });


  }

  @Override
  public void unbind() {
  }
}
