// Stand-in for com.baidu.location.Poi of the Baidu location SDK (no registry serves it).
package com.baidu.location;

/**
 * A named place near a fix.
 */
public class Poi {
    private final String name;

    Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
