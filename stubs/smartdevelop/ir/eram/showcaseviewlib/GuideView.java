// Stand-in for the GuideView tooltip library's GuideView (not served here):
// a dimmed full-screen overlay with a plain title/content box next to a target view.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

public class GuideView extends FrameLayout {
    private final View targetView;
    private final GuideListener listener;
    private final LinearLayout tooltip;

    private GuideView(Context context, Builder b) {
        super(context);
        targetView = b.targetView;
        listener = b.listener;
        // The library's overlay leaves the target cut out and lit and points to it from the
        // message box, while this stub dims the whole screen, target included, with no pointer.
        setBackgroundColor(Color.argb(170, 0, 0, 0));

        tooltip = new LinearLayout(context);
        tooltip.setOrientation(LinearLayout.VERTICAL);
        tooltip.setBackgroundColor(Color.WHITE);
        tooltip.setPadding(24, 16, 24, 16);

        TextView title = new TextView(context);
        title.setText(b.title);
        title.setTextSize(b.titleTextSize);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextColor(Color.BLACK);
        tooltip.addView(title);

        TextView content = new TextView(context);
        content.setText(b.contentText);
        content.setTextSize(b.contentTextSize);
        content.setTextColor(Color.DKGRAY);
        tooltip.addView(content);

        addView(tooltip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (b.dismissType == DismissType.anywhere) {
            setClickable(true);
            setOnClickListener(v -> dismiss());
        }
    }

    public void show() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        placeTooltip(decor);
        decor.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (listener != null) {
            listener.onDismiss(targetView);
        }
    }

    // Gravity.auto: below the target if the box fits on screen, otherwise above it.
    private void placeTooltip(ViewGroup decor) {
        int screenWidth = decor.getWidth() > 0
                ? decor.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int screenHeight = decor.getHeight() > 0
                ? decor.getHeight() : getResources().getDisplayMetrics().heightPixels;
        tooltip.measure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int boxWidth = tooltip.getMeasuredWidth();
        int boxHeight = tooltip.getMeasuredHeight();

        int[] origin = new int[2];
        int[] target = new int[2];
        decor.getLocationOnScreen(origin);
        int targetLeft = 0;
        int targetTop = 0;
        int targetBottom = 0;
        if (targetView != null) {
            targetView.getLocationOnScreen(target);
            targetLeft = target[0] - origin[0];
            targetTop = target[1] - origin[1];
            targetBottom = targetTop + targetView.getHeight();
        }

        LayoutParams params = (LayoutParams) tooltip.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(targetLeft, screenWidth - boxWidth));
        params.topMargin = targetBottom + boxHeight <= screenHeight
                ? targetBottom : Math.max(0, targetTop - boxHeight);
        tooltip.setLayoutParams(params);
    }

    public static class Builder {
        private final Context context;
        private Gravity gravity;
        private View targetView;
        private String title;
        private String contentText;
        private DismissType dismissType;
        private int contentTextSize = 14;
        private int titleTextSize = 18;
        private GuideListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * This stub stores the gravity but never reads it and always places the box by the auto
         * rule in placeTooltip, unlike the library, where the gravity steers where the box sits.
         */
        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTargetView(View view) {
            this.targetView = view;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            this.contentTextSize = sp;
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            this.titleTextSize = sp;
            return this;
        }

        public Builder setGuideListener(GuideListener listener) {
            this.listener = listener;
            return this;
        }

        public GuideView build() {
            return new GuideView(context, this);
        }
    }
}
