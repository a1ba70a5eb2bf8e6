/*
 * Turns a loan amount, a term in years, a rate with basis points or a multiplier, and a first
 * repayment date into a repayment schedule, then shows its totals and a pie chart. Edits to the
 * three text fields and choices in the term, date and rate-type pickers all end in calculate.
 * calculate first has validateInputs copy the field texts into model, and it stops when they don't
 * parse. It then builds a TopMortgageEntity, fills schedule through MortgageCalculator and writes
 * the results back to the views, while the calculate button serializes schedule and topMortgage
 * with Gson for HouseLoanDetailsActivity.
 */
package tai.mengzhu.circle.fragment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.google.gson.Gson
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import tai.mengzhu.circle.R
import tai.mengzhu.circle.ViewIds
import tai.mengzhu.circle.activity.HouseLoanDetailsActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.entity.HouseLoanModel
import tai.mengzhu.circle.entity.MortgageEntity
import tai.mengzhu.circle.entity.TopMortgageEntity
import tai.mengzhu.circle.util.MortgageCalculator
import tai.mengzhu.circle.view.PieChartView

@SuppressLint("SetTextI18n")
class HouseLoan2Fragment : AdFragment(), View.OnClickListener {

    /**
     * Picks the repayment method. The equal-payment/equal-principal buttons set it, and it also
     * controls which formula calculate uses.
     */
    private var loanType = 0 // 0: 等额本息, 1: 等额本金
    /**
     * Only used in LPR mode. True adds the basis points to the LPR and false subtracts them; the
     * add and sub icons set it, and they are hidden in the other mode.
     */
    private var addBasisPoints = true // true: 加点, false: 减点
    /**
     * Year and month of the first repayment. The date picker changes this object in place and
     * never updates its day, and calculate hands it to the TopMortgageEntity as firstDate.
     */
    private var currentDate: DateEntity = DateEntity.today()

    /**
     * Per-period rows from the last calculation that passed validation. calculate clears and
     * refills it, and the calculate button serializes it for the details screen.
     */
    private val schedule = mutableListOf<MortgageEntity>()

    /**
     * Summary of the last calculation, null until calculate has passed validation once.
     */
    private var topMortgage: TopMortgageEntity? = null
    /**
     * Holds the trimmed field texts as strings. validateInputs overwrites it on every call.
     */
    private val model= HouseLoanModel()

    override fun getLayoutId(): Int = R.layout.fragment_house_loan2

    override fun initViews() {
        // Two equal placeholder slices give the chart something to draw before the first
        // calculation; calculate clears and replaces them.
        val pieChartView: PieChartView = requireView().findViewById(ViewIds.pieChart)
        pieChartView.addEntry(PieChartView.PieChartEntry("贷款总利息", 1, -28379))
        pieChartView.addEntry(PieChartView.PieChartEntry("贷款总额", 1, -1))
        requireView().findViewById<TextView>(ViewIds.tvEqualPayment).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvEqualPrincipal).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvQixian).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvLilvType).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.ivAdd).setOnClickListener(this)
        requireView().findViewById<ImageView>(ViewIds.ivSub).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.tvHuankuanDate).setOnClickListener(this)
        requireView().findViewById<TextView>(ViewIds.btnCalculate).setOnClickListener(this)

        // 输入框变化监听
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = calculate()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        requireView().findViewById<EditText>(ViewIds.etJine).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(ViewIds.etLpr).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(ViewIds.etLprJidian).addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View?) {
        // Every click first hides the keyboard of the amount field, before any branch runs.
        QMUIKeyboardHelper.hideKeyboard(requireView().findViewById(ViewIds.etJine))
        // The clicked view is compared against each looked-up view. Toggle branches fall through
        // to the calculate at the bottom, while picker and dialog branches return at once because
        // their callbacks call calculate after the user chooses.
        when (v) {
            requireView().findViewById<TextView>(ViewIds.tvEqualPayment) -> {
                loanType = 0
                requireView().findViewById<TextView>(ViewIds.tvEqualPayment).setBackgroundResource(R.drawable.toggle_left_selected)
                requireView().findViewById<TextView>(ViewIds.tvEqualPrincipal).setBackgroundResource(R.drawable.toggle_right_normal)
            }

            requireView().findViewById<TextView>(ViewIds.tvEqualPrincipal) -> {
                loanType = 1
                requireView().findViewById<TextView>(ViewIds.tvEqualPayment).setBackgroundResource(R.drawable.toggle_left_normal)
                requireView().findViewById<TextView>(ViewIds.tvEqualPrincipal).setBackgroundResource(R.drawable.toggle_right_selected)
            }

            requireView().findViewById<TextView>(ViewIds.tvQixian) -> {
                val picker = NumberPicker(requireActivity())
                // Terms run from 5 to 30 years in steps of 5, which gives six choices.
                picker.setRange(5, 30, 5)
                val tvQixian=requireView().findViewById<TextView>(ViewIds.tvQixian)
                // Preselects the term already shown; an empty text leaves the picker's own
                // default.
                if (tvQixian.length() > 0){
                    picker.setDefaultValue(Integer.parseInt(requireView().findViewById<TextView>(ViewIds.tvQixian).getText().toString()))
                }
                picker.setOnNumberPickedListener { index, item ->
                    requireView().findViewById<TextView>(ViewIds.tvQixian).text = item.toInt().toString()
                    calculate()
                }
                picker.show()
                return
            }

            requireView().findViewById<TextView>(ViewIds.tvLilvType) -> {
                showRateTypeDialog()
                return
            }

            requireView().findViewById<ImageView>(ViewIds.ivAdd) -> {
                addBasisPoints = true
                requireView().findViewById<ImageView>(ViewIds.ivAdd).setBackgroundResource(R.mipmap.ic_add_selected)
                requireView().findViewById<ImageView>(ViewIds.ivSub).setBackgroundResource(R.mipmap.ic_sub_normal)
            }

            requireView().findViewById<ImageView>(ViewIds.ivSub) -> {
                addBasisPoints = false
                requireView().findViewById<ImageView>(ViewIds.ivAdd).setBackgroundResource(R.mipmap.ic_add_normal)
                requireView().findViewById<ImageView>(ViewIds.ivSub).setBackgroundResource(R.mipmap.ic_sub_selected)
            }

            requireView().findViewById<TextView>(ViewIds.tvHuankuanDate) -> {
                val picker = DatePicker(requireActivity())
                picker.wheelLayout.setDateMode(1)
                // The range runs from January 100 years back to December 100 years ahead. Each
                // bound starts from its own today() object, so changing one leaves the other
                // alone.
                val startDate = DateEntity.today()
                startDate.year -= 100
                startDate.month = 1
                val endDate = DateEntity.today()
                endDate.year += 100
                endDate.month = 12
                picker.wheelLayout.setRange(startDate, endDate)
                picker.wheelLayout.setDefaultValue(currentDate)
                picker.setOnDatePickedListener { year, month, _ ->
                    currentDate.year = year
                    currentDate.month = month
                    // The text has no zero padding, so the third month shows as 3.
                    requireView().findViewById<TextView>(ViewIds.tvHuankuanDate).text = "$year-$month"
                    calculate()
                }
                picker.show()
                return
            }
            requireView().findViewById<TextView>(ViewIds.btnCalculate) -> {
                // validateInputs returns false when the inputs are complete, and only then does
                // this branch run calculate. That makes schedule and topMortgage match the current
                // fields before they become JSON. On bad input the tip is shown and no screen
                // opens.
                if (!validateInputs(true)) {
                    calculate()
                    val listStr = Gson().toJson(schedule)
                    val topStr = Gson().toJson(topMortgage)
                    HouseLoanDetailsActivity.start(activity, listStr, topStr)
                }
                return
            }
            else -> return
        }


        // Reached only from the loan-type and add/sub branches, so the new choice takes effect at
        // once.
        calculate()
    }




    private fun showRateTypeDialog() {
        val options = arrayOf("LPR", "基准利率")
        val builder = QMUIDialog.MenuDialogBuilder(activity)
        // which indexes options, so 0 is LPR mode and 1 base-rate mode. calculate later tells the
        // modes apart by the text written to tvLilvType here.
        builder.addItems(options) { dialog, which ->
            requireView().findViewById<TextView>(ViewIds.tvLilvType).text = options[which]

            when (which) {
                0 -> {
                    requireView().findViewById<TextView>(ViewIds.tvTypeTitle).text = "LPR(%)"
                    requireView().findViewById<EditText>(ViewIds.etLpr).apply {
                        hint = "请输入LPR"
                    }
                    // Each setText fires the text watcher, so calculate runs here on partly
                    // updated fields; the calculate at the end of this callback sees all of them.
                    // The selection index equals the text length, which puts the cursor at the
                    // end.
                    requireView().findViewById<EditText>(ViewIds.etLpr).setText("4.65")
                    requireView().findViewById<EditText>(ViewIds.etLpr).setSelection(4)

                    requireView().findViewById<TextView>(ViewIds.tvJidianTitle).text = "基点(‱)"
                    requireView().findViewById<EditText>(ViewIds.etLprJidian).setText("0")
                    requireView().findViewById<EditText>(ViewIds.etLprJidian).apply {
                        hint = "请输入LPR基点"
                    }
                }

                1 -> {
                    requireView().findViewById<TextView>(ViewIds.tvTypeTitle).text = "贷款利率(%)"
                    requireView().findViewById<EditText>(ViewIds.etLpr).apply {
                        hint = "请输入贷款利率"
                    }
                    requireView().findViewById<EditText>(ViewIds.etLpr).setText("4.9")
                    requireView().findViewById<EditText>(ViewIds.etLpr).setSelection(3)
                    requireView().findViewById<TextView>(ViewIds.tvJidianTitle).text = "贷款利率折扣（倍）"
                    // In this mode the second field is a multiplier on the rate, so its neutral
                    // value is 1 rather than 0.
                    requireView().findViewById<EditText>(ViewIds.etLprJidian).setText("1")
                    requireView().findViewById<EditText>(ViewIds.etLprJidian).apply {
                        hint = "请输入贷款利率折扣"
                    }
                }
            }

            // The add and sub icons only apply to basis points, so they are hidden in base-rate
            // mode. addBasisPoints keeps its value while they are hidden.
            var flag: Int = View.VISIBLE
            if (which==1){
                flag = View.GONE
            }
            requireView().findViewById<ImageView>(ViewIds.ivAdd).visibility = flag
            requireView().findViewById<ImageView>(ViewIds.ivSub).visibility = flag
            dialog.dismiss()
            calculate()
        }
        builder.show()
    }

    private fun calculate() {
        // Invalid or partial input leaves the previous schedule and the shown results untouched.
        if (validateInputs(false)) return

        schedule.clear()
        topMortgage = TopMortgageEntity()

        // The LPR is a percent and the basis points are ten-thousandths. For example, 4.65 with 20
        // points gives 0.0465 + 0.0020 = 0.0485, or 0.0445 when subtracting.
        var rate = model.lpr.toDouble() * 0.01 + model.lprJidian.toDouble() * 0.0001
        if (!addBasisPoints) {
            rate = model.lpr.toDouble() * 0.01 - model.lprJidian.toDouble() * 0.0001
        }

        // Base-rate mode replaces both results above and ignores addBasisPoints. For example, 4.9
        // × 1.1 × 0.01 gives 0.0539.
        if (requireView().findViewById<TextView>(ViewIds.tvLilvType).text.toString()=="基准利率") {
            rate = model.lpr.toDouble() * model.lprJidian.toDouble() * 0.01
        }


        schedule.clear()
        val top = TopMortgageEntity().apply {
            firstDate = currentDate
            // Term in years times 12, so 30 years gives 360 periods.
            qishu = model.year.toInt() * 12
            // The amount field is scaled by 10,000, so an entry of 100 becomes 1,000,000.
            daikuanJine = model.zongjine.toDouble() * 10000
            type = loanType // 用于区分等额本息/等额本金
        }
        topMortgage = top
            // 根据选择的还款方式进行计算
        if (loanType == 0) {
            // 等额本息计算逻辑
            schedule.addAll(MortgageCalculator.calculateEqualPayment(rate, top))
            requireView().findViewById<TextView>(ViewIds.tvMeiqiTitle).text = "每期还款（元）"
        } else {
            // 等额本金计算逻辑
            schedule.addAll(MortgageCalculator.calculateEqualPrincipal(rate, top))
            // Equal-principal payments change from period to period, so the shown figure is
            // labelled as the first month's payment.
            requireView().findViewById<TextView>(ViewIds.tvMeiqiTitle).text = "首月月供（元）"
        }

        // zongjine, yuegong and zonglixi are not set in this method; they are read from top as it
        // stands after the MortgageCalculator call.
        requireView().findViewById<TextView>(ViewIds.tvZongJine).text = String.format("%.2f", top.zongjine)
        requireView().findViewById<TextView>(ViewIds.tvQishu).text = top.qishu.toString()
        requireView().findViewById<TextView>(ViewIds.tvMeiqi).text = String.format("%.2f", top.yuegong)


        val pieChartView = requireView().findViewById<PieChartView>(ViewIds.pieChart)
        pieChartView.clearEntries()
        // The slice weights are cut to Int, so any fraction is dropped.
        pieChartView.addEntry(PieChartView.PieChartEntry("累计支付利息", top.zonglixi.toInt(), -28379))
        pieChartView.addEntry(PieChartView.PieChartEntry("贷款总额", top.daikuanJine.toInt(), -1))
        pieChartView.invalidate()

    }

    /**
     * Returns true when input is missing or a number field holds no number, such as a lone ".",
     * false when every field is present, so callers treat true as "stop". It also copies the
     * trimmed field texts into model, and calculate relies on that refresh before reading model.
     */
    private fun validateInputs(showToast: Boolean): Boolean {
        model.zongjine = requireView().findViewById<EditText>(ViewIds.etJine).getTrimmedText()
        model.year = requireView().findViewById<TextView>(ViewIds.tvQixian).getTrimmedText()
        model.lprJidian = requireView().findViewById<EditText>(ViewIds.etLprJidian).getTrimmedText()
        model.riqi = requireView().findViewById<TextView>(ViewIds.tvHuankuanDate).getTrimmedText()
        model.lpr =requireView().findViewById<EditText>(ViewIds.etLpr).getTrimmedText()

        val message = when {
            model.zongjine.toDoubleOrNull() == null -> "请输入贷款金额"
            model.year.isEmpty() -> "请选择贷款期限"
            model.lprJidian.toDoubleOrNull() == null -> "请输入基点"
            model.riqi.isEmpty() -> "请选择首次还款日期"
            model.lpr.toDoubleOrNull() == null -> "请输入LPR"
            else -> return false
        }

        if (showToast) {
            // The tip is anchored to the date view, whichever field failed.
            showTip (requireView().findViewById<TextView>(ViewIds.tvHuankuanDate),message)
        }
        return true
    }

    // 辅助扩展函数
    private fun TextView.getTrimmedText(): String = text.toString().trim()
    /**
     * Only delegates to the superclass. The fragment keeps no view fields, because every access
     * goes through requireView().
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
