/*
 * Chooses the query key: CLINIC sends clinic_no, DOCTOR sends doc_id.
 */
package me.garsavio.GarsavioYunqi.api;

public enum TargetType {
	DOCTOR,
	CLINIC;
}
