/*
 * Both open and close have empty bodies, so calling them does nothing.
 */
package me.garsavio.GarsavioYunqi;

import java.io.FileWriter;

public final class FileLogger {
    private static FileWriter logWriter = null;

    public static void open() {
    }

    public static void close() {
    }
}
