package me.garsavio.InfantApp.data;

public class BBSPost {
}
