/*
 * Supplies a fixed fallback list of two ClinicInfo entries, ids 1 and 2, which getClinicList
 * builds fresh on each call.
 */
package me.garsavio.GarsavioYunqi.data;

import java.util.ArrayList;

import me.garsavio.GarsavioYunqi.api.ClinicInfo;

/**
 * The clinics used while no daily data with a clinic_list has been cached. Clinic 1 is the
 * pregnancy clinic and clinic 2 the children's clinic, as ClinicHomePageActivity numbers them.
 */
public final class DefaultClinics {
	/**
	 * The private constructor leaves the static method as the only way in.
	 */
	private DefaultClinics() {
	}

	/**
	 * Builds a new list on each call, so callers may change it.
	 */
	public static ArrayList getClinicList() {
		ArrayList clinics = new ArrayList();
		clinics.add(new ClinicInfo(1, "孕期门诊"));
		clinics.add(new ClinicInfo(2, "育儿门诊"));
		return clinics;
	}
}
