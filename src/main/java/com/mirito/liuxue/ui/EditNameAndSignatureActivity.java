/*
 * Lets the user edit either the nickname or the signature, picked by the
 * "com.mirito.szrbedit_type" intent extra ("name" or "signature"). initViews binds the views,
 * prepares the progress dialog, and shows only the layout that matches the mode, adding the shared
 * textWatcher to that one field. fillData must run after it, because it writes the old name, old
 * signature and remaining-character count into those views. Saving and going back are handled by
 * EditNameAndSignatureClickListener, and typing by NameSignatureTextWatcher. Both receive this
 * activity.
 */
package com.mirito.liuxue.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hualong.framework.util.StringUtils;
import com.mirito.liuxue.R;
import com.mirito.liuxue.model.UserInfo;

/**
 * 修改昵称与签名的界面
 * <p>
 * 显示模式分为修改昵称与修改签名
 * 
 */
public class EditNameAndSignatureActivity extends Activity {
    final String        tag          = getClass().getSimpleName();

    private TextView    titleText;
    private ImageButton backButton;
    private ImageButton saveButton;
    TextView            countText;
    private LinearLayout nameLayout;
    private LinearLayout signatureLayout;
    EditText            nameEdit;
    EditText            signatureEdit;

    /**
     * The dialog is built and configured in initViews. Touching outside it does not dismiss it.
     */
    ProgressDialog      progressDialog;
    String              editType;

    /**
     * This is the character limit behind countText, which shows how many characters remain.
     */
    int                 maxLength    = 70;

    /**
     * 用户原来的昵称与签名
     */
    private String      oldName;
    private String      oldSignature;

    UserInfo            user;

    private void initViews() {
        nameLayout = (LinearLayout) findViewById(R.id.name_edit_layout);
        signatureLayout = (LinearLayout) findViewById(R.id.signature_edit_layout);
        nameEdit = (EditText) findViewById(R.id.edit_name_edit);
        signatureEdit = (EditText) findViewById(R.id.edit_signature_edit);
        backButton = (ImageButton) findViewById(R.id.edit_cancel);
        saveButton = (ImageButton) findViewById(R.id.edit_save_button);
        countText = (TextView) findViewById(R.id.edit_characters_count);
        titleText = (TextView) findViewById(R.id.edit_title_text);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("提交修改中……");
        progressDialog.setCanceledOnTouchOutside(false);

        backButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        editType = getIntent().getStringExtra("com.mirito.szrbedit_type");
        // Each mode makes one layout visible and puts its title text in place. A type other than
        // "name" or "signature" changes neither layout and adds no text watcher.
        if (editType.equals("name")) {
            nameLayout.setVisibility(View.VISIBLE);
            nameEdit.addTextChangedListener(textWatcher);
            titleText.setText(getResources().getString(R.string.edit_nick_name));
        } else if (editType.equals("signature")) {
            signatureLayout.setVisibility(View.VISIBLE);
            signatureEdit.addTextChangedListener(textWatcher);
            titleText.setText(getResources().getString(R.string.edit_signature));
        }
    }

    /**
     * 填充页面
     */
    private void fillData() {
        oldName = getIntent().getStringExtra("com.mirito.szrbsruser_name");
        oldSignature = getIntent().getStringExtra("com.mirito.szrbsruser_desc");
        // The UserInfo object passed in is kept in user, next to the separate old name and
        // signature strings.
        user = (UserInfo) getIntent().getSerializableExtra("com.mirito.szrbsruser");
        // Both fields are filled when their values are present, whatever the mode, but only the
        // visible one can be seen.
        if (StringUtils.isNotEmpty(oldName)) {
            nameEdit.setText(oldName);
        }
        if (StringUtils.isNotEmpty(oldSignature)) {
            signatureEdit.setText(oldSignature);
            // The count is the limit minus the signature length. For example, a 12-character
            // signature shows 58, and a missing signature shows 70.
            countText.setText(String.valueOf(maxLength - signatureEdit.getText().toString().length()));
        } else {
            countText.setText(String.valueOf(maxLength));
        }
    }

    /**
     * Both objects are created with the activity, before onCreate. They are attached to views only
     * in initViews.
     */
    View.OnClickListener clickListener = new EditNameAndSignatureClickListener(this);

    TextWatcher          textWatcher   = new NameSignatureTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_name_signature_edit);
        initViews();
        fillData();
    }
}
