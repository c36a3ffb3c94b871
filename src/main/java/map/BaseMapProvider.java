/*
 * Subclasses return their entries in a raw LinkedHashMap, which iterates in insertion order.
 */
package map;

import java.util.LinkedHashMap;

/**
 * A node that hands out its entries as an ordered map.
 */
public abstract class BaseMapProvider {

    public abstract LinkedHashMap getMap();
}
