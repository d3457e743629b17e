/*
 * Counts occurrences per string key for one item type, keeps a running total, and orders items by
 * that total. increment updates both the total and the per-key count, starting a new key at 1.
 * getItems converts the per-key map once and caches the list, so increments made after the first
 * call are not reflected in it.
 */
package fd.stats;

import norrotia.NorroTiaConverter;

import com.tencent.rmonitor.fd.data.b_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FdStatisticItem implements Comparable<FdStatisticItem> {
    private final Map<String, Integer> countByKey = new HashMap<>();
    private List<b_2> items;
    private int count;
    private final int type;

    public FdStatisticItem(int type) {
        this.type = type;
        this.count = 0;
    }

    public void increment(String key) {
        count++;
        Integer value = countByKey.get(key);
        if (value == null) {
            countByKey.put(key, value = 0);
        }
        countByKey.put(key, value + 1);
    }

    @Override
    public int compareTo(FdStatisticItem o) {
        // Subtraction gives descending order: with this.count 5 and o.count 3 the result is -2, so
        // the larger count sorts first.
        return o.count - count;
    }

    public int getCount() {
        return count;
    }

    public Map<String, Integer> getCountByKey() {
        return countByKey;
    }

    public List<b_2> getItems() {
        if (items == null) {
            items = NorroTiaConverter.convert(countByKey);
        }
        return items;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FdStatisticItem{type=" + type + ", count=" + count + "}";
    }
}
