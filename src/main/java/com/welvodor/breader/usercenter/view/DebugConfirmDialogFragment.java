package com.welvodor.breader.usercenter.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.commonlib.view.other.BKDebugActivity;

/**
 * 关于页连续点击后弹出：确认后打开调试通道(之后点击直接进入调试页)并进入调试页。
 */
public class DebugConfirmDialogFragment extends DialogFragment {

    public static DebugConfirmDialogFragment newInstance() {
        return new DebugConfirmDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("是否进入调试模式？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtils.setPreferences("KEY_DEBUG_GREEN_CHANNEL", true);
                        startActivity(new Intent(getActivity(), BKDebugActivity.class));
                    }
                })
                .create();
    }
}
