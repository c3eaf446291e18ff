/*
 * Names four effect kinds: none, lightning, glow and fade.
 */
package app.colorpicker;

public enum  EffectType {
    istNone,
    istLightning,
    istGlow,
    istFade
}
