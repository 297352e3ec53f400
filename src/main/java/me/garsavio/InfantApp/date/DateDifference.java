/*
 * Holds a signed span of years, months and days; toString renders it as, for example, "+ 1 year 2
 * month 3 days".
 */
package me.garsavio.InfantApp.date;

public final class DateDifference {

	public int days;

	public boolean negative;

	public int months;

	public int years;

	@Override
	public final String toString() {
		Object as[] = new Object[4];
		as[0] = negative ? "-" : "+";
		as[1] = Integer.valueOf(years);
		as[2] = Integer.valueOf(months);
		as[3] = Integer.valueOf(days);
		return String.format("%s %d year %d month %d days", as);
	}
}
