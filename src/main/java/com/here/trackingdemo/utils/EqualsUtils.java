package com.here.trackingdemo.utils;

import java.util.List;

/**
 * Utility methods for precise equality checking.
 */
public final class EqualsUtils {

    private static final double EPSILON = 0.0000001;

    private EqualsUtils() {
    }

    /**
     * Compare doubles by not using the {@link java.lang.Double#equals(Object)} but instead checking if two values
     * vary for no more then a tiny value
     *
     * @param firstDouble  first double check
     * @param secondDouble second double check
     * @return true if equal, false if not equal
     */
    public static boolean areDoublesEqual(Double firstDouble, Double secondDouble) {
        // Two nulls count as equal and a single null as unequal. NaN never equals anything, even
        // itself, because the difference is NaN.
        return (firstDouble == null && secondDouble == null) ||
                (firstDouble != null && secondDouble != null &&
                        Math.abs(firstDouble.doubleValue() - secondDouble.doubleValue()) < EPSILON);
    }

    /**
     * Compare two lists to check for equality.
     * @param leftList the first list to compare
     * @param rightList the second list to compare
     * @param <T> the type stored in the list
     * @return true if equal, false if not
     */
    public static <T> boolean areListsEqual(List<T> leftList, List<T> rightList) {
        if (leftList == null && rightList == null) {
            return true;
        }
        // The empty check is implied by List.equals, which already treats two empty lists as
        // equal; equality also depends on element order.
        return ((leftList != null && rightList != null) &&
                ((leftList.isEmpty() && rightList.isEmpty()) ||
                        leftList.equals(rightList)));
    }

    /**
     * Compare non primitive objects by checking if the two values are both null, or if they are
     * both non null and then calling the standard {@code equals}
     *
     * @param firstObject  first object check
     * @param secondObject second object check
     * @return true if equal, false if not
     */
    public static <T> boolean areObjectsEqual(T firstObject, T secondObject) {
        // Behaves like java.util.Objects.equals, relying on the equals of firstObject.
        if (firstObject == null && secondObject == null) {
            return true;
        }
        if (firstObject != null && secondObject != null) {
            return firstObject.equals(secondObject);
        }
        return false;
    }
}
