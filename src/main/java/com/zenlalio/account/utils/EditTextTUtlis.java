/*
 * Toggles companion views (a clear icon, a login button, a hint layout, or a password-reveal
 * checkbox) as the user types into a text field, and wires their click behaviour back to that
 * field. Each overload attaches a new TextWatcher, so calling one twice on the same field stacks
 * two watchers. beforeTextChanged sees the old text and onTextChanged the new text. Both run the
 * same rule, so the state left on screen always follows the new text.
 */
package com.zenlalio.account.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EditTextTUtlis {

    /**
     * With text: clear hidden, login shown, layout hidden. Empty: clear shown, login hidden, and
     * layout keeps its current visibility. Typing "a" into an empty field first runs the empty
     * branch on "", then the non-empty branch on "a".
     */
    public static void EditTextChangedListener(EditText et, Button login, ImageView clear, LinearLayout layout) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after the edit, so this decision overrides whatever beforeTextChanged just
                // set.
                if (!TextUtils.isEmpty(s.toString())) {
                    clear.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                    login.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!TextUtils.isEmpty(s.toString())) {
                    clear.setVisibility(View.GONE);
                    login.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                    login.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * INVISIBLE keeps the clear icon's space in the layout, so the field does not shift when it
     * appears or disappears.
     */
    public static void EditTextChangedListener(EditText et, ImageView clear) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    clear.setVisibility(View.INVISIBLE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(s.toString())) {
                    clear.setVisibility(View.INVISIBLE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Setting empty text fires this same watcher, which then hides the clear icon.
                et.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Same as the EditText version but accepts any TextView, since TextView already provides
     * addTextChangedListener and setText.
     */
    public static void EditTextChangedListener( TextView et,ImageView clear) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    clear.setVisibility(View.INVISIBLE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(s.toString())) {
                    clear.setVisibility(View.INVISIBLE);
                } else {
                    clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                et.setText("");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * The checkbox only shows while the field has text, and its checked state chooses between
     * visible and masked password input.
     */
    public static void EditTextChangedListener(EditText et, CheckBox checkBox) {
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.isEmpty(s.toString())) {
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Applies the input type once at setup so the field matches the checkbox's initial checked
        // state before any click.
        et.setInputType(checkBox.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                et.setInputType(checkBox.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text; length is 0 on an empty field, which is still a valid position.
                et.setSelection(et.getText().length());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
