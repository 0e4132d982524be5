/*
 * Maps the root theme element of a theme config file; unknown elements are ignored and only
 * themeName is required.
 */
package io.ilauncher.launcher.theme;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "theme", strict = false)
public class ThemeConfig {

    @Element
    public String themeName;
    @Element(required = false)
    public int encrypt=0;
    @Element(required = false)
    public String themeInfo="";

}
