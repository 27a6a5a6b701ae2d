// Stand-in for GuideView's DismissType setting (tooltip library, not served here):
// anywhere dismisses the guide on a tap anywhere on it.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    anywhere
}
