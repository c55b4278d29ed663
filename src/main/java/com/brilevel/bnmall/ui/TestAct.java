/*
 * Shows a test screen where a CustomNumberKeybordView, colored and pointed at an EditText, is the
 * only way to type, with the system soft keyboard kept from appearing.
 */
package com.brilevel.bnmall.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;
import android.widget.EditText;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.widget.CustomNumberKeybordView;

import java.lang.reflect.Method;

public class TestAct extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_act);

        EditText viewById = findViewById(R.id.et);
        CustomNumberKeybordView keybord = findViewById(R.id.keybord);
        keybord.keyBordBackgroundColor(ActivityCompat.getColor(this, R.color.main));
        keybord.setNumbersBgColor(ActivityCompat.getColor(this, R.color.green_19D16D));
        keybord.setTargetEditView(viewById);

        // 弹窗时不弹出系统的键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setShowSoftInputOnFocus(false) stops focus on the field from raising the system
        // keyboard; where reflection finds no such method the exception is printed and only the
        // window hint above applies.
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(viewById,false);
        }catch (Exception e){
         e.printStackTrace();
        }
    }
}
