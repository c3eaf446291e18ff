/*
 * Builds the single RateHelper instance when this holder is first accessed.
 */
package app.colorpicker;

class RateHelperHolder {
    static RateHelper instance = new RateHelper();
}
