package app.colorpicker;

/**
 * An empty final class with no members and no behaviour.
 */
public final class EmptyMarker {
}
