// Stand-in for the Tencent OAuth SDK's request parameter (obfuscated name c): a() the name, b() the
// value. Parameters sort by name, then value, as OAuth signing needs.
package com.tencent.a.b;

public class c implements Comparable<c> {
    private final String name;
    private final String value;

    public c(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String a() {
        return name;
    }

    public String b() {
        return value;
    }

    public int compareTo(c other) {
        int byName = name.compareTo(other.name);
        return byName != 0 ? byName : value.compareTo(other.value);
    }
}
