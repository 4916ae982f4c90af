/*
 * Profile check shown after login. It takes the user id from the intent and collects a nickname, a
 * gender choice and a signature. completeBtnClick requires a non-empty nickname, stores the values
 * in fields and starts ProfileSaveTask. Back does not leave directly; it opens a confirmation
 * dialog whose buttons go to ExitConfirmListener and CancelDialogListener.
 */
package com.mirito.liuxue.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.mirito.liuxue.R;

/**
 * 
 * 登录后核对资料页面
 */
public class LoginEditPersonalActivity extends BaseActivity
{
    final String TAG = getClass().getSimpleName();
    
    String userId;
    
    private EditText nicknameInput;
    private RadioGroup genderGroup;
    int selectedGender = 0;
    String nickname;
    private EditText signatureInput;
    String signature;
    
    AlertDialog exitDialog;
    
    private RadioGroup.OnCheckedChangeListener genderCheckListener = new GenderCheckListener(this);
    
    private void initViews()
    {
        nicknameInput = (EditText) findViewById(R.id.et_nickname);
        genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
        genderGroup.setOnCheckedChangeListener(genderCheckListener);
        signatureInput = (EditText) findViewById(R.id.et_signature);
        
        exitDialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("登录尚未完成，是否确定返回?")
                .setPositiveButton("退出", new ExitConfirmListener(this))
                .setNegativeButton("取消", new CancelDialogListener(this)).create();
        
        // leftButton is inherited from BaseActivity; this lookup needs the layout already set, so
        // initViews runs after setContentView.
        leftButton.setOnClickListener(new CompleteClickListener(this));
    }
    
    public void completeBtnClick(View v)
    {

        nickname = nicknameInput.getText().toString().trim();
        // Input is trimmed first, so a nickname of only spaces, such as "  ", becomes "" and shows
        // the error without saving.
        if (nickname.length() == 0)
        {
            nicknameInput.setError("昵称必须输入");
        }
        else
        {
            signature = signatureInput.getText().toString().trim();
            new ProfileSaveTask(this).execute();
        }
    }
    
    @Override
    public void onBackPressed()
    {
        // Back always shows the exit dialog, and its buttons decide whether the screen closes.
        exitDialog.show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_edit_personal_activity);
        
        userId = getIntent().getStringExtra("com.mirito.szrbsruser_id");
        initViews();
        setTitle(R.string.edit_personal_info);
    }
}
