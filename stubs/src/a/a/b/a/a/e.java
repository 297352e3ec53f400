// Stands for httpmime's HttpMultipartMode under its obfuscated name; h maps it to the real one.
package a.a.b.a.a;

public enum e {
    BROWSER_COMPATIBLE
}
