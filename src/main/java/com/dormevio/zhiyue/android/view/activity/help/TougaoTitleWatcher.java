/*
 * Keeps HelpTougaoActivity's title field to at most 50 trimmed characters and updates the "n/50"
 * counter. It enables the given button only from 5 characters up and copies the title into the
 * draft, creating the draft if none exists.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

class TougaoTitleWatcher implements TextWatcher {
    final HelpTougaoActivity activity;
    final Button button;

    TougaoTitleWatcher(HelpTougaoActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String content = s.toString().trim();
        if (content != null) {
            int length = content.length();
            // Trimming comes first, so surrounding spaces never count. For example, 53 characters
            // are cut to 50 and written back, which makes this watcher run again with the shorter
            // text.
            if (length > 50) {
                content = content.substring(0, 50);
                activity.titleEditText.setText(content);
                activity.countView.setText("50/50");
            } else {
                activity.countView.setText(String.valueOf(length) + "/50");
            }
            if (length < 5) {
                button.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
                button.setClickable(false);
            } else {
                button.setTextColor(activity.getResources().getColor(R.color.iOS7_h0__district));
                button.setClickable(true);
            }
            // The draft is created lazily, so a title typed before any draft exists is still kept.
            if (activity.draft == null) {
                activity.draft = new TougaoDraft();
            }
            activity.draft.setTitle(content);
        }
    }
}
