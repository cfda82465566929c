/*
 * Runs the permission flow inside a touch-ignoring activity that forwards creation, new intents,
 * permission results and activity results to the PermissionRequester held by the PermissionManager
 * singleton.
 */
package com.calverio.lib.manager.permission;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import lang.support.lib.core.wrapper.LocaleWrapper;

/**
 * 用于请求权限和接收权限返回结果的 Activity
 */
public class AcpActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context goes through LocaleWrapper.wrap before attaching, so resources load
        // from the wrapped context.
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Copies the base context's configuration over the override so the override keeps the
            // wrapped settings; a null override passes through unchanged.
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE lets touches pass through to the windows behind this one.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Skipped after recreation, so a restored instance does not process the request a second
        // time.
        if (savedInstanceState == null) {
            PermissionManager.getInstance(this).getCore().processRequest(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PermissionManager.getInstance(this).getCore().processRequest(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance(this).getCore().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionManager.getInstance(this).getCore().onActivityResult(requestCode, resultCode, data);
    }
}
