package app.colorpicker;

/**
 * Builds the AdManager singleton when getInstance first accesses this holder.
 */
class AdManagerHolder {
    static AdManager instance = new AdManager();
}
