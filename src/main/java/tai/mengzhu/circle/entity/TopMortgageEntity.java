/*
 * Carries a loan's start date, term in months and principal into MortgageCalculator, which writes
 * back the headline monthly payment, total interest and total repaid.
 */
package tai.mengzhu.circle.entity;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

public class TopMortgageEntity {

	public int type = 0;
	
	/**
	 * 贷款日期
	 */
	public DateEntity firstDate;
	
	/**
	 * 贷款期数
	 */
	public int qishu;
	
	/**
	 * 月供
	 */
	public double yuegong;
	/**
	 * 总利息，总利息=总还款额-贷款本金。
	 */
	public double zonglixi;
	/**
	 * 总金额
	 */
	public double zongjine;
	/**
	 * 贷款本金
	 */
	public double daikuanJine;
}
