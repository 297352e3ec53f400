package me.garsavio.GarsavioYunqi.model;

public class Doctor {
}
