/*
 * Builds the single RateHelper instance when this holder is first accessed.
 */
package app.colorpicker;

class ManagerHolder {
    static RateHelper instance = new RateHelper();
}
