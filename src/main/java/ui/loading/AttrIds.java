package ui.loading;

/**
 * Holds one public array of six int constants in a fixed order.
 */
public final class AttrIds {
    public static final int[] ATTRS = new int[]{
            2130968734, 2130968735, 2130968768,
            2130968769, 2130968772, 2130968773
    };
}
