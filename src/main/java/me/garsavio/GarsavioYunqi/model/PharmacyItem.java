package me.garsavio.GarsavioYunqi.model;

public class PharmacyItem extends PlaceItem {
}
