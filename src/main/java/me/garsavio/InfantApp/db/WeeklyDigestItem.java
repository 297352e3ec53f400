package me.garsavio.InfantApp.db;

public class WeeklyDigestItem {
}
