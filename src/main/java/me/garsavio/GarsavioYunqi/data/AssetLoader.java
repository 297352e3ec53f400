package me.garsavio.GarsavioYunqi.data;

public class AssetLoader {
}
