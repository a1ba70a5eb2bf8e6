/*
 * Computes a house loan summary and repayment schedule on screen as the user edits the amount,
 * rate and discount fields, picks a term and first repayment month, or switches between the two
 * repayment types. Each change calls calculateLoan. It first calls validateInputs, which copies
 * the trimmed view texts into the shared model and reports whether any field is still missing.
 * When all fields are filled, calculateLoan builds a TopMortgageEntity, refills the shared
 * schedule list through MortgageCalculator, and updates the summary texts and the pie chart. The
 * calculate button runs the same steps, then passes the schedule and summary as JSON to the
 * details screen.
 */
package tai.mengzhu.circle.fragment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.google.gson.Gson
import com.qmuiteam.qmui.util.QMUIKeyboardHelper

import tai.mengzhu.circle.R
import tai.mengzhu.circle.activity.HouseLoanDetailsActivity
import tai.mengzhu.circle.ad.AdFragment
import tai.mengzhu.circle.entity.HouseLoanModel
import tai.mengzhu.circle.entity.MortgageEntity
import tai.mengzhu.circle.entity.TopMortgageEntity
import tai.mengzhu.circle.util.MortgageCalculator
import tai.mengzhu.circle.view.PieChartView

@SuppressLint("SetTextI18n")
class HouseLoan1Fragment : AdFragment(), View.OnClickListener {
    /**
     * Repayment mode chosen by the toggle buttons: 0 selects the equal-payment calculation, and
     * any other value selects equal principal.
     */
    private var loanType = 0
    private var mortgageResult: TopMortgageEntity? = null
    /**
     * The date picker writes the picked year and month into this same object, and each calculation
     * assigns it as the result's firstDate.
     */
    private var currentDate = DateEntity.today()
    private val model = HouseLoanModel()
    /**
     * Reused across calculations: it is cleared and refilled on every successful pass, so it
     * always holds only the latest schedule.
     */
    private val schedule = ArrayList<MortgageEntity>()

    override fun getLayoutId(): Int = R.layout.fragment_house_loan1

    protected override fun initViews() {
        requireView().findViewById<PieChartView>(R.id.pie_chart).apply {
            // Two placeholder slices of weight 1 each make the chart show equal halves before any
            // calculation; -1 as a colour int is opaque white.
            addEntry(PieChartView.PieChartEntry("贷款总利息", 1, 0XFFFF9125.toInt()))
            addEntry(PieChartView.PieChartEntry("贷款总额", 1, -1))
        }

        // The fragment handles clicks on all five views itself, and onClick tells them apart by
        // view id.
        listOf(R.id.btn1, R.id.btn2, R.id.tvQixian, R.id.tvHuankuanDate, R.id.btn_calculate).forEach {
            requireView().findViewById<View>(it).setOnClickListener(this)
        }

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Recalculates after every edit; calculateLoan returns quietly while any field is
            // still incomplete, so partial input shows no error.
            override fun afterTextChanged(s: Editable?) = calculateLoan()
        }

        listOf(R.id.etJine, R.id.etLilv, R.id.etZhekou).forEach {
            requireView().findViewById<EditText>(it).addTextChangedListener(textWatcher)
        }
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before any click is handled, so pickers and the details screen
        // are not covered by it.
        QMUIKeyboardHelper.hideKeyboard(requireView().findViewById<EditText>(R.id.etJine))

        when (v?.id) {
            // The two toggles update the mode, swap the selected and normal backgrounds between
            // the left and right buttons, and recalculate at once.
            R.id.btn1 -> {
                loanType = 0
                requireView().findViewById<TextView>(R.id.btn1).apply {
                    setBackgroundResource(R.drawable.toggle_left_selected)
                }
                requireView().findViewById<TextView>(R.id.btn2).apply {
                    setBackgroundResource(R.drawable.toggle_right_normal)
                }
                calculateLoan()
            }

            R.id.btn2 -> {
                loanType = 1
                requireView().findViewById<TextView>(R.id.btn1).apply {
                    setBackgroundResource(R.drawable.toggle_left_normal)
                }
                requireView().findViewById<TextView>(R.id.btn2).apply {
                    setBackgroundResource(R.drawable.toggle_right_selected)
                }
                calculateLoan()
            }

            R.id.tvQixian -> {
                val pvNumber = NumberPicker(requireActivity()).apply {
                    // Offers terms from 5 to 30 years in steps of 5, that is 5, 10, 15, 20, 25 and
                    // 30.
                    setRange(5, 30, 5)
                    // Preselects the current term; the text can only come from an earlier pick, so
                    // it parses as a whole number.
                    if (requireView().findViewById<TextView>(R.id.tvQixian).text.isNotEmpty()) {
                        setDefaultValue(requireView().findViewById<TextView>(R.id.tvQixian).text.toString().toInt())
                    }
                    setOnNumberPickedListener(object : OnNumberPickedListener {
                        override fun onNumberPicked(index: Int, item: Number) {
                            requireView().findViewById<TextView>(R.id.tvQixian).text =
                                item.toInt().toString()
                            calculateLoan()
                        }
                    })
                }
                pvNumber.show()
            }

            R.id.tvHuankuanDate -> {
                DatePicker(requireActivity()).apply {
                    wheelLayout.setDateMode(1)

                    // The selectable range runs from January a hundred years back to December a
                    // hundred years ahead of today.
                    val startDate = DateEntity.today().apply {
                        year -= 100
                        month = 1
                    }

                    val endDate = DateEntity.today().apply {
                        year += 100
                        month = 12
                    }

                    wheelLayout.setRange(startDate, endDate)
                    wheelLayout.setDefaultValue(currentDate)

                    setOnDatePickedListener(object : OnDatePickedListener {
                        override fun onDatePicked(year: Int, month: Int, day: Int) {
                            // Only year and month are kept; the picked day is ignored, and the
                            // label reads year-month without zero padding.
                            currentDate.year = year
                            currentDate.month = month
                            requireView().findViewById<TextView>(R.id.tvHuankuanDate).text =
                                "$year-$month"
                            calculateLoan()
                        }
                    })
                    show()
                }
            }

            // Proceeds only when validateInputs returns false, meaning every field is filled;
            // otherwise it shows the first missing field's message. It recalculates first so the
            // serialized schedule and summary match the current fields.
            R.id.btn_calculate -> if (!validateInputs()) {
                calculateLoan()
                val listStr = Gson().toJson(schedule)
                val topStr = Gson().toJson(mortgageResult)

                // 跳转到详情页
                HouseLoanDetailsActivity.start(activity, listStr, topStr)
            }
        }
    }

    private fun calculateLoan() {
        if (validateInputs(false)) {
            return
        }


        // 计算年利率
        val annualRate = model.lilv.toDouble() * 0.01
        val monthlyRate = annualRate * model.zhekou.toDouble()

        // 清空还款计划
        schedule.clear()

        // 创建还款汇总对象
        mortgageResult = TopMortgageEntity().apply {
            firstDate = currentDate
            // The term in years becomes a number of monthly periods, so 30 years gives 360.
            qishu = model.year.toInt() * 12
            // The amount field is in units of ten thousand, so an entry of 100 becomes 1,000,000.
            daikuanJine = model.zongjine.toDouble() * 10000
            type = loanType

            when (loanType) {
                0 -> {
                    // 等额本息
                    schedule.addAll(
                        MortgageCalculator.calculateEqualPayment(
                            monthlyRate,
                            this
                        )
                    )
                    // The label changes with the mode: a single per-period payment for equal
                    // payment, the first month's payment for equal principal.
                    requireView().findViewById<TextView>(R.id.tvMeiqiTitle).text = "每期还款（元）"
                }

                else -> {
                    // 等额本金
                    schedule.addAll(
                        MortgageCalculator.calculateEqualPrincipal(
                            monthlyRate,
                            this
                        )
                    )
                    requireView().findViewById<TextView>(R.id.tvMeiqiTitle).text = "首月月供（元）"
                }
            }

            // 更新 UI 显示还款信息
            requireView().findViewById<TextView>(R.id.tvZongJine).text =
                String.format("%.2f", zongjine)
            // The summary texts read zongjine, qishu and yuegong from the result after the
            // calculator has filled it, with money shown to two decimals.
            requireView().findViewById<TextView>(R.id.tvQishu).text = qishu.toString()// 更新期数
            requireView().findViewById<TextView>(R.id.tvMeiqi).text =
                String.format("%.2f", yuegong)

            // 更新 PieChartView
            val pieChart = requireView().findViewById<PieChartView>(R.id.pie_chart).apply {
                clearEntries()
                // The chart is rebuilt with accumulated interest against the loan amount; toInt
                // drops the fractional part of both values.
                addEntry(
                    PieChartView.PieChartEntry(
                        "累计支付利息",
                        zonglixi.toInt(),
                        0XFFFF9125.toInt()
                    )
                )
                addEntry(
                    PieChartView.PieChartEntry(
                        "贷款总额",
                        daikuanJine.toInt(),
                        -1
                    )
                )
            }
            // Redraws the chart so the replaced entries appear.
            pieChart.invalidate()
        }
    }

    /**
     * 验证输入数据的合法性
     * @param showToast 是否在验证失败时显示提示
     * @return 如果验证失败返回 true，验证成功返回 false
     */
    private fun validateInputs(showToast: Boolean = true): Boolean {
        // 获取输入数据
        model.apply {
            // Every call refreshes all five model fields from the views, so the model always
            // mirrors the current screen text.
            zongjine = requireView().findViewById<EditText>(R.id.etJine).getTrimmedText()
            year = requireView().findViewById<TextView>(R.id.tvQixian).getTrimmedText()
            lilv = requireView().findViewById<EditText>(R.id.etLilv).getTrimmedText()
            zhekou = requireView().findViewById<EditText>(R.id.etZhekou).getTrimmedText()
            riqi = requireView().findViewById<TextView>(R.id.tvHuankuanDate).getTrimmedText()
        }.also {
            // An empty discount is replaced with 1 (no discount); setText fires the text watcher,
            // which calls calculateLoan again and reads "1" into the same model for this pass.
            if (it.zhekou.isEmpty()) requireView().findViewById<EditText>(R.id.etZhekou).setText("1")
        }

        // 验证各输入框是否有效
        val validationChecks = listOf(
            model.zongjine to "请输入贷款金额",
            model.year to "请选择贷款期限",
            model.lilv to "请输入贷款利率",
            model.zhekou to "请输入利率折扣",
            model.riqi to "请选择首次还款日期"
        )

        // 遍历验证输入内容; a lone decimal point is no number yet and counts as missing
        for ((text, errorMessage) in validationChecks) {
            // The error tip is anchored to the date view for every message, whichever field is
            // missing.
            if (text.isEmpty() || text == ".") {
                if (showToast) {
                    // 显示错误提示
                    showErrorTip(requireView().findViewById<TextView>(R.id.tvHuankuanDate), errorMessage)
                }
                // Stops at the first empty field, so only one message is shown, in the order
                // amount, term, rate, discount, date.
                return true
            }
        }
        return false
    }

    /**
     * Also serves EditText fields, since EditText is a TextView subclass; surrounding whitespace
     * is dropped so a blank field counts as empty.
     */
    private fun TextView.getTrimmedText(): String = text.toString().trim()

    /**
     * Only delegates to the superclass and adds no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
