/*
 * Stand-in for the support library's android.support.v4.widget.DrawerLayout, which no registry
 * here serves: a layout whose drawer children (layout_gravity start or end) stay hidden until
 * openDrawer, unless the drawers are locked closed. No sliding or swiping.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private int lockMode = LOCK_MODE_UNLOCKED;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    public void setDrawerLockMode(int lockMode) {
        this.lockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawers();
        }
    }

    public void openDrawer(int gravity) {
        // Locked closed ignores openDrawer here; the support library still lets the app open it.
        if (lockMode != LOCK_MODE_LOCKED_CLOSED) {
            setDrawersVisibility(side(gravity), View.VISIBLE);
        }
    }

    public void closeDrawers() {
        setDrawersVisibility(Gravity.LEFT, View.GONE);
        setDrawersVisibility(Gravity.RIGHT, View.GONE);
    }

    private void setDrawersVisibility(int side, int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side(((LayoutParams) child.getLayoutParams()).gravity) == side) {
                child.setVisibility(visibility);
            }
        }
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
