/*
 * Public fields with no logic. The counts are ints and default to 0, star defaults to 0.0, and
 * isGood and isQuick default to false.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * A doctor in the collected-doctor and clinic doctor lists. Fields the list request does not
 * send keep their defaults.
 */
public final class CollectedDoctor {
	public String doctorId;
	public String doctorName;
	public String title;
	public String hospital;
	public String department;
	public String image;
	public String goodAt;
	public String clinicTitle;
	public int clinicNo;
	public int favorNum;
	public int replyNum;
	public int assessNum;
	public double star;
	public boolean isGood;
	public boolean isQuick;
}
