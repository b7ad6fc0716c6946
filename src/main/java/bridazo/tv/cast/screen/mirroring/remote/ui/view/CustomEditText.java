/*
 * EditText that shows a clear icon at its end while it has focus and contains text, and empties
 * the text when the icon is tapped. It registers itself as its own focus listener and text
 * watcher. The overridden register methods pass that internal registration to the platform and
 * store any other listener in a single field. The callbacks forward to that stored listener after
 * updating the icon. The icon is never removed, only faded: alpha 255 shows it, 0 hides it, and
 * the touch handler checks the alpha.
 */
package bridazo.tv.cast.screen.mirroring.remote.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

  public Drawable clearIcon;

  /**
   * This starts from hasFocus() at construction, onFocusChange keeps it current, and onTextChanged
   * reads it.
   */
  public boolean focused = hasFocus();

  public TextWatcher externalTextWatcher;

  public OnFocusChangeListener externalFocusListener;

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs, android.R.attr.editTextStyle);
    // This takes the right drawable at index 2, falling back to the relative end drawable. Bounds
    // are set because setCompoundDrawables uses them as given.
    clearIcon = getCompoundDrawables()[2];
    if (clearIcon == null) {
      clearIcon = getCompoundDrawablesRelative()[2];
    }
    if (clearIcon != null) {
      clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
    }
    // The icon starts hidden; focus and text changes reveal it.
    setClearIconVisible(false);
    setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener listener) {
    // Only a CustomEditText, here this instance, reaches the platform. Any other listener replaces
    // the stored one, so a second external listener overwrites the first.
    if (listener instanceof CustomEditText) {
      super.setOnFocusChangeListener(listener);
    } else {
      externalFocusListener = listener;
    }
  }

  @Override
  public void addTextChangedListener(TextWatcher watcher) {
    // Same split as for focus: an external watcher replaces the previous external one, and null
    // clears it.
    if (watcher instanceof CustomEditText) {
      super.addTextChangedListener(watcher);
    } else {
      externalTextWatcher = watcher;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    if (externalTextWatcher != null) {
      externalTextWatcher.beforeTextChanged(s, start, count, after);
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // For example, while focused, typing "ab" shows the icon and deleting back to "" hides it.
    setClearIconVisible(focused && s.length() > 0);
    if (externalTextWatcher != null) {
      externalTextWatcher.onTextChanged(s, start, before, count);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    if (externalTextWatcher != null) {
      externalTextWatcher.afterTextChanged(s);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    focused = hasFocus;
    // Losing focus hides the icon even when text remains.
    setClearIconVisible(hasFocus && !TextUtils.isEmpty(getText()));
    if (externalFocusListener != null) {
      externalFocusListener.onFocusChange(v, hasFocus);
    }
  }

  public void setClearIconVisible(boolean visible) {
    if (clearIcon == null) {
      return;
    }
    if (visible) {
      clearIcon.setAlpha(255);
    } else {
      clearIcon.setAlpha(0);
    }
    // The other three current drawables are passed back unchanged, so only the end slot is
    // replaced.
    setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], clearIcon, getCompoundDrawables()[3]);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        // Only a shown icon clears; a hidden one has alpha 0.
        if (clearIcon != null && clearIcon.getAlpha() > 0) {
          // This is where the icon area begins. For example, width 600, total right padding 60 and
          // drawable padding 10 give 530, so a lift with x between 530 and 600 clears.
          int x = getWidth() - getTotalPaddingRight() - getCompoundDrawablePadding();
          boolean isInnerWidth = event.getX() > x && event.getX() < getWidth();
          if (isInnerWidth) {
            setText("");
          }
        }
        break;
    }
    // The event still reaches the base class, so cursor and selection handling run as usual.
    return super.onTouchEvent(event);
  }
}
