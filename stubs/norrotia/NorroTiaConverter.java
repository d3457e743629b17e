// Stand-in for the maker's performance-monitor SDK (its file-descriptor leak data): turns counts
// by key into the SDK's items, most frequent first.
package norrotia;

import com.tencent.rmonitor.fd.data.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class NorroTiaConverter {
    private NorroTiaConverter() {
    }

    public static List<b_2> convert(Map<String, Integer> countByKey) {
        List<b_2> items = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : countByKey.entrySet()) {
            items.add(new b_2(entry.getKey(), entry.getValue()));
        }
        items.sort((x, y) -> y.b - x.b);
        return items;
    }
}
