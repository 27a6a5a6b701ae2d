// Stand-in for GuideView's GuideListener (tooltip library, not served here):
// told when a guide is dismissed.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
