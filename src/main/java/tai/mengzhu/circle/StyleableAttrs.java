package tai.mengzhu.circle;

/**
 * The attribute sets of the app's own views.
 */
public final class StyleableAttrs {
    /** GradienterView: dot colour, dot radius, inner ring colour, inner radius, inner ring width,
     * active colour, ring width, ring colour, radius (indices 0 to 8). */
    public static final int[] GRADIENTER_VIEW = R.styleable.GradienterView;

    /**
     * Holds constants only, so it has no instances.
     */
    private StyleableAttrs() {
    }
}
