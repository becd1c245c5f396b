/*
 * An EditText whose only compound drawable, the one on the right, acts as a clear button. Touches
 * over it are taken out of normal dispatch, and a press released over it empties the text. The
 * constructor and setCompoundDrawables both reject any other drawable layout. The icon starts
 * fully transparent, and touches reach the clear logic only while clearEnabled is true;
 * pressedOnClear carries a press from its down event to the up or cancel that ends it.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class ClearableEditText extends EditText {
    Drawable clearDrawable = null;
    boolean clearEnabled = false;
    /**
     * True from a down on the icon until the matching up or cancel.
     */
    private boolean pressedOnClear = false;

    public ClearableEditText(Context context) {
        this(context, null, 0);
    }

    public ClearableEditText(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ClearableEditText(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[0] != null || drawables[1] != null || drawables[2] == null || drawables[3] != null) {
            throw new IllegalStateException("ClearableEditText need only drawableRight");
        }
        this.clearDrawable = drawables[2];
        addTextChangedListener(new ClearIconTextWatcher(this));
        if (this.clearDrawable != null) {
            // Alpha 0 hides the icon until something raises it.
            this.clearDrawable.setAlpha(0);
        }
    }

    private void clearText() {
        setText("");
    }

    /**
     * Action 0 is a down, 1 an up and 3 a cancel. Text is cleared only on an up that follows a
     * down taken while the view was enabled; a cancel just ends the press.
     */
    private void handleClearTouch(MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                if (isEnabled() && this.clearEnabled) {
                    this.pressedOnClear = true;
                    performHapticFeedback(1, 4);
                }
                break;
            case 1:
                if (isEnabled() && this.pressedOnClear) {
                    performHapticFeedback(2, 4);
                    clearText();
                }
                // Reset on every up so that a later up without its own down can't clear the text.
                this.pressedOnClear = false;
                break;
            case 3:
                if (this.pressedOnClear) {
                    performHapticFeedback(2, 4);
                    this.pressedOnClear = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // touches over the clear icon at the right edge are handled here
        if (this.clearEnabled && event.getX() > ((float) ((getWidth() - getPaddingRight()) - this.clearDrawable.getIntrinsicWidth()))) {
            // Example: with width 400, right padding 10 and a 24-pixel icon, any touch with x
            // above 366 comes here and never reaches the EditText, so it doesn't move the cursor.
            handleClearTouch(event);
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null || top != null || right == null || bottom != null) {
            throw new IllegalStateException("ClearableEditText need only drawableRight");
        }
        // Keeps clearDrawable matched to what is drawn, since the hit test uses its width.
        this.clearDrawable = right;
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
