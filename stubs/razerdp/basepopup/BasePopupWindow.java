/*
 * Stand-in for BasePopup 1.x (only 3.x, with other hooks, is served). A real PopupWindow covering
 * the activity: the constructor asks the subclass for its view (onCreatePopupView, called inside
 * this constructor, before the subclass's own fields are initialised), the view to animate and the
 * view whose tap dismisses it. showPopupWindow() shows it full screen and plays the show animation
 * on the animated view; dismiss() plays the exit animation and closes the window when its duration has passed.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final PopupWindow popupWindow;
    private final View animaView;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        View popupView = onCreatePopupView();
        animaView = initAnimaView();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    public abstract View getClickToDismissView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /** Slides vertically between fractions of the parent's height, e.g. 1 to 0 rises from below. */
    protected Animation getTranslateVerticalAnimation(float from, float to, int durationMs) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, from, Animation.RELATIVE_TO_PARENT, to);
        animation.setDuration(durationMs);
        animation.setFillAfter(true);
        return animation;
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public void showPopupWindow() {
        Activity activity = activity();
        if (activity == null || activity.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        dismissing = false;
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        Animation show = initShowAnimation();
        if (animaView != null && show != null) {
            animaView.startAnimation(show);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation exit = initExitAnimation();
        if (animaView == null || exit == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        // Closed after the exit animation's duration, whether or not the animation got drawn.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            dismissing = false;
            popupWindow.dismiss();
        }, exit.getDuration());
        animaView.startAnimation(exit);
    }
}
