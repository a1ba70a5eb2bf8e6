package tai.mengzhu.circle;

/**
 * The view ids the screens look up, by the names their code uses.
 */
public final class ViewIds {
    public static final int banner_view = R.id.banner_view;
    public static final int banner_view2 = R.id.banner_view2;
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
    public static final int convertButton = R.id.tv_convert;
    public static final int et_amount = R.id.et_amount;
    public static final int et_time = R.id.et_time;
    public static final int etTime = R.id.et_time;
    public static final int firstAdContainer = R.id.banner_view;
    public static final int recycler_exchange_rate = R.id.recycler_exchange_rate;
    public static final int scroll_calc = R.id.scroll_calc;
    public static final int secondAdContainer = R.id.banner_view2;
    public static final int topbar = R.id.topbar;
    public static final int topBar = R.id.topbar;
    public static final int tv_calc = R.id.tv_calc;
    public static final int tv_convert = R.id.tv_convert;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_time1 = R.id.tv_time1;
    public static final int tv_time2 = R.id.tv_time2;
    public static final int tvTime = R.id.tv_time;
    public static final int tvTime1 = R.id.tv_time1;
    public static final int tvTime2 = R.id.tv_time2;

    private ViewIds() {
    }
}
