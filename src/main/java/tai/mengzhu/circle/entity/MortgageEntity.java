/*
 * One schedule row: that month's principal, interest, remaining balance and yyyy/MM label.
 */
package tai.mengzhu.circle.entity;

public class MortgageEntity {

	/**
	 * 本月本金
	 */
	public double benjin;
	/**
	 * 本月利息
	 */
	public double lixi;
	/**
	 * 剩余本金
	 */
	public double shengyu;
	/**
	 * 年月
	 */
	public String date;

}
