package util;

import data.CamValueRecord;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders the saved rows by their reading (Val), compared as numbers.
 */
public final class ValueComparator implements Comparator<HashMap> {
    public final int kind;
    public final CamValueRecord holder;

    @Override
    public final int compare(HashMap first, HashMap second) {
        return Float.compare(Float.parseFloat((String) first.get("Val")), Float.parseFloat((String) second.get("Val")));
    }

    public ValueComparator(int i, CamValueRecord camValueRecord) {
        kind = i;
        holder = camValueRecord;
    }
}
