package me.garsavio.InfantApp.data;

public class PostItem {
}
