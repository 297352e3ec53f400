package me.garsavio.GarsavioYunqi.chat;

public class ChatMessage {
}
