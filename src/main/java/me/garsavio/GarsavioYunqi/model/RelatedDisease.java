package me.garsavio.GarsavioYunqi.model;

public class RelatedDisease {
}
