package app.adapter;

import java.util.LinkedHashMap;

import map.BaseMapProvider;

/**
 * Exposes a LinkedHashMap through getMap, so readers see its entries in insertion order.
 */
public class MapNode extends BaseMapProvider {

    // region Field
    public LinkedHashMap map;
    // endregion

    // region Constructor
    public MapNode(final LinkedHashMap map) {
        // Keeps the caller's map itself, not a copy, so later changes to it show through.
        this.map = map;
    }
    // endregion

    // region Override
    @Override
    public LinkedHashMap getMap() { return map; }
    // endregion

}
