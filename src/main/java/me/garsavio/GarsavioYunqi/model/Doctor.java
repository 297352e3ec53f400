/*
 * Public fields with no logic. hospital reuses CollectItem, so a doctor's hospital carries an id,
 * a name and an address.
 */
package me.garsavio.GarsavioYunqi.model;

/**
 * A doctor's profile as the doctor detail request reads it.
 */
public class Doctor {
	public String id;
	public String name;
	public String title;
	public String department;
	public String goodAt;
	public String clinicalHour;
	public String introduction;
	public CollectItem hospital;
}
