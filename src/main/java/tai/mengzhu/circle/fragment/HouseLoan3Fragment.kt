/*
 * Computes a combined housing loan made of a provident-fund part and a commercial part, and shows
 * the per-period payment, the total repayment, the period count and an interest-versus-principal
 * pie chart. Every edit, picker choice and toggle leads into calculate(). That method reads the
 * widgets into the shared HouseLoanModel through validateInput(), runs MortgageCalculator
 * separately for each part and merges the two schedules row by row. The merged rows and the
 * summary are kept in fields so the calculate button can serialize them with Gson and open
 * HouseLoanDetailsActivity. Widgets are reached through a per-id cache that is emptied when the
 * view is destroyed.
 */
package tai.mengzhu.circle.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.github.gzuliyujiang.wheelpicker.DatePicker
import com.github.gzuliyujiang.wheelpicker.NumberPicker
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener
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
import tai.mengzhu.circle.view.PieChartView.PieChartEntry

/**
 * Repayment options live in fields that persist between calculations, while calculate() rebuilds
 * schedule and summary from scratch on each successful run.
 */
@SuppressLint("SetTextI18n")
class HouseLoan3Fragment : AdFragment(), View.OnClickListener {
    /**
     * Holds the trimmed text of every input, refreshed by validateInput() on each pass;
     * calculate() treats amounts as units of ten thousand and rates as percent.
     */
    private val model = HouseLoanModel()
    /**
     * 0 selects equal payment and any other value selects equal principal; the two toggle views
     * set it.
     */
    private var repaymentType = 0
    /**
     * Both part entities receive this same object as firstDate, and the date picker changes its
     * year and month in place rather than replacing it.
     */
    private var repaymentDate = DateEntity.today()
    /**
     * Decides whether basis points are added to or subtracted from the LPR; it has no effect in
     * benchmark-rate mode, because that branch overrides the rate.
     */
    private var isJidianAdd = true
    /**
     * Merged per-period rows of both parts, cleared and refilled by every calculate() that passes
     * validation.
     */
    private val schedule: MutableList<MortgageEntity> = ArrayList()
    /**
     * Stays null until calculate() gets past validation; the calculate button serializes it only
     * after such a run.
     */
    private var summary: TopMortgageEntity? = null
    /**
     * Created lazily by findView() and emptied in onDestroyView().
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Runs on every keystroke and choice, so it must tolerate partial input: validateInput(false)
     * returns early without a tip and leaves the previous schedule, summary, labels and chart as
     * they were.
     */
    private fun calculate() {
        if (validateInput(false)) return
        schedule.clear()
        summary = TopMortgageEntity()
        // Commercial annual rate as a fraction is the LPR percent plus basis points, where one
        // point is 0.0001. LPR 4.65 with 20 points gives 0.0465 + 0.0020 = 0.0485, and the
        // subtracting branch gives 0.0445.
        var shangYeLilv = model.lpr.toDouble() * 0.01 + model.lprJidian.toDouble() * 0.0001
        if (!isJidianAdd) {
            shangYeLilv = model.lpr.toDouble() * 0.01 - model.lprJidian.toDouble() * 0.0001
        }
        // In benchmark mode the second field holds a multiplier, not basis points, so the rate is
        // percent times multiplier: 4.9 and 1 give 0.049. This comparison must match the label
        // text written by showLilvTypeDialog().
        if (findView<TextView>(ViewIds.tvLilvType).text.toString() == "基准利率") {
            shangYeLilv = model.lpr.toDouble() * model.lprJidian.toDouble() * 0.01
        }
        // Provident-fund rate percent scaled by the discount multiplier; 3.25 with discount 1.1
        // gives 0.03575.
        val gjjLilv = model.lilv.toDouble() * 0.01 * model.zhekou.toDouble()

        val gjjSchedule: MutableList<MortgageEntity> = ArrayList()
        val shangYeSchedule: MutableList<MortgageEntity> = ArrayList()
        val gjjTopEntity = TopMortgageEntity()
        val shangyeTopEntity = TopMortgageEntity()
        // Both parts share the first repayment date and the repayment type and differ only in term
        // and amount. An amount of 50 becomes 500000.0, and a term of 20 years becomes 240
        // periods.
        gjjTopEntity.firstDate = repaymentDate
        gjjTopEntity.qishu = model.year.toInt() * 12
        gjjTopEntity.daikuanJine = model.zongjine.toDouble() * 10000.0
        gjjTopEntity.type = repaymentType
        shangyeTopEntity.firstDate = repaymentDate
        shangyeTopEntity.qishu = model.shangyeYear.toInt() * 12
        shangyeTopEntity.daikuanJine = model.shangyeJine.toDouble() * 10000.0
        shangyeTopEntity.type = repaymentType

        // Each part's schedule is computed on its own with its own rate. The zongjine, yuegong and
        // zonglixi totals of both entities are read only after these calls.
        if (shangyeTopEntity.type == 0) {
            gjjSchedule.addAll(MortgageCalculator.calculateEqualPayment(gjjLilv, gjjTopEntity))
            shangYeSchedule.addAll(
                MortgageCalculator.calculateEqualPayment(
                    shangYeLilv,
                    shangyeTopEntity
                )
            )
            findView<TextView>(ViewIds.tvMeiqiTitle).text = "每期还款（元）"
        } else {
            gjjSchedule.addAll(MortgageCalculator.calculateEqualPrincipal(gjjLilv, gjjTopEntity))
            shangYeSchedule.addAll(
                MortgageCalculator.calculateEqualPrincipal(
                    shangYeLilv,
                    shangyeTopEntity
                )
            )
            findView<TextView>(ViewIds.tvMeiqiTitle).text = "首月月供（元）"
        }
        findView<TextView>(ViewIds.tvZongJine).text =
            String.format("%.2f", gjjTopEntity.zongjine + shangyeTopEntity.zongjine)
        // The row count follows the part with more periods, and on equal terms the commercial
        // schedule decides. The count comes from the schedule list itself, not from qishu.
        var size = gjjSchedule.size
        val tvQishu: TextView = findView(ViewIds.tvQishu)
        if (gjjTopEntity.qishu > shangyeTopEntity.qishu) {
            tvQishu.text = gjjTopEntity.qishu.toString()
            summary!!.qishu = gjjTopEntity.qishu
        } else {
            tvQishu.text = shangyeTopEntity.qishu.toString()
            size = shangYeSchedule.size
            summary!!.qishu = shangyeTopEntity.qishu
        }
        // Rows beyond the shorter schedule carry only the longer part's values. With 360
        // provident-fund and 240 commercial periods, rows 0 to 239 sum both parts and rows 240 to
        // 359 hold provident-fund figures alone.
        for (i in 0 until size) {
            val mortgageEntity = MortgageEntity()
            if (gjjSchedule.size > i) {
                val gjjDetail = gjjSchedule[i]
                mortgageEntity.lixi = gjjDetail.lixi
                mortgageEntity.benjin = gjjDetail.benjin
                mortgageEntity.shengyu = gjjDetail.shengyu
                mortgageEntity.date = gjjDetail.date
            }
            if (shangYeSchedule.size > i) {
                val shangDetail = shangYeSchedule[i]
                mortgageEntity.lixi += shangDetail.lixi
                mortgageEntity.benjin += shangDetail.benjin
                mortgageEntity.shengyu += shangDetail.shengyu
                // When both parts have a row at this index, the commercial row's date replaces the
                // provident-fund one.
                mortgageEntity.date = shangDetail.date
            }
            schedule.add(mortgageEntity)
        }
        summary!!.type = repaymentType
        // Each summary figure is the sum of the two parts' figures, and this summary is what the
        // details screen receives.
        summary!!.yuegong = gjjTopEntity.yuegong + shangyeTopEntity.yuegong
        summary!!.daikuanJine = gjjTopEntity.daikuanJine + shangyeTopEntity.daikuanJine
        summary!!.zongjine = gjjTopEntity.zongjine + shangyeTopEntity.zongjine
        summary!!.zonglixi = gjjTopEntity.zonglixi + shangyeTopEntity.zonglixi
        findView<TextView>(ViewIds.tvMeiqi).text =
            String.format("%.2f", gjjTopEntity.yuegong + shangyeTopEntity.yuegong)
        val pieChartView: PieChartView = findView(ViewIds.pieChartView)
        // The chart is cleared before adding entries so they do not pile up across runs; the
        // values are truncated to Int, dropping fractions of a yuan.
        pieChartView.clearEntries()
        pieChartView.addEntry(
            PieChartEntry(
                "累计支付利息",
                (gjjTopEntity.zonglixi + shangyeTopEntity.zonglixi).toInt(),
                -0x6edb
            )
        )
        pieChartView.addEntry(
            PieChartEntry(
                "贷款总额",
                (gjjTopEntity.daikuanJine + shangyeTopEntity.daikuanJine).toInt(),
                -0x1
            )
        )
        // Forces a redraw with the new entries.
        pieChartView.invalidate()
    }

    /**
     * Returns true when input is missing, which means "do not calculate". It first copies every
     * field's trimmed text into `model`. Checks run in a fixed order and only the first empty
     * field, or number field holding no number such as a lone ".", is reported. With `hasToast`
     * false, a missing field still returns true, but silently.
     */
    private fun validateInput(hasToast: Boolean): Boolean {
        // All fields are read before any check, so model reflects the current widgets even when
        // validation fails.
        model.zongjine = findView<EditText>(ViewIds.etJine).trimmedText
        model.shangyeJine = findView<EditText>(ViewIds.etShangyeJine).trimmedText
        model.year = findView<TextView>(ViewIds.tvQixian).trimmedText
        model.shangyeYear = findView<TextView>(ViewIds.tvShangyeQixian).trimmedText
        model.lprJidian = findView<EditText>(ViewIds.etLprJidian).trimmedText
        model.riqi = findView<TextView>(ViewIds.tvHuankuanDate).trimmedText
        model.lpr = findView<EditText>(ViewIds.etLpr).trimmedText
        model.lilv = findView<EditText>(ViewIds.etGongjijinLilv).trimmedText
        model.zhekou = findView<EditText>(ViewIds.etZhekou).trimmedText
        // An empty discount field is filled with "1". Its text watcher then runs `calculate()`
        // again while this check is still in progress, which reads "1" into `model` for this pass.
        if (model.zhekou.isEmpty()) findView<EditText>(ViewIds.etZhekou).setText("1")
        // Amounts, rates, discount, basis points and LPR must parse as Double, while the two terms
        // and the date only need to be non-empty, since pickers in this class fill them.
        if (model.zongjine.toDoubleOrNull() == null) {
            if (hasToast) {
                // Every tip is anchored on the repayment date view, whichever field is missing.
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请输入公积金贷款金额")
                return true
            }
        } else if (model.shangyeJine.toDoubleOrNull() == null) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请输入商业贷款金额")
                return true
            }
        } else if (model.lilv.toDoubleOrNull() == null) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请输入公积金贷款利率")
                return true
            }
        } else if (model.zhekou.toDoubleOrNull() == null) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请输入公积金利率折扣")
                return true
            }
        } else if (model.year.isEmpty()) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请选择公积金贷款期限")
                return true
            }
        } else if (model.shangyeYear.isEmpty()) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请选择商业贷款期限")
                return true
            }
        } else if (model.lprJidian.toDoubleOrNull() == null) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请输入基点")
                return true
            }
        } else if (model.riqi.isEmpty()) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请选择首次还款日期")
                return true
            }
        } else if (model.lpr.toDoubleOrNull() == null) {
            if (hasToast) {
                showErrorTip(findView<TextView>(ViewIds.tvHuankuanDate), "请输入LPR")
                return true
            }
        } else {
            // This is the only path that returns false, reached once all nine checks pass.
            return false
        }
        return true
    }

    // 控件文本去掉首尾空白
    private val TextView.trimmedText: String
        get() = text.toString().trim()

    /**
     * Switches the commercial rate between LPR plus basis points and benchmark rate times
     * multiplier, resetting both fields to defaults. The label is set first, so the recalculations
     * fired by the setText calls below already see the new mode. Each setText triggers the shared
     * watcher, so calculate() runs once per field and once more explicitly. Switching to benchmark
     * briefly computes 4.9 times the old basis-point value, such as 0, before the multiplier
     * becomes 1.
     */
    private fun showLilvTypeDialog() {
        val types = arrayOf("LPR", "基准利率")
        val dialog = QMUIDialog.MenuDialogBuilder(activity)
        dialog.addItems(types) { dialog1: DialogInterface, which: Int ->
            findView<TextView>(ViewIds.tvLilvType).text = types[which]
            if (which == 0) {
                findView<TextView>(ViewIds.tvTypeTitle).text = "LPR(%)"
                val etLPR: EditText = findView(ViewIds.etLpr)
                etLPR.hint = "请输入LPR"
                etLPR.setText("4.65")
                // Index 4 is the length of "4.65", which puts the cursor at the end.
                etLPR.setSelection(4)
                val tvLPRjidian: TextView = findView(ViewIds.tvJidianTitle)
                tvLPRjidian.text = "基点(‱)"
                val etLPRJidian: EditText = findView(ViewIds.etLprJidian)
                etLPRJidian.setText("0")
                etLPRJidian.hint = "请输入LPR基点"
                // The add and subtract toggles only apply in LPR mode; they are hidden for the
                // benchmark rate while isJidianAdd keeps its value.
                findView<ImageView>(ViewIds.ivAdd).visibility = View.VISIBLE
                findView<ImageView>(ViewIds.ivSub).visibility = View.VISIBLE
            } else {
                findView<TextView>(ViewIds.tvTypeTitle).text = "贷款利率(%)"
                val etLPR: EditText = findView(ViewIds.etLpr)
                etLPR.hint = "请输入贷款利率"
                etLPR.setText("4.9")
                // Index 3 is the length of "4.9", which puts the cursor at the end.
                etLPR.setSelection(3)
                val tvLPRjidian: TextView = findView(ViewIds.tvJidianTitle)
                tvLPRjidian.text = "贷款利率折扣（倍）"
                val etLPRJidian: EditText = findView(ViewIds.etLprJidian)
                etLPRJidian.setText("1")
                etLPRJidian.hint = "请输入贷款利率折扣"
                findView<ImageView>(ViewIds.ivAdd).visibility = View.GONE
                findView<ImageView>(ViewIds.ivSub).visibility = View.GONE
            }
            dialog1.dismiss()
            calculate()
        }
        dialog.show()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_house_loan3
    }

    override fun initViews() {
        val pieChartView: PieChartView = findView(ViewIds.pieChartView)
        // Placeholder entries of 1 each give an even split until the first successful calculate()
        // clears them.
        pieChartView.addEntry(PieChartEntry("贷款总利息", 1, -0x6edb))
        pieChartView.addEntry(PieChartEntry("贷款总额", 1, -0x1))
        findView<View>(ViewIds.tvEqualPayment).setOnClickListener(this)
        findView<View>(ViewIds.tvEqualPrincipal).setOnClickListener(this)
        findView<View>(ViewIds.tvQixian).setOnClickListener(this)
        findView<View>(ViewIds.tvShangyeQixian).setOnClickListener(this)
        findView<View>(ViewIds.tvLilvType).setOnClickListener(this)
        findView<View>(ViewIds.ivAdd).setOnClickListener(this)
        findView<View>(ViewIds.ivSub).setOnClickListener(this)
        findView<View>(ViewIds.tvHuankuanDate).setOnClickListener(this)
        findView<View>(ViewIds.tvCalculate).setOnClickListener(this)
        // One watcher serves all six typed fields, and any change recalculates. Incomplete input
        // simply keeps the previous result on screen.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                calculate()
            }
        }
        findView<EditText>(ViewIds.etJine).addTextChangedListener(textWatcher)
        findView<EditText>(ViewIds.etGongjijinLilv).addTextChangedListener(textWatcher)
        findView<EditText>(ViewIds.etZhekou).addTextChangedListener(textWatcher)
        findView<EditText>(ViewIds.etShangyeJine).addTextChangedListener(textWatcher)
        findView<EditText>(ViewIds.etLpr).addTextChangedListener(textWatcher)
        findView<EditText>(ViewIds.etLprJidian).addTextChangedListener(textWatcher)
    }

    override fun onClick(v: View) {
        // Any click first hides the soft keyboard, using the amount field as the anchor view.
        QMUIKeyboardHelper.hideKeyboard(findView<EditText>(ViewIds.etJine))
        val tvLoan: TextView = findView(ViewIds.tvEqualPayment)
        val tvGjj: TextView = findView(ViewIds.tvEqualPrincipal)
        if (v === tvLoan) {
            // Type 0 is equal payment and 1 is equal principal; calculate() applies it to both
            // parts.
            repaymentType = 0
            tvLoan.setBackgroundResource(R.drawable.toggle_left_selected)
            tvGjj.setBackgroundResource(R.drawable.toggle_right_normal)
            calculate()
        } else if (v === tvGjj) {
            repaymentType = 1
            tvLoan.setBackgroundResource(R.drawable.toggle_left_normal)
            tvGjj.setBackgroundResource(R.drawable.toggle_right_selected)
            calculate()
        } else {
            val tvQishu: TextView = findView(ViewIds.tvQixian)
            val tvShangyeQishu: TextView = findView(ViewIds.tvShangyeQixian)
            val tvLilvType: TextView = findView(ViewIds.tvLilvType)
            val tvDate: TextView = findView(ViewIds.tvHuankuanDate)
            val tvOK: TextView = findView(ViewIds.tvCalculate)
            val ivAdd: ImageView = findView(ViewIds.ivAdd)
            val ivMinus: ImageView = findView(ViewIds.ivSub)
            if (v === tvQishu) {
                val picker = NumberPicker(requireActivity())
                // Terms are offered in years from 5 to 30 in steps of 5. The current text is
                // parsed as Int for the default, so the field must hold a whole number; an empty
                // field keeps the picker's own default.
                picker.setRange(5, 30, 5)
                if (tvQishu.length() > 0) {
                    picker.setDefaultValue(tvQishu.text.toString().toInt())
                }
                picker.setOnNumberPickedListener(object : OnNumberPickedListener {
                    override fun onNumberPicked(position: Int, number: Number) {
                        tvQishu.text = number.toInt().toString() + ""
                        calculate()
                    }
                })
                picker.show()
            } else if (v === tvShangyeQishu) {
                // The commercial term has its own picker so that the two parts can have different
                // terms.
                val picker = NumberPicker(requireActivity())
                picker.setRange(5, 30, 5)
                if (tvShangyeQishu.length() > 0) {
                    picker.setDefaultValue(tvShangyeQishu.text.toString().toInt())
                }
                picker.setOnNumberPickedListener(object : OnNumberPickedListener {
                    override fun onNumberPicked(position: Int, number: Number) {
                        tvShangyeQishu.text = number.toInt().toString() + ""
                        calculate()
                    }
                })
                picker.show()
            } else if (v === tvLilvType) {
                showLilvTypeDialog()
            } else if (v === ivAdd) {
                // Only the sign flag changes here; the basis-point value itself stays in its
                // field.
                isJidianAdd = true
                ivAdd.setBackgroundResource(R.mipmap.ic_add_selected)
                ivMinus.setBackgroundResource(R.mipmap.ic_sub_normal)
                calculate()
            } else if (v === ivMinus) {
                isJidianAdd = false
                ivAdd.setBackgroundResource(R.mipmap.ic_add_normal)
                ivMinus.setBackgroundResource(R.mipmap.ic_sub_selected)
                calculate()
            } else if (v === tvDate) {
                val datePicker = DatePicker(requireActivity())
                datePicker.wheelLayout.setDateMode(1)
                // The selectable range runs from January a hundred years back to December a
                // hundred years ahead.
                val startDate = DateEntity.today()
                startDate.year -= 100
                startDate.month = 1
                val endDate = DateEntity.today()
                endDate.year += 100
                endDate.month = 12
                datePicker.wheelLayout.setRange(startDate, endDate)
                datePicker.wheelLayout.setDefaultValue(repaymentDate)
                // Only year and month are kept, and the picked day is ignored. The label text is
                // what validateInput() checks for the date, and repaymentDate is the object both
                // loan parts use.
                datePicker.setOnDatePickedListener { year: Int, month: Int, day: Int ->
                    repaymentDate.year = year
                    repaymentDate.month = month
                    tvDate.text = "$year-$month"
                    calculate()
                }
                datePicker.show()
            } else if (v === tvOK) {
                // When a field is missing, the tip shows and nothing opens. Otherwise calculate()
                // re-validates silently and rebuilds schedule and summary, so the JSON passed on
                // matches the current inputs.
                if (validateInput(true)) return
                calculate()
                val mList = Gson().toJson(schedule)
                val mSummary = Gson().toJson(summary)
                HouseLoanDetailsActivity.start(activity, mList, mSummary)
            }
        }
    }

    // 按 id 缓存查找到的控件
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findView(id: Int): T {
        // The cache is built on first use. requireView() throws once the view is gone, so this
        // must run only while the fragment has a view. A null lookup is stored but retried later,
        // because null counts as a miss. The cast is unchecked, so asking for the wrong widget
        // type fails at the caller.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = requireView().findViewById(id)
            viewCache!![id] = view
        }
        return view as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing drops widgets of the destroyed hierarchy; without it, a recreated view would be
        // served the old, detached widgets.
        viewCache?.clear()
    }
}
