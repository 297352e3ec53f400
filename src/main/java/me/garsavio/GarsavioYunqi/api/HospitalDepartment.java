/*
 * Plain holder of a department's string id and name.
 */
package me.garsavio.GarsavioYunqi.api;

/**
 * A department of a hospital, as HospitalDepartmentsRequest lists them.
 */
public final class HospitalDepartment {
	public String id;
	public String name;
}
