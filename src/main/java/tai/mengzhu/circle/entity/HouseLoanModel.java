/*
 * Plain holder of mortgage form inputs as public strings; nothing here parses or checks them, so
 * callers must convert values themselves.
 */
package tai.mengzhu.circle.entity;

/**
 * 抵押房贷
 */
public class HouseLoanModel {

	/**
	 * 商业贷款总额
	 */
	public String shangyeJine;
	/**
	 * 贷款有效期
	 */
	public String year;
	public String shangyeYear;
	public String zongjine;
	/**
	 * XXXX年XX月
	 */
	public String riqi;
	public String lpr;
	public String lilv;

	public String zhekou;
	public String lprJidian;

}
