/*
 * Response model whose nested Data carries two amounts as strings: a total and a position
 * profit-and-loss figure.
 */
package law.soft.personnel.terrible;

import effective.key.introduce.EnsureActivist;

/**
 * 持仓日盈亏
 */

public class ShoutHotel extends EnsureActivist {

	public Data data;

	public static class Data {
		public String totalCount;//总盈亏
		public String personalCount;//持仓盈亏
	}
}
