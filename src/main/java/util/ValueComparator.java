/*
 * Ascending comparator on the Val entry parsed as a float, so "9" sorts before "80", where string
 * order would put "80" first.
 */
package util;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders the saved rows by their reading (Val), compared as numbers.
 */
public final class ValueComparator implements Comparator<HashMap> {

    @Override
    public final int compare(HashMap first, HashMap second) {
        return Float.compare(Float.parseFloat((String) first.get("Val")), Float.parseFloat((String) second.get("Val")));
    }
}
