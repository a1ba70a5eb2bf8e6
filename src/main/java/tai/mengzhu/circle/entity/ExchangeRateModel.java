/*
 * Holds one currency row for an exchange-rate list: a drawable id, an amount text, a currency name
 * and a rate description. The static factory builds four rows, each with amount "0.0", and callers
 * update the amount or name through the setters.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.R;

public class ExchangeRateModel {

	public Integer img;
	public String jine;
	public String title;
	public String miaoshu;
	
	
	public ExchangeRateModel(Integer img, String jine, String title, String miaoshu) {
		super();
		this.img = img;
		this.jine = jine;
		this.title = title;
		this.miaoshu = miaoshu;
	}

	/**
	 * Builds a new list and new rows on every call, so changing the rows of one returned list does
	 * not affect another call's rows.
	 */
	public static List<ExchangeRateModel> getui() {
		List<ExchangeRateModel> list = new ArrayList<>();
		list.add(new ExchangeRateModel(R.drawable.dollar, "0.0", "美元", "1CNY = 0.1568 USD 汇率 = 0.1568"));
		list.add(new ExchangeRateModel(R.drawable.euro, "0.0", "欧元", "1CNY = 0.1385 EUR 汇率 = 0.1385"));
		list.add(new ExchangeRateModel(R.drawable.hongkong, "0.0", "港币", "1CNY = 1.2211 HKD 汇率 = 1.2211"));
		list.add(new ExchangeRateModel(R.drawable.macao, "0.0", "澳门币", "1CNY = 1.257 MOP 汇率 = 1.257"));
		return list;
	}

	

	public Integer getImg() {
		return img;
	}


	public String getJine() {
		return jine;
	}

	public String getMiaoshu() {
		return miaoshu;
	}

	public String getTitle() {
		return title;
	}

	public void setJine(String jine) {
		this.jine = jine;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
	
	

}
