/*
 * Varargs helpers that append items to a given collection in order and return that same collection
 * for chaining. If Checks.enabled is true on entry, the loop stops before adding anything.
 */
package app.net.pinning;

import java.util.List;
import java.util.Set;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * A list keeps duplicates and their order, so addAllToList(list, a, a) adds a twice.
     */
    public static <T> List<T> addAllToList(List<T> list, T... items) {
        boolean flag = Checks.enabled;
        int length = items.length;
        int i = 0;
        while (i < length) {
            T item = items[i];
            if (flag) {
                break;
            }
            list.add(item);
            i++;
            if (flag) {
                break;
            }
        }
        return list;
    }

    /**
     * A set drops duplicates according to its own equality rules, so the returned set may grow by
     * fewer than items.length.
     */
    public static <T> Set<T> addAllToSet(Set<T> set, T... items) {
        boolean flag = Checks.enabled;
        int length = items.length;
        int i = 0;
        while (i < length) {
            T item = items[i];
            if (flag) {
                break;
            }
            set.add(item);
            i++;
            if (flag) {
                break;
            }
        }
        return set;
    }
}
