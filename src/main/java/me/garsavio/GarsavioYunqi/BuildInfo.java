/*
 * Returns fixed version strings: getBuildInfo gives "Build 3.3.0.130322", getVersionName gives
 * "3.3.0", which matches the build's first three fields, and getProtocolVersion gives "1.0.0".
 */
package me.garsavio.GarsavioYunqi;

public final class BuildInfo
{
    public static String getBuildInfo()
    {
        return String.format("Build %d.%d.%d.%d", new Object[] { Integer.valueOf(3), Integer.valueOf(3), Integer.valueOf(0), Integer.valueOf(130322) });
    }

    public static String getProtocolVersion()
    {
        return String.format("%d.%d.%d", new Object[] { Integer.valueOf(1), Integer.valueOf(0), Integer.valueOf(0) });
    }

    public static String getVersionName()
    {
        return String.format("%d.%d.%d", new Object[] { Integer.valueOf(3), Integer.valueOf(3), Integer.valueOf(0) });
    }
}
