/*
 * Holds the chosen CsacadeReturn levels in one Serializable field; setMap keeps the given list
 * itself, not a copy.
 */
package com.example.administrator.bangya.widget;

import java.io.Serializable;
import java.util.List;

/**
 * Carries a cascade choice through an Intent.
 */
public class SerializableList implements Serializable {
    private List<CsacadeReturn> map;

    public List<CsacadeReturn> getMap() {
        return map;
    }

    public void setMap(List<CsacadeReturn> map) {
        this.map = map;
    }
}
