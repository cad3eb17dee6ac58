/*
 * Shows short, centered custom toasts. Each call inflates the toast_custom layout, puts the
 * message into its tv_message text view with an optional icon, and hands the view to
 * ToastUtil.ToastLengthShort. The success, info and smile helpers only choose a bundled drawable
 * for the three-argument toast.
 */
package com.melsarel.library.util;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.library.R;

/**
 * custom toast util
 *
 */
public class CustomToastUtil {

    /**
     * Direction codes for the four-argument toast, giving the side of the text on which the icon
     * is drawn.
     */
    public static final int Top = 1;
    public static final int Bottom = 2;
    public static final int Left = 3;
    public static final int Right = 4;

    public static void toastSuccess(Context context,String message){
        toast(context,message, R.drawable.img_toast_success);
    }

    public static void toastInfo(Context context,String message){
        toast(context,message, R.drawable.img_toast_info);
    }

    public static void toastSmile(Context context,String message){
        toast(context,message,R.drawable.img_toast_smile);
    }

    public static void toast(Context context,String message, @DrawableRes int drawableRes){
        View layout = LayoutInflater.from(context).inflate(
                R.layout.toast_custom,
                null);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        // A drawableRes of 0 means no icon; any other value is placed to the left of the text.
        if(drawableRes != 0){
            tvMessage.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }

        // Gravity.CENTER is fixed, and neither overload lets the caller place the toast elsewhere.
        ToastUtil.ToastLengthShort(context, layout, Gravity.CENTER);
    }

    public static void toast(Context context,String message, @DrawableRes int drawableRes,int direction){
        View layout = LayoutInflater.from(context).inflate(
                R.layout.toast_custom,
                null);
        TextView tvMessage = (TextView) layout.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        if(drawableRes != 0){
            // Any direction other than the four constants, such as 0, shows the text without an
            // icon.
            if(direction == Left)tvMessage.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            else if(direction == Right)tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
            else if(direction == Top)tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
            else if(direction == Bottom)tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawableRes);
        }

        ToastUtil.ToastLengthShort(context, layout, Gravity.CENTER);
    }


}
