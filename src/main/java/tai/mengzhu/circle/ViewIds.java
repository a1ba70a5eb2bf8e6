/*
 * Gives the screens and tests one name per view id, each field copying an R.id value, so code can
 * use a name even where the layout's id is spelled differently. Several pairs of names share one
 * id and so find the same view; a change to that R.id entry moves both names together.
 */
package tai.mengzhu.circle;

/**
 * The view ids the screens look up, by the names their code uses.
 */
public final class ViewIds {
    public static final int baidu_map = R.id.baidu_map;
    public static final int banner_view = R.id.banner_view;
    public static final int banner_view2 = R.id.banner_view2;
    /**
     * btnCalculate and tvCalculate below both take btn_calculate, so code using either name
     * reaches the same view.
     */
    public static final int btnCalculate = R.id.btn_calculate;
    public static final int calc_0 = R.id.calc_0;
    public static final int calc_1 = R.id.calc_1;
    public static final int calc_2 = R.id.calc_2;
    public static final int calc_3 = R.id.calc_3;
    public static final int calc_4 = R.id.calc_4;
    public static final int calc_5 = R.id.calc_5;
    public static final int calc_6 = R.id.calc_6;
    public static final int calc_7 = R.id.calc_7;
    public static final int calc_8 = R.id.calc_8;
    public static final int calc_9 = R.id.calc_9;
    public static final int calc_add = R.id.calc_add;
    public static final int calc_clear = R.id.calc_clear;
    public static final int calc_delete = R.id.calc_delete;
    public static final int calc_divide = R.id.calc_divide;
    public static final int calc_dot = R.id.calc_dot;
    public static final int calc_equal = R.id.calc_equal;
    public static final int calc_multiply = R.id.calc_multiply;
    public static final int calc_percent = R.id.calc_percent;
    public static final int calc_subtract = R.id.calc_subtract;
    /**
     * convertButton and tv_convert both hold tv_convert.
     */
    public static final int convertButton = R.id.tv_convert;
    public static final int et_amount = R.id.et_amount;
    public static final int et_location_search = R.id.et_location_search;
    /**
     * et_time here and etTime below hold the same id, as do tv_time, tv_time1 and tv_time2 with
     * tvTime, tvTime1 and tvTime2.
     */
    public static final int et_time = R.id.et_time;
    /**
     * The field name and the R.id name differ here: etGongjijinLilv holds etLilv.
     */
    public static final int etGongjijinLilv = R.id.etLilv;
    public static final int etJine = R.id.etJine;
    public static final int etLpr = R.id.etLpr;
    public static final int etLprJidian = R.id.etLprJidian;
    public static final int etShangyeJine = R.id.etShangyeJine;
    public static final int etTime = R.id.et_time;
    public static final int etZhekou = R.id.etZhekou;
    /**
     * firstAdContainer names banner_view, and secondAdContainer below names banner_view2, so both
     * name pairs reach the same two containers.
     */
    public static final int firstAdContainer = R.id.banner_view;
    public static final int ib_location_back = R.id.ib_location_back;
    public static final int ib_location_dot = R.id.ib_location_dot;
    public static final int ib_location_shrink = R.id.ib_location_shrink;
    public static final int ivAdd = R.id.ivAdd;
    public static final int ivSub = R.id.ivSub;
    /**
     * pieChart and pieChartView both hold pie_chart.
     */
    public static final int pieChart = R.id.pie_chart;
    public static final int pieChartView = R.id.pie_chart;
    public static final int progress_location = R.id.progress_location;
    public static final int rb_house_loan1 = R.id.rb_house_loan1;
    public static final int rb_house_loan2 = R.id.rb_house_loan2;
    public static final int rb_house_loan3 = R.id.rb_house_loan3;
    public static final int recycler_exchange_rate = R.id.recycler_exchange_rate;
    public static final int recycler_location_picker = R.id.recycler_location_picker;
    public static final int rg_house_loan = R.id.rg_house_loan;
    public static final int scroll_calc = R.id.scroll_calc;
    public static final int secondAdContainer = R.id.banner_view2;
    /**
     * topbar and topBar differ only in case and hold the same id, the one HouseLoanDetailsActivity
     * also finds by R.id.topbar.
     */
    public static final int topbar = R.id.topbar;
    public static final int topBar = R.id.topbar;
    public static final int tv_calc = R.id.tv_calc;
    public static final int tv_convert = R.id.tv_convert;
    public static final int tv_item2 = R.id.tv_item2;
    public static final int tv_location = R.id.tv_location;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_time1 = R.id.tv_time1;
    public static final int tv_time2 = R.id.tv_time2;
    public static final int tvCalculate = R.id.btn_calculate;
    /**
     * tvEqualPayment and tvEqualPrincipal take their values from btn1 and btn2, so a layout edit
     * that renames those ids has to be matched here.
     */
    public static final int tvEqualPayment = R.id.btn1;
    public static final int tvEqualPrincipal = R.id.btn2;
    public static final int tvHuankuanDate = R.id.tvHuankuanDate;
    public static final int tvJidianTitle = R.id.tvJidianTitle;
    public static final int tvLilvType = R.id.tvLilvType;
    public static final int tvMeiqi = R.id.tvMeiqi;
    public static final int tvMeiqiTitle = R.id.tvMeiqiTitle;
    public static final int tvQishu = R.id.tvQishu;
    public static final int tvQixian = R.id.tvQixian;
    public static final int tvShangyeQixian = R.id.tvShangyeQixian;
    public static final int tvTime = R.id.tv_time;
    public static final int tvTime1 = R.id.tv_time1;
    public static final int tvTime2 = R.id.tv_time2;
    public static final int tvTypeTitle = R.id.tvTypeTitle;
    public static final int tvZongJine = R.id.tvZongJine;
    public static final int vp_house_loan = R.id.vp_house_loan;

    /**
     * Private, so the class is never instantiated; its members are read statically.
     */
    private ViewIds() {
    }
}
