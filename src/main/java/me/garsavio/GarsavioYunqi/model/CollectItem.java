package me.garsavio.GarsavioYunqi.model;

public class CollectItem extends PlaceItem {
}
