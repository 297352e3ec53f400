package me.garsavio.GarsavioYunqi.model;

public class PlaceItem {
}
