// Stand-in for GuideView's Gravity setting (tooltip library, not served here):
// auto places the tooltip below the target if it fits, otherwise above.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto
}
