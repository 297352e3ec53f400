package me.garsavio.Common.cache;

public class PatientManager {
}
