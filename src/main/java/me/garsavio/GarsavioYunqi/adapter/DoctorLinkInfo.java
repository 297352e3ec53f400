/*
 * Plain holder of a doctor's link fields, which DoctorInfoAdapter passes to the clinic doctor
 * detail screen.
 */
package me.garsavio.GarsavioYunqi.adapter;

public final class DoctorLinkInfo {
	public String doctorId;
	public String doctorName;
	public double rating;
	public int linkId;
	public String imageUrl;
	public int clinicNo;
	public String clinicName;
	public int clinicType;

	public DoctorLinkInfo() {
	}
}
