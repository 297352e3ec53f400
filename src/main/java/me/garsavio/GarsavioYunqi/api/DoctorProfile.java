package me.garsavio.GarsavioYunqi.api;

import me.garsavio.GarsavioYunqi.model.Doctor;

/**
 * 医生信息
 */
public final class DoctorProfile extends Doctor {
	/**
	 * Portrait image URL, set by DoctorRequest only when the reply has an image key.
	 */
	public String image;
}
