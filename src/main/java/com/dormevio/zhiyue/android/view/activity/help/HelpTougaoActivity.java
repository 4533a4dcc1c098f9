/*
 * Runs the help-post form. onCreate attaches the title watcher and the button listeners, then
 * shows a locating dialog and asks for one GPS fix. Submitting first saves the contact in the
 * background; after that, onContactSaved completes the draft and shows SubmitDialog. Chosen tags
 * come back through onActivityResult, and onSubmitSuccess, onCancelled and onDismissed each finish
 * the screen.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.view.task.ContactSaveTask;
import com.dormevio.zhiyue.android.view.widget.SubmitDialog;

import java.util.ArrayList;

public class HelpTougaoActivity extends Activity {
    /**
     * Request code matched in onActivityResult for the tag picker.
     */
    static final int REQUEST_TAGS = 1;

    EditText titleEditText;
    TextView countView;
    /**
     * Set by the title watcher's first run in onCreate; onContactSaved, performSecondaryAction and
     * onActivityResult all rely on it existing.
     */
    TougaoDraft draft;
    /**
     * coordinates and address go into the draft only when locationStatus is 0.
     */
    String coordinates;
    String address;
    /** 0 once the address of the user's location is known. */
    int locationStatus = -1;
    /**
     * Shown while locating; its stop() only dismisses it.
     */
    LocatingDialog progressDialog;
    final Presenter presenter = new Presenter();
    private Contact contact;
    private TextView tagsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tougao);
        titleEditText = findViewById(R.id.et_lhut_title);
        countView = findViewById(R.id.tv_lhut_count);
        Button submitButton = findViewById(R.id.btn_lhut_submit);
        submitButton.setOnClickListener(new TougaoPrimaryActionListener(this));
        TougaoTitleWatcher titleWatcher = new TougaoTitleWatcher(this, submitButton);
        titleEditText.addTextChangedListener(titleWatcher);
        // The empty title's state: counter 0/50, grey submit button, an empty draft.
        titleWatcher.afterTextChanged(titleEditText.getText());
        findViewById(R.id.tv_lhut_add_desc).setOnClickListener(new TougaoDescToggleListener(this));
        tagsView = findViewById(R.id.tv_lhut_tags);
        tagsView.setOnClickListener(new TougaoSecondaryActionListener(this));

        progressDialog = new LocatingDialog(this);
        // Shown before the request, so it is already up when a fix arrives on the main looper.
        progressDialog.show();
        LocationHelper.requestLocation(this, new TougaoLocationListener(this));
    }

    Activity getActivity() {
        return this;
    }

    void showError(String message) {
        Notice.showToast(this, message);
    }

    /**
     * Trimmed text of a field; the id must belong to an EditText, or the cast fails.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * Description and contact are copied at submit time rather than as the user types, so the
     * draft gets the latest text and the same contact object that was saved.
     */
    void onContactSaved() {
        draft.setDescription(text(R.id.et_lhut_desc));
        draft.setContact(contact);
        // Without a resolved address, the draft keeps whatever coordinates and address it had
        // before.
        if (locationStatus == 0) {
            draft.setCoordinates(coordinates);
            draft.setAddress(address);
        }
        SubmitDialog dialog = new SubmitDialog(this, draft, new TougaoSubmitCallback(this));
        dialog.setOnCancelListener(new TougaoCancelListener(this));
        dialog.setOnDismissListener(new TougaoDismissListener(this));
        dialog.show();
    }

    void onSubmitSuccess() {
        finish();
    }

    void onCancelled() {
        finish();
    }

    void onDismissed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK from the tag picker leaves the draft's tags and the label
        // unchanged.
        if (requestCode == REQUEST_TAGS && resultCode == RESULT_OK) {
            draft.setTagIds(data.getStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_IDS));
            // Joins the names with comma and space; for example, [Lost, Pets] shows as "Lost,
            // Pets".
            tagsView.setText(TextUtils.join(", ", data.getStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_NAMES)));
        }
    }

    /**
     * Holds the two button actions; as an inner class it reaches the activity's fields and text().
     */
    class Presenter {
        /** Submit: the contact is saved first, then TougaoSaveCallback goes on to onContactSaved. */
        void performPrimaryAction() {
            contact = new Contact(text(R.id.et_lhut_name), text(R.id.et_lhut_phone));
            // The field is assigned before the task starts so onContactSaved can put this same
            // object into the draft.
            new ContactSaveTask(HelpTougaoActivity.this, contact, new TougaoSaveCallback(HelpTougaoActivity.this)).execute();
        }

        /** Tags, at most three, starting from those already chosen. */
        void performSecondaryAction() {
            Intent intent = new Intent(HelpTougaoActivity.this, HelpTagSelectorActivity.class);
            // Passes a copy of the draft's current ids so the picker opens with them marked.
            intent.putStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_IDS, new ArrayList<String>(draft.getTagIds()));
            startActivityForResult(intent, REQUEST_TAGS);
        }
    }

    /**
     * ProgressDialog that shows the locating text.
     */
    static class LocatingDialog extends ProgressDialog {
        LocatingDialog(Context context) {
            super(context);
            setMessage(context.getString(R.string.locating));
        }

        void stop() {
            dismiss();
        }
    }
}
